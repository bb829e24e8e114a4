/*
 * Opens a customer-service chat page in a WebView for the logged-in user. onCreate binds the
 * views, titles the screen and reads the stored mobile number. With no number it shows a toast,
 * opens LoginActivity and finishes; otherwise it builds a page URL carrying the app name, version
 * name and mobile and hands it to loadWeb. loadWeb turns on JavaScript, zoom and file access,
 * loads the page only when NetUtils reports a connection, and keeps link navigation inside the
 * view. Both the back button and the back key close the screen.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.AppUtils;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.NetUtils;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

public class OnlineCSWebActivity extends BaseActivity {

    private static final String TAG = "OnlineCSWebActivity";
    private static final String CLOSE_URL = "mobile://webview/close";

    @BindView(R.id.webview_content)
    WebView mWebviewContent;

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;

    @BindString(R.string.no_network_tip)
    String noNetWorkTip;
    @BindString(R.string.app_name)
    String appName;

    private String webUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, since window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_online_cs_web);

        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("在线客服");
        // SPUtils.get returns an Object, hence toString; the empty default means no number is
        // stored and forces a new login.
        String mobile = SPUtils.get(this,null,"mobile","").toString();
        if(TextUtils.isEmpty(mobile)){
            T.showShort(this,"请重新登录");
            toLogin();
            AppActivityManager.finishActivity(this);
            return;
        }
        // appName is available here because ButterKnife.bind above filled it from resources.
        webUrl = "https://static.meiqia.com/dist/standalone.html?eid=YOUR_MEIQIA_EID&groupid=YOUR_MEIQIA_GROUP_ID&from="+appName+"&version="+AppUtils.getVersionName(this)+"&mobile="+mobile;
        L.d(TAG,"webUrl = "+webUrl);
        if(!TextUtils.isEmpty(webUrl)){
            loadWeb();
        }else{
            T.showShort(this,"未知错误");
            AppActivityManager.finishActivity(this);
        }
    }


    private void loadWeb() {
        WebSettings webSettings = mWebviewContent.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // When offline, only the no-network tip appears and nothing is loaded; the settings and
        // client below are still applied.
        if (NetUtils.isConnected(this)) {
            mWebviewContent.loadUrl(webUrl);
        } else {
            T.showShort(this,noNetWorkTip);
        }

        mWebviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows is loaded again into this same WebView rather than
                // handed to another app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

    }



    /**
     * 跳转到登陆页面
     */
    private void toLogin() {

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, the view steps back and the screen also closes; without history, the
        // default back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebviewContent.canGoBack()) {
            mWebviewContent.goBack();
            AppActivityManager.finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        AppActivityManager.finishActivity(this);
    }
}
