/*
 * Registers a user by mobile number, SMS code, password and an optional invite code through
 * UserAPI. onCreate binds the views and strings, then builds the two success listeners that the
 * ProgressSubscriber wrappers call. sendSMSCode and register each validate the fields and then
 * issue a request. A successful registration hands the entered mobile back to the caller with
 * RESULT_OK and finishes the screen. onClick sends all five clickable views through one switch on
 * their id.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.example.flashwhite.dto.remote.LoginData;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.DataCheckUtils;
import com.example.flashwhite.utils.EncryptionUtils;
import com.example.flashwhite.utils.MyCountTimer;
import com.example.flashwhite.utils.T;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.mobile_edt)
    EditText mMobileEdt;
    @BindView(R.id.verify_code_edt)
    EditText mVerifyCodeEdt;
    @BindView(R.id.send_btn)
    Button mSendBtn;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;
    @BindView(R.id.invite_code_edt)
    EditText mInviteCodeEdt;
    @BindView(R.id.register_service_agree_txt)
    TextView mRegisterServiceAgreeTxt;
    @BindView(R.id.privacy_policy_txt)
    TextView mPrivacyPolicyTxt;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;
    @BindView(R.id.back_to_login_btn)
    Button mBackToLoginBtn;
    @BindView(R.id.agree_cb)
    CheckBox mAgreeCb;
    /**
     * Both listeners stay null until setRequestNext runs in onCreate, so neither request may be
     * made before that.
     */
    private SubscriberOnNextListener sendSmsCodeNext;
    private SubscriberOnNextListener registerNext;
    /**
     * registerNext reads mobile when the response arrives. It therefore returns whatever the
     * latest sendSMSCode or register call stored in it.
     */
    private String mobile;
    private String password;
    private String smsCode;
    private String inviteCode;

    @BindString(R.string.no_network_tip)
    String noNetWorkTip;//无网络提示
    @BindString(R.string.input_mobile_empty)
    String inputMobileEmpty;//请输入手机号
    @BindString(R.string.input_mobile_illegal)
    String inputMobileIllegal;//手机号输入有误!
    @BindString(R.string.input_password_empty)
    String inputPasswordEmpty;//请输入密码
    @BindString(R.string.input_password_illegal)
    String inputPasswordIllegal;
    @BindString(R.string.input_verify_code_illegal)
    String inputVerifyCodeIllegal;//验证码输入有误！
    @BindString(R.string.input_code_empty)
    String inputVerifyCodeEmpty;//请输入验证码
    @BindString(R.string.register)
    String headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The views and string fields stay null until this call, so the two lines after it must
        // follow it.
        ButterKnife.bind(this);
        mBackBtn.setVisibility(View.GONE);
        mHeaderTitleTxt.setText(headerTitle);
        // The listeners must exist before any click can start a request, which is why this is the
        // last step of onCreate.
        setRequestNext();
    }

    private void setRequestNext() {
        sendSmsCodeNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData response) {
                T.showShort(RegisterActivity.this, "短信已成功发送，请查看！");
            }
        };
        // The LoginData response is not read; only the locally held mobile is passed back.
        registerNext = new SubscriberOnNextListener<LoginData>() {
            @Override
            public void onNext(LoginData response) {
                T.showShort(RegisterActivity.this, "注册成功，请登录！");
                Intent intentData = new Intent();
                // mobile holds the text exactly as typed, so the caller receives any surrounding
                // spaces too.
                intentData.putExtra("mobile", mobile);
                RegisterActivity.this.setResult(RESULT_OK, intentData);
                AppActivityManager.finishActivity(RegisterActivity.this);
            }
        };
    }


    private void sendSMSCode() {
        mobile = mMobileEdt.getText().toString();
        // The empty check uses the raw text, but the format check uses the trimmed text. Input of
        // only spaces therefore passes the first check and is judged by isMobile on the empty
        // string.
        if (TextUtils.isEmpty(mobile)) {//输入框是否为空
            mMobileEdt.setError(inputMobileEmpty);
        } else if (!DataCheckUtils.isMobile(mobile.trim())) {//手机号正则判定
            mMobileEdt.setError(inputMobileIllegal);
        } else {
            // The timer is given the send button and R.string.send, and it starts before the
            // request is made, whatever that request's outcome.
            MyCountTimer myCountTimer = new MyCountTimer(mSendBtn,R.string.send);
            myCountTimer.start();
            // Unlike register, this passes the mobile untrimmed.
            UserAPI.getInstance().sendSmsCode(new ProgressSubscriber(sendSmsCodeNext, this, "正在发送，请稍候..."), mobile);
        }
    }

    /**
     * 确认注册
     */
    private void register() {
        mobile = mMobileEdt.getText().toString();
        password = mPasswordEdt.getText().toString();
        smsCode = mVerifyCodeEdt.getText().toString();
        inviteCode = mInviteCodeEdt.getText().toString();
        // The checks run in a fixed order: mobile, SMS code, password, then agreement. The first
        // failure marks only that field and stops, so at most one error shows per tap.
        if (TextUtils.isEmpty(mobile)) {//输入框是否为空
            mMobileEdt.setError(inputMobileEmpty);
        } else if (!DataCheckUtils.isMobile(mobile.trim())) {//手机号正则判定
            mMobileEdt.setError(inputMobileIllegal);
        } else if (TextUtils.isEmpty(smsCode)) {//验证码输入框是否为空
            mVerifyCodeEdt.setError(inputVerifyCodeEmpty);
        } else if (!DataCheckUtils.isVerifyCode(smsCode.trim())) {//验证码正则判定
            mVerifyCodeEdt.setError(inputVerifyCodeIllegal);
        } else if (TextUtils.isEmpty(password)) {//输入框是否为空
            mPasswordEdt.setError(inputPasswordEmpty);
        } else if (DataCheckUtils.isPassword(password.trim())) {//输入密码规则判断
            // Trimmed, as the login screen trims the password it hashes.
            password = EncryptionUtils.encrypt(password.trim());
            // The agreement box is checked only after the password passes and has been encrypted.
            // A failed attempt does no harm, because the next call re-reads the password from its
            // field.
            if (!mAgreeCb.isChecked()) {//是否同意用户协议
                T.showShort(this, "请先同意注册服务协议及隐私政策！");
            } else {
                // The invite code is never validated, so an empty field is sent as an empty
                // string.
                UserAPI.getInstance().register(new ProgressSubscriber(registerNext, this, "正在注册，请稍候..."), mobile.trim(), password.trim(), smsCode.trim(), inviteCode.trim());
            }
        } else {
            mPasswordEdt.setError(inputPasswordIllegal);
        }
    }

    private void toWebPage(String path, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_path", path);
        intent.putExtra("web_title", title);
        // is_have_param is always false for these pages. Path and title are the only other extras.
        intent.putExtra("is_have_param", false);
        startActivity(intent);
    }

    /**
     * An id not matched by any case does nothing, so every id listed in the annotation needs a
     * case.
     */
    @OnClick({R.id.send_btn, R.id.register_service_agree_txt, R.id.privacy_policy_txt, R.id.register_btn, R.id.back_to_login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                sendSMSCode();
                break;
            case R.id.register_service_agree_txt:
                toWebPage("http://api.lending-app.example/static_pages/registration-agreement.html", "服务协议");
                break;
            case R.id.privacy_policy_txt:
                toWebPage("http://api.lending-app.example/static_pages/privacy-agreement.html", "隐私政策");
                break;
            case R.id.register_btn:
                register();
                break;
            case R.id.back_to_login_btn:
                // This finishes the screen without calling setResult, unlike the success path in
                // registerNext.
                AppActivityManager.finishActivity(this);
                break;
        }
    }
}
