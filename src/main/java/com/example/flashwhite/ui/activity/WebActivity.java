/*
 * Opens a web address from the launching intent in an in-app WebView under the given header title.
 * It can also add the signed-in user's stored ids to the query.
 */
package com.example.flashwhite.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.flashwhite.R;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.SPUtils;

/**
 * Shows the page of extra web_path titled web_title; with is_have_param the stored user_id and
 * token_id go along as query parameters.
 */
public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String path = getIntent().getStringExtra("web_path");
        String title = getIntent().getStringExtra("web_title");
        ((TextView) findViewById(R.id.header_title_txt)).setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityManager.finishActivity(WebActivity.this);
            }
        });
        // The separator depends on whether the path already has a query: "page?a=1" becomes
        // "page?a=1&user_id=…&token_id=…", while "page" gets "?user_id=…". Values missing from
        // preferences are sent empty.
        if (getIntent().getBooleanExtra("is_have_param", false)) {
            path += (path.contains("?") ? "&" : "?") + "user_id=" + SPUtils.get(this, null, "user_id", "")
                    + "&token_id=" + SPUtils.get(this, null, "token_id", "");
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links the page follows load in this view instead of leaving
        // the app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(path);
    }
}
