/*
 * Displays an HTML payment page passed in the launching intent, under a header whose text
 * subclasses supply through getPageTitle. The back button closes the screen.
 */
package com.example.flashwhite.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.flashwhite.R;
import com.example.flashwhite.ui.AppActivityManager;

/**
 * Shows the Sina payment page that the server handed out (extra "html") for a deposit.
 */
public class SinaRechargeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_web);
        ((TextView) findViewById(R.id.header_title_txt)).setText(getPageTitle());
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityManager.finishActivity(SinaRechargeActivity.this);
            }
        });
        // The page arrives as an HTML string, not an address, so it is loaded with a null base
        // URL. JavaScript is enabled for the page's scripts, and the plain WebViewClient keeps
        // followed links inside this view instead of an outside browser.
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "UTF-8", null);
    }

    /**
     * Called once from onCreate while the header is filled; override it to change only the title.
     */
    protected String getPageTitle() {
        return "充值";
    }
}
