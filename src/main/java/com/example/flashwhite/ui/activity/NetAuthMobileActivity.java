/*
 * On create, when a session is stored, the screen fetches a collection token and website and keeps
 * them in fields. submit then sends the stored mobile and the typed password with them.
 * collectReqNext handles every answer. PROCESS_CODE_CAPTCHA stores the captcha type and shows the
 * code field; any other answer moves on to the social insurance step. Once captchaType is set,
 * later submits take the captcha path with the same token, website and password.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.dto.remote.CollectReqData;
import com.example.flashwhite.dto.remote.NetTokenData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

/**
 * 运营商认证: the user's mobile and its service password go to the data collection; when it asks
 * for an SMS captcha the code field appears and the code goes back with the same request. Then the
 * social insurance step follows.
 */
public class NetAuthMobileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * process_code of a collection that waits for an SMS captcha.
     */
    private static final int PROCESS_CODE_CAPTCHA = 10002;

    private EditText mPasswordEdt;
    private EditText mVerifyCodeEdt;
    private View mVerifyCodeLayout;
    private String mobile;
    private String token;
    private String website;
    /**
     * This is null until the server asks for a captcha, and its value decides which request submit
     * sends.
     */
    private String captchaType;
    /**
     * Both requests share this listener, so a second captcha demand shows the field again instead
     * of moving on.
     */
    private SubscriberOnNextListener<CollectReqData> collectReqNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_auth_mobile);
        ((TextView) findViewById(R.id.header_title_txt)).setText("运营商认证");
        mobile = (String) SPUtils.get(this, null, "mobile", "");
        ((TextView) findViewById(R.id.mobile_txt)).setText(mobile);
        mPasswordEdt = (EditText) findViewById(R.id.password_edt);
        mVerifyCodeEdt = (EditText) findViewById(R.id.verify_code_edt);
        mVerifyCodeLayout = findViewById(R.id.verify_code_layout);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.forget_password_txt).setOnClickListener(this);
        collectReqNext = new SubscriberOnNextListener<CollectReqData>() {
            @Override
            public void onNext(CollectReqData data) {
                // A null answer counts as done and moves on.
                if (data != null && data.getProcessCode() == PROCESS_CODE_CAPTCHA) {
                    captchaType = data.getType();
                    mVerifyCodeLayout.setVisibility(View.VISIBLE);
                    T.showShort(NetAuthMobileActivity.this, data.getContent());
                } else {
                    toSocialInsurance();
                }
            }
        };
        // Without a session this opens login, and token and website stay null.
        if (isLoggedIn()) {
            UserAPI.getInstance().getRequestToken(new ProgressSubscriber<>(new SubscriberOnNextListener<NetTokenData>() {
                @Override
                public void onNext(NetTokenData data) {
                    // A null answer leaves token and website null, and they are sent that way on
                    // submit.
                    if (data != null) {
                        token = data.getToken();
                        website = data.getWebsite();
                    }
                }
            }, this, "正在获取认证信息..."), userId(), tokenId());
        }
    }

    private String userId() {
        // This is read from SPUtils on each call, so a login made meanwhile is picked up.
        return (String) SPUtils.get(this, null, "user_id", "");
    }

    private String tokenId() {
        return (String) SPUtils.get(this, null, "token_id", "");
    }

    /**
     * This has a side effect: a missing session opens the login screen before false is returned.
     */
    private boolean isLoggedIn() {
        if (TextUtils.isEmpty(userId()) || TextUtils.isEmpty(tokenId())) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            case R.id.submit_btn:
                submit();
                break;
            case R.id.forget_password_txt:
                Intent intent = new Intent(this, NetResetMobilePwdActivity.class);
                intent.putExtra("account", mobile);
                // Token and website may still be null if the token request has not answered yet.
                intent.putExtra("token", token);
                intent.putExtra("website", website);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void submit() {
        String password = mPasswordEdt.getText().toString().trim();
        // The password is checked first on both paths because the captcha request sends it again.
        if (TextUtils.isEmpty(password)) {
            mPasswordEdt.setError(getString(R.string.input_password_empty));
        } else if (captchaType == null) {
            if (isLoggedIn()) {
                UserAPI.getInstance().collectReq(new ProgressSubscriber<>(collectReqNext, this, "正在提交认证..."),
                        userId(), tokenId(), token, website, mobile, password);
            }
        } else {
            String captcha = mVerifyCodeEdt.getText().toString().trim();
            if (TextUtils.isEmpty(captcha)) {
                // An empty code stops the submit with the field's error, and nothing is sent.
                mVerifyCodeEdt.setError(getString(R.string.input_code_empty));
            } else if (isLoggedIn()) {
                UserAPI.getInstance().collectReq2(new ProgressSubscriber<>(collectReqNext, this, "正在提交认证..."),
                        userId(), tokenId(), token, website, mobile, password, captcha, captchaType);
            }
        }
    }

    private void toSocialInsurance() {
        Intent intent = new Intent(this, NetAuthSocialActivity.class);
        intent.putExtra("token", token);
        // From here both flags are always sent as N.
        intent.putExtra("isJDAuth", "N");
        intent.putExtra("isTaobaoAuth", "N");
        startActivity(intent);
        // Finishing here keeps back from returning to a step that is already done.
        AppActivityManager.finishActivity(this);
    }
}
