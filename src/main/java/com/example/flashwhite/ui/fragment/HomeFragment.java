/*
 * Drives the home screen: on each resume it reads the stored user and token ids and either opens
 * login or requests the bulletin, which fills a scrolling notice and the available quota. The loan
 * and repay buttons start checks through the borrow API. Success opens the borrow or repay screen.
 * An error of the form "Message::<code>:<text>" is split into a code and a text, which choose the
 * next screen, a toast, or a dialog whose confirm button opens info authentication at the tab
 * taken from the error. The four listener fields are built in onCreateView and must exist before
 * any request uses them.
 */
package com.example.flashwhite.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.BorrowAPI;
import com.example.flashwhite.api.impl.PayAPI;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.MySubscriber;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.dto.remote.BulletinData;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.RedirectUrl;
import com.example.flashwhite.dto.remote.RepayInfoData;
import com.example.flashwhite.ui.activity.BankcardAuthActivity;
import com.example.flashwhite.ui.activity.BorrowActivity;
import com.example.flashwhite.ui.activity.InfoAuthActivity;
import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.ui.activity.NotRepayActivity;
import com.example.flashwhite.ui.activity.RepayActivity;
import com.example.flashwhite.ui.activity.WebActivity;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

/**
 * APP主页：我要借款、我要还款
 */

public class HomeFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null when that binding is undone.
     */
    @BindView(R.id.notice_txt)
    TextView mNoticeTxt;
    @BindView(R.id.my_amount_one)
    TextView mMyAmountOne;
    @BindView(R.id.my_amount_two)
    TextView mMyAmountTwo;
    @BindView(R.id.loan_btn)
    LinearLayout mLoanBtn;
    @BindView(R.id.repay_btn)
    LinearLayout mRepayBtn;

    /**
     * Both ids are read again from shared preferences before every request, so a login made
     * elsewhere is picked up without recreating the fragment.
     */
    private String userId;
    private String tokenId;
    /**
     * Passed to InfoAuthActivity as the tab to open; it starts at 503 and is overwritten by the
     * code of the last integrity-check error.
     */
    private int defaultTab = 503;

    /**
     * All four listeners are created together in setRequestNext.
     */
    private SubscriberOnNextListener getBulletinNext;

    private SubscriberOnNextWithErrorListener repayInfoNext;
    private SubscriberOnNextWithErrorListener verifyingIntegrityNext;
    private SubscriberOnNextWithErrorListener setPayPasswordNext;

    /**
     * These dialog fields are replaced each time showAlertDialog runs, and MyOnClickListener
     * dismisses whichever dialog is current.
     */
    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;
    private TextView mDialogTitleTxt;
    private TextView mDialogContentTxt;
    private Button mDialogConfirmBtn;
    private Button mDialogCancelBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        // Must run before onResume calls getNoticeInfo, which hands getBulletinNext to the
        // request.
        setRequestNext();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 每次恢复页面都重新获取系统公告及借款额度
        getNoticeInfo();
    }

    /**
     * 设置请求回调
     */
    private void setRequestNext() {
        // The returned repay data is not read; success only opens the repay screen.
        repayInfoNext = new SubscriberOnNextWithErrorListener<RepayInfoData>() {
            @Override
            public void onNext(RepayInfoData data) {
                toRepay();
            }

            @Override
            public void onError(String message) {
                // Only messages with the "Message::" prefix are handled, and null or other errors
                // are ignored. Example: "Message::302:abc" becomes "302:abc", then ["302", "abc"],
                // and code 302 opens bank-card authentication.
                if (message != null && message.startsWith("Message::")) {
                    String[] msgs = message.replace("Message::", "").split(":", -1);
                    int errorCode = Integer.parseInt(msgs[0]);
                    // Codes 300 and 301 both open the no-pending-repayment screen, 303 starts
                    // setting a payment password, and any other code shows the text part as a
                    // toast.
                    switch (errorCode) {
                        case 300:
                            toNotRepay();
                            break;
                        case 301:
                            toNotRepay();
                            break;
                        case 302:
                            toBankAuth();
                            break;
                        case 303:
                            setPayPassword();
                            break;

                        default:
                            T.showShort(getActivity(), msgs[1]);
                            break;
                    }
                }
            }
        };

        // On success the returned URL is opened in WebActivity; on error only the text part is
        // shown as a toast.
        setPayPasswordNext = new SubscriberOnNextWithErrorListener<RedirectUrl>() {
            @Override
            public void onNext(RedirectUrl data) {
                toWeb(data.getRedirectUrl());
            }

            @Override
            public void onError(String message) {
                if (message != null && message.startsWith("Message::")) {
                    String[] msgs = message.replace("Message::", "").split(":", -1);
                    T.showShort(getActivity(), msgs[1]);
                }
            }
        };

        // Success opens the borrow screen. On error the code becomes defaultTab, and a dialog is
        // shown only when there is text. The -1 limit keeps an empty trailing text, so
        // "Message::504:" gives ["504", ""]: this sets the tab but shows no dialog.
        verifyingIntegrityNext = new SubscriberOnNextWithErrorListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                toBorrow();
            }

            @Override
            public void onError(String message) {
                if (message != null && message.startsWith("Message::")) {
                    String[] msgs = message.replace("Message::", "").split(":", -1);
                    defaultTab = Integer.parseInt(msgs[0]);
                    if (!TextUtils.isEmpty(msgs[1])) {
                        showAlertDialog("提示", msgs[1]);
                    }
                }
            }
        };

        getBulletinNext = new SubscriberOnNextListener<BulletinData>() {
            @Override
            public void onNext(BulletinData bulletinData) {
                // A null bulletin leaves the notice and amount views as they were.
                if (bulletinData != null) {
                    String quota = bulletinData.getQuota();
                    String notice = bulletinData.getNotice();

                    // The notice is shown only when it has text; setSelected(true) is what starts
                    // scrolling when the layout gives the view marquee ellipsizing.
                    if (!TextUtils.isEmpty(notice)) {
                        mNoticeTxt.setText(notice.trim());
                        mNoticeTxt.setVisibility(View.VISIBLE);
                        mNoticeTxt.setSelected(true);
                    }

                    // The first character and the rest go to separate views. For example "5000"
                    // shows "5" and "000", and a one-character quota "8" leaves the second view
                    // empty.
                    if (!TextUtils.isEmpty(quota)) {
                        String myAmountOne = quota.substring(0, 1);
                        String myAmountTwo = quota.substring(1, quota.length());
                        mMyAmountOne.setText(myAmountOne);
                        mMyAmountTwo.setText(myAmountTwo);
                    }
                }
            }
        };
    }

    /**
     * 获取系统公告和剩余额度
     */
    private void getNoticeInfo() {
        // Both ids default to "", so a missing key counts as empty and leads to login instead of a
        // request.
        userId = (String) SPUtils.get(getActivity(), null, "user_id", "");
        tokenId = (String) SPUtils.get(getActivity(), null, "token_id", "");

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            // This refresh uses MySubscriber with no message text, while the button-triggered
            // requests pass ProgressSubscriberWithError a text to show.
            UserAPI.getInstance().getBulletin(
                    new MySubscriber(getBulletinNext, getActivity()), userId, tokenId);
        }
    }

    /**
     * 用户借款资料完整性验证
     */
    private void getBorrowInfo() {
        userId = (String) SPUtils.get(getActivity(), null, "user_id", "");
        tokenId = (String) SPUtils.get(getActivity(), null, "token_id", "");

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            // The text argument is shown while the check runs, and the outcome goes to
            // verifyingIntegrityNext.
            BorrowAPI.getInstance()
                    .verifyingIntegrity(
                            new ProgressSubscriberWithError(verifyingIntegrityNext, getActivity(), "正在获取借款信息..."),
                            userId, tokenId);
        }
    }

    /**
     * 获取还款信息
     */
    private void getRepayInfo() {
        userId = (String) SPUtils.get(getActivity(), null, "user_id", "");
        tokenId = (String) SPUtils.get(getActivity(), null, "token_id", "");

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            BorrowAPI.getInstance().repayInfo(new ProgressSubscriberWithError(repayInfoNext, getActivity(), "正在获取还款信息..."), userId, tokenId);
        }
    }

    /**
     * 设置交易密码
     */
    private void setPayPassword() {
        // Called only from the 303 branch of the repay error handler; the URL it returns is
        // handled by setPayPasswordNext.
        userId = (String) SPUtils.get(getActivity(), null, "user_id", "");
        tokenId = (String) SPUtils.get(getActivity(), null, "token_id", "");

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            PayAPI.getInstance().setPayPassword(new ProgressSubscriberWithError(setPayPasswordNext, getActivity(), "正在跳转，请稍候..."), userId, tokenId);
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.repay_btn, R.id.loan_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.repay_btn: // 我要还款
                getRepayInfo();
                break;

            case R.id.loan_btn: // 我要借款
                getBorrowInfo();
                break;

            default:
                break;
        }
    }

    /**
     * 展示弹出框
     */
    private void showAlertDialog(String title, String message) {
        // A fresh layout and dialog are built on every call; the second setView replaces the first
        // and sets zero spacing around the layout.
        mAlertDialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_alert_info, null);
        mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setView(mAlertDialogLayout);
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);
        // show comes before setDialogView because the dialog's content, and so the views
        // findViewById looks for, is installed when it is first shown.
        mAlertDialog.show();

        setDialogView(title, message);
    }

    /**
     * 设置对话框内容
     */
    private void setDialogView(String title, String message) {
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogContentTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_content_txt);
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById(R.id.dialog_confirm_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);

        mDialogTitleTxt.setText(title);
        mDialogContentTxt.setText(message);
        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
        mDialogCancelBtn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Confirm dismisses the dialog and opens info authentication with the current defaultTab,
     * while cancel only dismisses it.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_confirm_btn:
                    mAlertDialog.dismiss();
                    toInfoAuth();
                    break;

                case R.id.dialog_cancel_btn:
                    mAlertDialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 跳转到借款页
     */
    private void toBorrow() {
        Intent intent = new Intent(getActivity(), BorrowActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到还款页
     */
    private void toRepay() {
        Intent intent = new Intent(getActivity(), RepayActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到无待还款页
     */
    private void toNotRepay() {
        Intent intent = new Intent(getActivity(), NotRepayActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到资料认证页，并打开指定标签
     */
    private void toInfoAuth() {
        // Sends the tab chosen by the last integrity-check error, or the starting value if there
        // has been none.
        Intent intent = new Intent(getActivity(), InfoAuthActivity.class);
        intent.putExtra("defaultTab", defaultTab);
        startActivity(intent);
    }

    /**
     * 跳转到银行卡认证
     */
    private void toBankAuth() {
        Intent intent = new Intent(getActivity(), BankcardAuthActivity.class);
        startActivity(intent);
    }

    private void toWeb(String url) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_path", url);
        intent.putExtra("is_have_param", false);
        startActivity(intent);
    }

    /**
     * Opened whenever a stored user id or token is empty, in place of the request that needed
     * them.
     */
    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }
}
