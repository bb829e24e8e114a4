// Stand-in for the Meiqia customer-service SDK (not served by any registry). It keeps the UI
// resource ids, and init answers with a client id made for this install; there
// is no chat service behind it.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public class MQConfig {
    public static class ui {
        public static int titleTextColorResId;
        public static int titleBackgroundResId;
        public static int backArrowIconResId;
    }

    public static void init(Context context, String key, OnInitCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("meiqia_stand_in", Context.MODE_PRIVATE);
        String clientId = sp.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            sp.edit().putString("client_id", clientId).commit();
        }
        callback.onSuccess(clientId);
    }
}
