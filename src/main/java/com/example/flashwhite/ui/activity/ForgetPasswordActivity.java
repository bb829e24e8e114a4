/*
 * Runs the forgot-password screen: the user requests an SMS code for a mobile number, then submits
 * the code with a new password to reset it. onCreate binds views and strings, then builds the two
 * success listeners that sendSMSCode and resetPassword hand to UserAPI wrapped in
 * ProgressSubscriber, so those listeners exist before any request can be made. Both request
 * methods read the edit texts into the shared mobile, password and smsCode fields. They stop at
 * the first failed check by setting an error on that field, and only then call the API. A
 * successful reset returns the mobile number to the caller as the activity result and closes the
 * screen.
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
import com.example.flashwhite.utils.DataCheckUtils;
import com.example.flashwhite.utils.EncryptionUtils;
import com.example.flashwhite.utils.MyCountTimer;
import com.example.flashwhite.utils.T;

/**
 * 功能：忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.mobile_edt)
    EditText mMobileEdt;
    @BindView(R.id.verify_code_edt)
    EditText mVerifyCodeEdt;
    @BindView(R.id.send_btn)
    Button mSendBtn;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;
    @BindView(R.id.confirm_password_edt)
    EditText mConfirmPasswordEdt;
    @BindView(R.id.reset_password_btn)
    Button mResetPasswordBtn;
    @BindView(R.id.back_to_login_btn)
    Button mBackToLoginBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;

    /**
     * Error texts read from resources at bind time and shown through EditText.setError by the
     * checks below.
     */
    @BindString(R.string.no_network_tip)
    String noNetWorkTip;
    @BindString(R.string.input_mobile_empty)
    String inputMobileEmpty;
    @BindString(R.string.input_password_empty)
    String inputPasswordEmpty;
    @BindString(R.string.input_password_illegal)
    String inputPasswordIllegal;
    @BindString(R.string.input_code_empty)
    String inputVerifyCodeEmpty;
    @BindString(R.string.input_mobile_illegal)
    String inputMobileIllegal;
    @BindString(R.string.input_verify_code_illegal)
    String inputVerifyCodeIllegal;


    /**
     * Overwritten on every click. mobile holds the raw field text. Once resetPassword passes the
     * confirmation check, password holds the encrypted value.
     */
    private String mobile, password, smsCode;
    private SubscriberOnNextListener sendSmsCodeNext;
    private SubscriberOnNextListener resetPasswordNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must come before the setText call, which needs mHeaderTitleTxt bound.
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("忘记密码");
        setRequestNext();//获取验证码、重置密码订阅回调
    }

    /**
     * 获取验证码、重置密码订阅回调
     * */
    private void setRequestNext() {
        sendSmsCodeNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                T.showShort(ForgetPasswordActivity.this, "短信已成功发送，请查看！");

            }
        };
        // Runs only when the reset request succeeds, and reads mobile as last set by
        // resetPassword.
        resetPasswordNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                T.showShort(ForgetPasswordActivity.this, "密码重置成功，请重新登录！");
                Intent intentData = new Intent();
                intentData.putExtra("mobile", mobile);
                // RESULT_OK with the mobile extra hands the number back to a caller that started
                // this screen for a result.
                setResult(RESULT_OK, intentData);
                AppActivityManager.finishActivity(ForgetPasswordActivity.this);
            }
        };
    }

    /**
     * 获取手机验证码
     */
    private void sendSMSCode() {
        mobile = mMobileEdt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mMobileEdt.setError(inputMobileEmpty);
            return;
        } else if (!DataCheckUtils.isMobile(mobile.trim())) {
            mMobileEdt.setError(inputMobileIllegal);
            return;
        }
        // The timer is started as soon as the number passes its checks, before the request's
        // outcome is known. A new timer is created on every valid click.
        MyCountTimer myCountTimer = new MyCountTimer(mSendBtn, R.string.get_verify_code_tip);//计时器
        myCountTimer.start();
        UserAPI.getInstance().sendSmsCode(
                new ProgressSubscriber<NullData>(sendSmsCodeNext, this, "正在发送，请稍候..."), mobile.trim());

    }

    /**
     * 重置密码，网络加载
     */
    private void resetPassword() {
        mobile = mMobileEdt.getText().toString();
        password = mPasswordEdt.getText().toString();
        smsCode = mVerifyCodeEdt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mMobileEdt.setError(inputMobileEmpty);
            return;
        } else if (!DataCheckUtils.isMobile(mobile.trim())) {
            mMobileEdt.setError(inputMobileIllegal);
            return;
        }

        // Checks run in the order mobile, password, confirmation, then code. For example, an empty
        // mobile combined with a bad code shows only the mobile error.
        if (TextUtils.isEmpty(password)) {
            mPasswordEdt.setError(inputPasswordEmpty);
            return;
        } else if (!DataCheckUtils.isPassword(password.trim())) {
            mPasswordEdt.setError(inputPasswordIllegal);
            return;
        } else if (!password.trim().equals(mConfirmPasswordEdt.getText().toString().trim())) {
            mConfirmPasswordEdt.setError("两次输入的密码不一致");
            return;
        }
        // Trimmed, as the login screen trims the password it hashes.
        password = EncryptionUtils.encrypt(password.trim());
        // By this point password already holds its encrypted form. If the code check fails, the
        // field keeps that value, but the next click re-reads the text from mPasswordEdt.
        if (TextUtils.isEmpty(smsCode)) {
            mVerifyCodeEdt.setError(inputVerifyCodeEmpty);
            return;
        } else if (!DataCheckUtils.isVerifyCode(smsCode.trim())) {
            mVerifyCodeEdt.setError(inputVerifyCodeIllegal);
            return;
        }
        // mobile and smsCode go out trimmed, and password is the encrypted value from above.
        UserAPI.getInstance().resetPassword(
                new ProgressSubscriber<NullData>(resetPasswordNext, this, "正在重置密码，请稍候..."),
                mobile.trim(),password.trim(), smsCode.trim());

    }

    @OnClick({R.id.back_btn, R.id.send_btn, R.id.reset_password_btn, R.id.back_to_login_btn})
    public void onClick(View view) {
        // back_btn and back_to_login_btn both just close the screen, without setting a result
        // here.
        switch (view.getId()) {
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            case R.id.send_btn:
                sendSMSCode();
                break;
            case R.id.reset_password_btn:
                resetPassword();
                break;
            case R.id.back_to_login_btn:
                AppActivityManager.finishActivity(this);
                break;
        }
    }


}
