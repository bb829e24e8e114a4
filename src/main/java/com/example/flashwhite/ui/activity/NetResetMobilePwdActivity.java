/*
 * Resets a password through an SMS code for the account passed in by the launching screen.
 * onCreate binds the views and reads account, token and website from the intent extras; both
 * requests reuse these three values. The send button starts a countdown on itself and asks the
 * server for a code, marked "send" the first time and "resend" after that. The confirm button
 * checks the code and new password and sends a "reset" request carrying both. Each request first
 * re-reads user_id and token_id and opens LoginActivity if either is empty; a successful reset
 * finishes the screen.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.MyCountTimer;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

public class NetResetMobilePwdActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;

    @BindView(R.id.mobile_edt)
    EditText mMobileEdt;

    @BindView(R.id.valide_code_edt)
    EditText mValideCodeEdt;

    @BindView(R.id.send_btn)
    Button mSendBtn;

    @BindView(R.id.new_password_edt)
    EditText mNewPasswordEdt;

    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    @BindString(R.string.net_auth_reset_server_pwd)
    String headerTitle;

    @BindString(R.string.input_mobile_empty)
    String inputMobileEmpty;

    @BindString(R.string.input_mobile_illegal)
    String inputMobileIllegal;

    @BindString(R.string.input_password_empty)
    String inputPasswordEmpty;

    /**
     * Null when the launching intent lacks the extra; the values are passed on to the server
     * unchanged.
     */
    private String account;
    private String token;
    private String website;

    private SubscriberOnNextListener sendSmsNext;
    private SubscriberOnNextListener changeMobilePasswordNext;


    /**
     * 发送短信次数计数器
     */
    private int sendSmsCount = 0;

    /**
     * 用户id
     */
    private String userId;
    /**
     * Read again from preferences before every request rather than once in onCreate.
     */
    private String tokenId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_reset_mobile_pwd);
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText(headerTitle);
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        token = intent.getStringExtra("token");
        website = intent.getStringExtra("website");
        // The listeners are built here, before any click can start a request that uses them.
        setRequestNext();
    }

    private void setRequestNext() {
        sendSmsNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData itemData) {
                T.showShort(NetResetMobilePwdActivity.this, "验证码已成功发送，请查看");
            }
        };
        changeMobilePasswordNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData itemData) {
                T.showShort(NetResetMobilePwdActivity.this, "重置成功");
                // Only the reset request closes the screen; a sent code leaves it open for input.
                AppActivityManager.finishActivity(NetResetMobilePwdActivity.this);
            }
        };
    }

    @OnClick({R.id.send_btn, R.id.confirm_btn, R.id.back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                sendSms();
                break;

            case R.id.confirm_btn:
                submit();
                break;

            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
        }
    }

    /**
     * A missing login opens LoginActivity and leaves both the counter and the timer untouched.
     */
    private void sendSms() {
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            // Counted before the request, so a failed send still makes the next one a resend.
            sendSmsCount++;
            // A fresh timer starts on every tap that passes the login check, however the request
            // ends.
            MyCountTimer countTimer = new MyCountTimer(mSendBtn, R.string.send);
            countTimer.start();
            String type = "";
            // On the first tap the count is 1, giving "send"; on the second it is 2, giving
            // "resend", and every later tap also sends "resend".
            if (sendSmsCount == 1) {
                type = "send";
            } else {
                type = "resend";
            }
            // The last two arguments, the new password and the code, are null for a send.
            UserAPI.getInstance().changeMobilePassword(new ProgressSubscriber<NullData>(
                    sendSmsNext, this, "正在发送验证码..."),
                    userId, tokenId, type, token, account, website, null, null);
        }
    }

    private void submit() {
        // Not trimmed, so a value made only of spaces passes the empty checks.
        String validCode = mValideCodeEdt.getText().toString();
        String newPwdStr = mNewPasswordEdt.getText().toString();
        // Only the first empty field gets an error, and nothing is sent until both fields are
        // filled.
        if (TextUtils.isEmpty(validCode)) {
            mValideCodeEdt.setError("验证码不能为空");
            mValideCodeEdt.setFocusable(true);
        } else if (TextUtils.isEmpty(newPwdStr)) {
            mNewPasswordEdt.setError(inputPasswordEmpty);
            mNewPasswordEdt.setFocusable(true);
        } else {
            userId = (String) SPUtils.get(this, null, "user_id", "");
            tokenId = (String) SPUtils.get(this, null, "token_id", "");
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
                toLogin();
            } else {
                // Sends "reset" with the same token, account and website as the code request, plus
                // the new password and the code.
                UserAPI.getInstance().changeMobilePassword(new ProgressSubscriber<NullData>(changeMobilePasswordNext,
                        this, "正在提交，请稍候..."), userId, tokenId, "reset", token, account, website, newPwdStr, validCode);
            }
        }
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

}
