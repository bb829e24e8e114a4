/*
 * Reuses the JD web-account check with its own title and website key. When the check ends it
 * routes the user to the next screen and closes itself, so Back does not return here.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;

import com.example.flashwhite.ui.AppActivityManager;

/**
 * 淘宝认证: account and password for website "taobao"; then Xuexin unless its isXuexinAuth extra
 * is "Y", else borrowing.
 */
public class NetAuthTaobaoActivity extends NetAuthJDActivity {
    @Override
    protected String getPageTitle() {
        return "淘宝认证";
    }

    @Override
    protected String getWebsite() {
        return "taobao";
    }

    @Override
    protected void toNextStep() {
        // A missing extra gives null, which equalsIgnoreCase treats as no match, so the Xuexin
        // check opens; both "y" and "Y" skip it.
        if ("Y".equalsIgnoreCase(getIntent().getStringExtra("isXuexinAuth"))) {
            startActivity(new Intent(this, BorrowActivity.class));
        } else {
            startActivity(new Intent(this, NetAuthXuexinActivity.class));
        }
        AppActivityManager.finishActivity(this);
    }
}
