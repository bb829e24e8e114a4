/*
 * Lets a logged-in user change their password. After binding, onCreate sets the title, opens the
 * "config_info" preferences and builds the success listener. A click on submit runs
 * modifyPassword. It validates each field with checkPassword and requires the new password and its
 * confirmation to match. It then encrypts the old and new passwords and sends them through UserAPI
 * with the user id and token from the same preferences. On success the is_login flag is set false
 * and the user is sent to login, which also happens when credentials are missing.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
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
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.old_password_edt)
    EditText mOldPasswordEdt;
    @BindView(R.id.new_password_edt)
    EditText mNewPasswordEdt;
    @BindView(R.id.confirm_new_password_edt)
    EditText mConfirmNewPasswordEdt;
    @BindView(R.id.modify_password_btn)
    Button mModifyPasswordBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;

    @BindString(R.string.modify_password)
    String headerTitle;
    @BindString(R.string.input_password_empty)
    String inputPasswordEmpty;
    @BindString(R.string.input_password_illegal)
    String inputPasswordIllegal;


    /**
     * Built in onCreate before any click can occur and given to each new ProgressSubscriber.
     */
    private SubscriberOnNextListener modifyPasswordNext;
    /**
     * The "config_info" preferences, read for the user id and token and written with the login
     * flag.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        // headerTitle is already filled by ButterKnife.bind above.
        mHeaderTitleTxt.setText(headerTitle);
        sp = SPUtils.getSharedPreference(this, "config_info");
        setRequestNext();
    }

    @OnClick({R.id.back_btn, R.id.modify_password_btn})
    public void onClick(View view) {
        // Both buttons share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.modify_password_btn:
                modifyPassword();
                break;
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            default:
                break;
        }
    }

    private void setRequestNext() {
        modifyPasswordNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                T.showShort(ModifyPasswordActivity.this, "密码修改成功，请重新登录！");
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("is_login", false);
                // commit writes synchronously, so the flag is stored before the login screen
                // opens.
                editor.commit();
                toLogin();
            }
        };
    }

    private void toLogin() {
        Intent intent = new Intent(ModifyPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        AppActivityManager.finishActivity(ModifyPasswordActivity.this);
    }

    private void modifyPassword() {
        String oldPassword = mOldPasswordEdt.getText().toString();
        String newPassword = mNewPasswordEdt.getText().toString();
        // Fields are read untrimmed. The checks below stop at the first field that fails, so only
        // that field shows an error.
        String confirmNewPassword = mConfirmNewPasswordEdt.getText().toString();
        //校验表单中各项
        if (checkPassword(oldPassword, mOldPasswordEdt) && checkPassword(newPassword, mNewPasswordEdt) && checkPassword(confirmNewPassword, mConfirmNewPasswordEdt)) {
            // Ends are trimmed before comparing, so "abc123 " matches "abc123".
            if (!newPassword.trim().equals(confirmNewPassword.trim())) {
                mConfirmNewPasswordEdt.setError("两次输入的密码不一致");
            } else {
                //加密密码信息，去掉首尾空格，与登录时一致
                oldPassword = EncryptionUtils.encrypt(oldPassword.trim());
                newPassword = EncryptionUtils.encrypt(newPassword.trim());
                // Credentials are read only after the form passes. If either is empty, the change
                // is not sent.
                String userId = sp.getString("user_id", "");
                String tokenId = sp.getString("token_id", "");
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)){
                    UserAPI.getInstance().modifyPassword(new ProgressSubscriber(modifyPasswordNext, this, "正在修改密码，请稍候..."),userId,tokenId,oldPassword,newPassword);
                }else {
                    T.showShort(this,"请重新登录！");
                    toLogin();
                }
            }
        }
    }

    /**
     * Returns true only when the value is non-empty and its trimmed form passes isPassword;
     * otherwise it marks the given field with the matching error. A value of only spaces counts as
     * non-empty here, so isPassword judges it as an empty string.
     */
    private boolean checkPassword(String password, EditText editText) {
        if (TextUtils.isEmpty(password)) {
            editText.setError(inputPasswordEmpty);
        } else {
            if (DataCheckUtils.isPassword(password.trim())) {
                return true;
            } else {
                editText.setError(inputPasswordIllegal);
            }
        }
        return false;
    }


}
