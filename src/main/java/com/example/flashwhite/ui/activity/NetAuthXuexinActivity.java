/*
 * Lets a signed-in user submit an account and password for Xuexin authentication. On opening, the
 * screen binds its views, masks the password and requests a token for the saved user_id and
 * token_id; the response fills the shared token and website fields. Submitting checks the inputs
 * and the login again, fetches the token if it is still missing, and otherwise sends the collect
 * request with the token, website, account and password. A successful collect, or confirming the
 * skip dialog, opens BorrowActivity and finishes this screen; a missing login opens LoginActivity
 * instead.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.dto.remote.NetXuexinTokenData;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.SPUtils;

/**
 * 学信认证界面
 */
public class NetAuthXuexinActivity extends BaseActivity {

    /**
     * 是否显示密码
     */
    private boolean isShowPassword = false;

    /**
     * Default provider name, sent as is if the token response never replaces it.
     */
    private String website = "taobao";

    private boolean isHaveType = false;

    /**
     * Stays null until the token response arrives. A submit before then fetches it again.
     */
    private String token;

    private String type;

    /**
     * Re-read from preferences before each request, so a login made on another screen is seen on
     * the next attempt.
     */
    private String userId;
    private String tokenId;

    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;

    @BindView(R.id.account_edt)
    EditText mAccountEdt;

    @BindView(R.id.password_edt)
    EditText mPasswordEdt;

    @BindView(R.id.show_password_img)
    ImageView mShowPasswordImg;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.verify_code_divide_view)
    View mVerifyCodeDivideView;

    @BindView(R.id.verify_code_edt)
    EditText mVerifyCodeEdt;

    @BindView(R.id.verify_code_layout)
    LinearLayout mVerifyCodeLayout;

    @BindView(R.id.jump_this_step_txt)
    TextView mJumpThisStepTxt;


    @BindString(R.string.net_auth_xuexin)
    String headerTitle;

    @BindString(R.string.input_password_empty)
    String inputPasswordEmpty;

    @BindString(R.string.jump_this_step_tip)
    String jumpThisStepTip;

    /**
     * Replaced by a new dialog each time the skip text is tapped.
     */
    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;

    private TextView mDialogTitleTxt;
    private TextView mDialogContentTxt;
    private Button mDialogConfirmBtn;
    private Button mDialogCancelBtn;

    /**
     * Built once in setRequestNext; they must exist before getRequestToken runs, since its
     * subscriber is created with them.
     */
    private SubscriberOnNextListener getRequestTokenNext;
    private SubscriberOnNextListener collectRequestNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_auth_xuexin);
        // Must come before any use of the view or string fields, which stay null until bound.
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText(headerTitle);
        // With isShowPassword starting false, this first call masks the password and sets the flag
        // to true.
        setShowPassword();
        setRequestNext();
        // Fetches the token as soon as the screen opens, so it is usually set before the user can
        // submit; a submit without one fetches it again.
        getRequestToken();
    }

    private void setRequestNext() {
        getRequestTokenNext = new SubscriberOnNextListener<NetXuexinTokenData>() {
            @Override
            public void onNext(NetXuexinTokenData itemData) {
                // A null payload leaves token and website as they were, so on first load the token
                // stays null and the next submit fetches it again.
                if (null != itemData) {
                    token = itemData.getToken();
                    website = itemData.getProvider();
                }
            }
        };
        collectRequestNext = new SubscriberOnNextListener<NullData>() {
            @Override
            public void onNext(NullData itemData) {
                // Opens the next screen before finishing this one.
                toBorrow();
                AppActivityManager.finishActivity(NetAuthXuexinActivity.this);
            }
        };
    }

    private void getRequestToken() {
        // The empty default means a missing key is treated the same as being logged out.
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            // The progress subscriber shows its message while the request runs and passes the
            // result to getRequestTokenNext.
            UserAPI.getInstance().getXuexinRequestToken(new ProgressSubscriber<NetXuexinTokenData>(getRequestTokenNext, this, "正在获取认证信息..."), userId, tokenId);

        }
    }

    /**
     * These four ids match the listeners attached by the view binder; any other id falls through
     * and does nothing.
     */
    @OnClick({R.id.show_password_img, R.id.submit_btn, R.id.jump_this_step_txt, R.id.back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_password_img:
                setShowPassword();
                break;

            case R.id.submit_btn:
                submit();
                break;

            case R.id.jump_this_step_txt:
                showAlertDialog("提示", jumpThisStepTip);
                break;

            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
        }
    }


    /**
     * Checks run in order and stop at the first problem, so only one field shows an error at a
     * time.
     */
    private void submit() {
        // Trimmed, so input made only of spaces counts as empty.
        String mobile = mAccountEdt.getText().toString().trim();
        String password = mPasswordEdt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            mAccountEdt.setError("账号不能为空");
            return;
        } else if (TextUtils.isEmpty(password)) {
            mPasswordEdt.setError(inputPasswordEmpty);
            return;
        } else {
            userId = (String) SPUtils.get(this, null, "user_id", "");
            tokenId = (String) SPUtils.get(this, null, "token_id", "");
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
                toLogin();
            } else if (TextUtils.isEmpty(token)) {
                // No token came on opening (say, the user was sent to login first); it is fetched
                // now, and the next submit sends it.
                getRequestToken();
            } else {
                // Sends the current website value, which is either the provider from the token
                // response or the default.
                UserAPI.getInstance().xuexinCollectReq(new ProgressSubscriber<NullData>(collectRequestNext, this, "正在提交信息..."), userId, tokenId, token, website, mobile, password);
            }
        }
    }

    //设置密码显示或隐藏
    private void setShowPassword() {
        // The flag is true while the password is masked: a tap then makes the text visible and
        // clears the flag, and the next tap masks it again and sets the flag.
        if (isShowPassword) {
            mShowPasswordImg.setImageResource(R.drawable.ic_hide_password);
            mPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            isShowPassword = false;
        } else {
            mShowPasswordImg.setImageResource(R.drawable.ic_show_password);
            mPasswordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            isShowPassword = true;
        }
        // Changing the input type can move the cursor, so it is put back at the end of any text.
        if (!TextUtils.isEmpty(mPasswordEdt.getText())) {
            mPasswordEdt.setSelection(mPasswordEdt.getText().length());
        }
    }

    private void showAlertDialog(String title, String text) {
        // A null parent inflates the layout without attaching it; the dialog receives it through
        // setView.
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_info, null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);
        // setDialogView runs after show so the dialog's own views can be found through
        // findViewById.
        mAlertDialog.show();
        setDialogView(title, text);
    }

    private void setDialogView(String title, String contentText) {
        // These look-ups return views from the layout set on the dialog; a layout without one of
        // these ids leads to a NullPointerException below.
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogContentTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_content_txt);
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById(R.id.dialog_confirm_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);

        mDialogTitleTxt.setText(title);
        mDialogContentTxt.setText(contentText);

        MyOnClickListener myOnClickListener = new MyOnClickListener();
        mDialogConfirmBtn.setOnClickListener(myOnClickListener);
        mDialogCancelBtn.setOnClickListener(myOnClickListener);
    }

    /**
     * One listener serves both dialog buttons and tells them apart by id.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Confirming the skip leads to the same place as a successful submit:
                // BorrowActivity opens and this screen finishes.
                case R.id.dialog_confirm_btn:
                    mAlertDialog.dismiss();
                    toBorrow();
                    AppActivityManager.finishActivity(NetAuthXuexinActivity.this);
                    break;
                // Cancel only closes the dialog and leaves the form as it was.
                case R.id.dialog_cancel_btn:
                    mAlertDialog.dismiss();
                    break;
            }
        }
    }

    private void toBorrow() {
        Intent intent = new Intent(this, BorrowActivity.class);
        startActivity(intent);
    }

    /**
     * Starts login without finishing this screen, so the user can come back and submit again.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
