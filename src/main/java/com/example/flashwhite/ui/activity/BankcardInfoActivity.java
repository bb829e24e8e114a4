/*
 * Shows the saved bank card and lets the user set, change or recover a payment password, or unbind
 * the card. onCreate binds the views, builds the request callbacks once in setRequestNext, and
 * then fills in the card name and number from SPUtils. Each action re-reads the user and token ids
 * and sends the user to login if either is empty. Otherwise it calls PayAPI with a progress
 * subscriber that wraps one of the stored callbacks, and the password actions open WebActivity
 * with the returned redirect URL. Setting a password first queries the current state, and
 * unbinding waits for a confirm dialog.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.ApiException;
import com.example.flashwhite.api.impl.PayAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.RedirectUrl;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

/**
 * The bound fields are assigned directly by BankcardInfoActivity$$ViewBinder from the same
 * package, so they must not become private.
 */
public class BankcardInfoActivity extends BaseActivity {

    private static final String TAG = "BankcardInfoActivity";

    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.bank_name_txt)
    TextView mBankNameTxt;
    @BindView(R.id.bank_type_txt)
    TextView mBankTypeTxt;
    @BindView(R.id.bank_card_num_txt)
    TextView mBankCardNumTxt;
    @BindView(R.id.set_password_layout)
    RelativeLayout mSetPasswordLayout;
    @BindView(R.id.modify_password_layout)
    RelativeLayout mModifyPasswordLayout;
    @BindView(R.id.forget_password_layout)
    RelativeLayout mForgetPasswordLayout;
    @BindView(R.id.unbind_bankcard_layout)
    RelativeLayout mUnbindBankcardLayout;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    @BindString(R.string.identityed) String headerTitle;

    /**
     * Refreshed by getTokenId before every request; an empty string means nothing is stored.
     */
    private String userId, tokenId;
    private String bankName, bankCard;

    /**
     * Rebuilt on every showAlertDialog call; MyOnClickListener dismisses whichever dialog is
     * current.
     */
    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;

    private TextView mDialogTitleTxt, mDialogContentTxt;
    private Button mDialogConfirmBtn, mDialogCancelBtn;

    /**
     * All five callbacks are built in setRequestNext during onCreate, before any click can start a
     * request that uses them.
     */
    private SubscriberOnNextWithErrorListener queryIsSetPayPasswordNext; // 查询是否设置了密码回调
    private SubscriberOnNextWithErrorListener setPayPasswordNext; // 设置密码回调
    private SubscriberOnNextWithErrorListener bankcardUnbindNext; // 银行卡解绑回调
    private SubscriberOnNextListener modifyPayPasswordNext; // 修改密码回调
    private SubscriberOnNextListener forgetPayPasswordNext; // 忘记密码回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_info);
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText(headerTitle);

        setRequestNext();

        initView();
    }

    /**
     * 设置网络请求回调
     */
    private void setRequestNext() {
        queryIsSetPayPasswordNext = new SubscriberOnNextWithErrorListener<NullData>() {
            @Override
            public void onNext(NullData o) {
                // Success here means a password already exists, so only a toast is shown and no
                // web page is opened.
                T.showShort(BankcardInfoActivity.this, "您已设置了支付密码");
            }

            @Override
            public void onError(String error) {
                L.d(TAG, "queryIsSetPayPasswordNext.error = " + error);
                // Errors are expected as "Message::<code>:<text>"; for example "Message::42:Bad
                // token" becomes "42:Bad token", splits into ["42","Bad token"], and gives code
                // 42. Errors without the prefix are only logged.
                if (error != null && error.startsWith("Message::")) {
                    // The limit of -1 keeps trailing empty parts, so "Message::5:" still yields
                    // two elements, ["5",""].
                    String[] msgs = error.replace("Message::", "").split(":", -1);
                    int errorCode = Integer.parseInt(msgs[0]);
                    // A missing password is reported as an error, and only that code chains on to
                    // the set-password request; any other code shows its text.
                    if (ApiException.NO_SET_PAY_PASSWORD == errorCode) {
                        setPayPassword();
                    } else {
                        T.showShort(BankcardInfoActivity.this, msgs[1]);
                    }
                }
            }
        };

        setPayPasswordNext = new SubscriberOnNextWithErrorListener<RedirectUrl>() {
            @Override
            public void onNext(RedirectUrl o) {
                // The server returns the URL of the set-password page, which is opened in
                // WebActivity.
                toWebPage(o.getRedirectUrl(), "设置密码");
            }

            @Override
            public void onError(String error) {
                L.d(TAG, "setPayPasswordNext.error = " + error);
                if (error != null && error.startsWith("Message::")) {
                    String[] msgs = error.replace("Message::", "").split(":", -1);

                    T.showShort(BankcardInfoActivity.this, msgs[1]);
                }
            }
        };

        bankcardUnbindNext = new SubscriberOnNextWithErrorListener<NullData>() {
            @Override
            public void onNext(NullData o) {
                T.showShort(BankcardInfoActivity.this, "解绑成功!");

                // On success the card is no longer bound, so this screen is closed.
                AppActivityManager.finishActivity(BankcardInfoActivity.this);
            }

            @Override
            public void onError(String error) {
                L.d(TAG, "bankcardUnbindNext.error = " + error);
                if (error != null && error.startsWith("Message::")) {
                    String[] msgs = error.replace("Message::", "").split(":", -1);

                    T.showShort(BankcardInfoActivity.this, msgs[1]);
                }
            }
        };

        // Built as a SubscriberOnNextListener with no onError of its own, so only success is
        // handled here; the same holds for forgetPayPasswordNext.
        modifyPayPasswordNext = new SubscriberOnNextListener<RedirectUrl>() {
            @Override
            public void onNext(RedirectUrl o) {
                toWebPage(o.getRedirectUrl(), "修改密码");
            }
        };

        forgetPayPasswordNext = new SubscriberOnNextListener<RedirectUrl>() {
            @Override
            public void onNext(RedirectUrl o) {
                toWebPage(o.getRedirectUrl(), "忘记密码");
            }
        };
    }

    /**
     * 初始化默认显示
     */
    private void initView() {
        // The default "" leaves the text views empty when nothing has been saved; the cast assumes
        // the stored values are Strings.
        bankName = (String) SPUtils.get(this, null, "bank_name", "");
        bankCard = (String) SPUtils.get(this, null, "bank_card", "");
        mBankNameTxt.setText(bankName);
        mBankCardNumTxt.setText(bankCard);
    }

    /**
     * 查询是否已设置支付密码，未设置则去设置
     * */
    private void queryIsSetPayPassword() {
        getTokenId();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing user or token counts as
        // logged out.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
            // toLogin also finishes this activity, so returning here prevents a request without
            // credentials.
            return;
        }

        // The progress subscriber shows the given message while the query runs and hands the
        // result to queryIsSetPayPasswordNext.
        PayAPI.getInstance().queryIsSetPayPassword2(new ProgressSubscriberWithError(queryIsSetPayPasswordNext, this, "正在查询密码设置状态..."), userId, tokenId);
    }

    /**
     * 设置支付密码
     * */
    private void setPayPassword() {
        getTokenId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
            return;
        }

        PayAPI.getInstance().setPayPassword(new ProgressSubscriberWithError(setPayPasswordNext, this, "正在跳转，请稍候..."), userId, tokenId);
    }

    /**
     * 修改支付密码
     * */
    private void modifyPayPassword() {
        getTokenId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
            return;
        }

        PayAPI.getInstance().modifyPayPassword(new ProgressSubscriber(modifyPayPasswordNext, this, "正在跳转，请稍候..."), userId, tokenId);

    }

    /**
     * 忘记支付密码
     * */
    private void forgetPassword() {
        getTokenId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
            return;
        }

        PayAPI.getInstance().forgetPayPassword(new ProgressSubscriber(forgetPayPasswordNext, this, "正在跳转，请稍候..."), userId, tokenId);

    }

    /**
     * 解绑银行卡
     */
    private void unbindBankcard() {
        getTokenId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
            return;
        }

        PayAPI.getInstance().bankcardUnbind(new ProgressSubscriberWithError(bankcardUnbindNext, this, "正在解绑银行卡..."), userId, tokenId);
    }


    /**
     * One handler serves all five bound views; the binder wraps it in a debouncing listener.
     */
    @OnClick({R.id.back_btn, R.id.set_password_layout, R.id.modify_password_layout,
            R.id.forget_password_layout, R.id.unbind_bankcard_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_password_layout:
                queryIsSetPayPassword();
                break;

            case R.id.modify_password_layout:
                modifyPayPassword();
                break;

            case R.id.forget_password_layout:
                forgetPassword();
                break;

            case R.id.unbind_bankcard_layout:
                // 解绑
                showAlertDialog("解绑提示", "您是否确定要解绑此银行卡?");
                break;

            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
        }
    }

    /**
     * Handles the two dialog buttons; confirm is the only path that calls unbindBankcard.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_confirm_btn:
                    mAlertDialog.dismiss();
                    unbindBankcard();
                    break;

                case R.id.dialog_cancel_btn:
                    mAlertDialog.dismiss();
                    break;
            }
        }
    }

    private void showAlertDialog(String title, String msg) {
        // Inflated with no parent because the dialog supplies the container.
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_info, null);
        mAlertDialog = new AlertDialog.Builder(BankcardInfoActivity.this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        // Sets the same layout again with zero spacing, so the custom view fills the dialog
        // without the default inset.
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);

        // show() comes before setDialogView because an AlertDialog builds its content on show, and
        // findViewById cannot reach the custom views before that.
        mAlertDialog.show();

        setDialogView(title, msg);
    }

    private void setDialogView(String title, String msg) {
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogContentTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_content_txt);
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById(R.id.dialog_confirm_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);

        mDialogTitleTxt.setText(title);
        mDialogContentTxt.setText(msg);

        // A new listener instance is attached to each button; both dispatch on the clicked view's
        // id.
        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
        mDialogCancelBtn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * 获取用户/token
     */
    private void getTokenId() {
        // Same keys and "" default as the other SPUtils reads; missing values make the callers
        // route to login.
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
    }

    /**
     * 跳转到WebActivity
     */
    private void toWebPage(String path, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_path", path);
        intent.putExtra("web_title", title);
        // Passes the redirect URL and title as extras, with is_have_param set to false because the
        // URL is used as returned.
        intent.putExtra("is_have_param", false);
        startActivity(intent);
    }

    /**
     * 跳转到登录页面
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // This screen is finished through AppActivityManager after login is started.
        AppActivityManager.finishActivity(this);
    }
}
