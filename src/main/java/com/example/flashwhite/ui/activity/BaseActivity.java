/*
 * Every subclass pushes itself onto AppActivityManager after the framework's onCreate, and it
 * leaves the stack through finishActivity once it is destroyed.
 */
package com.example.flashwhite.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.flashwhite.ui.AppActivityManager;

/**
 * Screens register with AppActivityManager while they live.
 */
public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityManager.finishActivity(this);
    }
}
