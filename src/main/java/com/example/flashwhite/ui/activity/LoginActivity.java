/*
 * Login screen that fills in the last used mobile number from the "config_info" preferences and
 * checks that both inputs are non-empty. It then encrypts the password and sends the login through
 * UserAPI, and on a response carrying a mobile it stores the session and opens MainActivity.
 * onCreate must bind views before setView, because setView reads the bound views, the bound
 * strings and sp. Clicks from the four bound views arrive in onClick and are dispatched by id. The
 * register and forgot-password screens hand a mobile number back through onActivityResult.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.example.flashwhite.dto.remote.LoginData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.EncryptionUtils;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

public class LoginActivity extends BaseActivity {

    /**
     * 日志标识
     */
    private static final String TAG = "LoginActivity";

    @BindView(R.id.back_btn) ImageView mBackBtn;
    @BindView(R.id.mobile_edt) EditText mMobileEdt;
    @BindView(R.id.password_edt) EditText mPasswordEdt;
    @BindView(R.id.show_password_img) ImageView mShowPasswordImg;
    @BindView(R.id.login_btn) Button mLoginBtn;
    @BindView(R.id.forget_password_txt) TextView mForgetPasswordTxt;
    @BindView(R.id.register_account_btn) Button mRegisterAccountBtn;
    @BindView(R.id.header_title_txt) TextView mHeaderTitleTxt;
    @BindString(R.string.input_mobile_empty) String inputMobileEmpty;
    @BindString(R.string.input_password_empty) String inputPasswordEmpty;
    @BindString(R.string.login) String headerTitle;

    /**
     * mobile holds the trimmed number from the latest login attempt, and the success callback
     * later writes that same value to preferences.
     */
    private String mobile, password;
    private SharedPreferences sp;
    /**
     * 退出标识
     */
    private boolean isExit = false;
    /**
     * 显示密码重复点击标识
     */
    private boolean isShowPassword = false;
    /**
     * 1.注册请求码
     */
    private static final int REGISTER_REQUEST_CODE = 100;
    /**
     * 2.忘记密码请求码
     */
    private static final int FORGET_REQUEST_CODE = 101;
    /**
     * Built once by setLoginOnNext and reused for each ProgressSubscriber that login creates.
     */
    private SubscriberOnNextListener loginOnNext;

    //按两次退出程序
    //定义一个Handler，三秒后自动发消息（即将isExit赋值为false）
    private Handler mHandler = new Handler() {
        // Only message 0 has an effect: it clears isExit three seconds after the first back press.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
        // sp has to be loaded before setView, which reads the stored mobile from it.
        sp = SPUtils.getSharedPreference(this, "config_info");
        setView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Both request codes are handled alike: the returned mobile is trimmed, shown, and the
            // cursor is placed after its last character.
            switch (requestCode) {
                case REGISTER_REQUEST_CODE:
                    mobile = data.getStringExtra("mobile");
                    mMobileEdt.setText(mobile.trim());
                    mMobileEdt.setSelection(mobile.trim().length());
                    break;
                case FORGET_REQUEST_CODE:
                    mobile = data.getStringExtra("mobile");
                    mMobileEdt.setText(mobile.trim());
                    mMobileEdt.setSelection(mobile.trim().length());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置相应的view
     */
    private void setView() {
        mBackBtn.setVisibility(View.GONE);
        mHeaderTitleTxt.setText(headerTitle);

        // "lastest_mobile" is the key written by the success callback, so the number from the last
        // successful login reappears here.
        mobile = sp.getString("lastest_mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            mMobileEdt.setText(mobile.trim());
            mMobileEdt.setSelection(mobile.trim().length());
        }

        // With isShowPassword still false, this first call masks the password field and sets the
        // flag to true.
        setLoginOnNext();
        setShowPassword();
    }

    /**
     * 设置登录的回调
     */
    private void setLoginOnNext() {
        loginOnNext = new SubscriberOnNextListener<LoginData>() {
            @Override
            public void onNext(LoginData loginData) {
                // Success is judged only by a non-empty mobile in the response. The stored mobile
                // is the one the user typed, not the one in loginData.
                if(!TextUtils.isEmpty(loginData.getMobile())) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("lastest_mobile", mobile);
                    editor.putString("mobile", mobile);
                    editor.putString("user_id", loginData.getUserId());
                    editor.putString("token_id", loginData.getTokenId());
                    editor.putBoolean("is_login", true);
                    // commit writes the values synchronously, so they are saved before
                    // MainActivity starts.
                    editor.commit();

                    toMain();
                } else {
                    T.showShort(LoginActivity.this, "登录失败，请重新登录！");
                }
            }
        };
    }

    /**
     * 登录
     */
    private void login() {
        // Mobile is checked before password, so only one error shows at a time. For example, when
        // both fields are empty, only the mobile field gets an error.
        mobile = mMobileEdt.getText().toString().trim();
        password = mPasswordEdt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mMobileEdt.setError(inputMobileEmpty);
        } else if(TextUtils.isEmpty(password)) {
            mPasswordEdt.setError(inputPasswordEmpty);
        } else {
            // The password field is overwritten with its encrypted form, and that form is what the
            // request carries.
            password = EncryptionUtils.encrypt(password);
            UserAPI.getInstance().login(
                    new ProgressSubscriber(loginOnNext, LoginActivity.this, "正在登录，请稍候..."),
                    mobile, password);
        }
    }

    /**
     * 设置显示密码
     */
    private void setShowPassword() {
        // The flag means the next call will reveal the password. At startup the field is masked
        // and the flag becomes true. The first tap reveals the password and sets it false, and the
        // second tap masks it again.
        if (isShowPassword) {
            mShowPasswordImg.setImageResource(R.drawable.ic_hide_password);
            mPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            isShowPassword = false;
        } else {
            mShowPasswordImg.setImageResource(R.drawable.ic_show_password);
            mPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
            isShowPassword = true;
        }
        //将输入光标重新设置到末尾
        if (!TextUtils.isEmpty(mPasswordEdt.getText())) {
            mPasswordEdt.setSelection(mPasswordEdt.getText().length());
        }
    }

    /**
     * 去注册
     */
    private void toRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // The request code routes the returned mobile to the matching case in onActivityResult.
        startActivityForResult(intent, REGISTER_REQUEST_CODE);
    }

    /**
     * 去忘记密码
     */
    private void toForgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivityForResult(intent, FORGET_REQUEST_CODE);
    }

    /**
     * 跳转到主页
     */
    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // The login screen is closed through AppActivityManager once MainActivity has been
        // started.
        AppActivityManager.finishActivity(this);
    }

    @OnClick({R.id.show_password_img, R.id.login_btn, R.id.forget_password_txt,
                     R.id.register_account_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_password_img:
                setShowPassword();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.forget_password_txt:
                toForgetPassword();
                break;
            case R.id.register_account_btn:
                toRegister();
                break;
            default:
                break;
        }
    }

    /**
     * 连续按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press sets isExit and schedules message 0 in 3000 ms. For example, a
            // second press at 2 s closes all activities, while one at 4 s only shows the toast
            // again.
            if (!isExit) {
                isExit = true;
                T.showShort(LoginActivity.this, "再按一次退出程序");
                //利用handler延迟发送更改状态信息
                mHandler.sendEmptyMessageDelayed(0, 3000);
            } else {
                AppActivityManager.finishAllActivity();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // For the back key, this point is reached without calling super.onKeyDown, so the
        // activity's default back handling does not run.
        return false;
    }

}
