// Stand-in for the Umeng push SDK (not served by any registry): keeps whether push is enabled for
// this install; no push service is behind it.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
    private final SharedPreferences sp;

    private PushAgent(Context context) {
        sp = context.getSharedPreferences(UmengRegistrar.PREFS, Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
    }

    public void enable() {
        sp.edit().putBoolean("enabled", true).commit();
    }

    public boolean isEnabled() {
        return sp.getBoolean("enabled", false);
    }
}
