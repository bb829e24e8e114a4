/*
 * Drives a loan request screen: the user picks an amount, sees the fee, term, repayment and end
 * date, and submits after agreeing to the fee terms. onCreate binds the views, builds the three
 * response listeners and fills the summary with default values. Each onResume fetches the user's
 * server-side quota, which unlocks the larger amounts. A tap on an amount image goes through
 * onClick to setBorrowQuota, which either updates the selection and summary or offers
 * verification. A tap on confirm goes to newBorrow, whose success triggers a status fetch that
 * opens the progress screen and closes this one.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.BorrowAPI;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.dto.remote.BorrowStatusData;
import com.example.flashwhite.dto.remote.MyHomeData;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.AppUtils;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;
import com.example.flashwhite.utils.TimeUtils;

public class BorrowActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.load_money_500_img)
    ImageView mLoadMoney500Img;
    @BindView(R.id.load_money_800_img)
    ImageView mLoadMoney800Img;
    @BindView(R.id.load_money_1000_img)
    ImageView mLoadMoney1000Img;
    @BindView(R.id.load_time_10_img)
    ImageView mLoadTime10Img;
    @BindView(R.id.borrow_amount_txt)
    TextView mBorrowAmountTxt;
    @BindView(R.id.borrow_period_txt)
    TextView mBorrowPeriodTxt;
    @BindView(R.id.interest_amount_txt)
    TextView mInterestAmountTxt;
    @BindView(R.id.repay_amount_txt)
    TextView mRepayAmountTxt;
    @BindView(R.id.borrow_end_date_txt)
    TextView mBorrowEndDateTxt;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.agree_cb)
    CheckBox mAgreeCb;
    @BindView(R.id.borrow_agreement_txt)
    TextView mBorrowAgreementTxt;

    /**
     * Gates for the amount images: 500 starts allowed, while 800 and 1000 start locked and are
     * only ever raised by setQuota, never lowered in this class.
     */
    private boolean isCanSelect500 = true;
    private boolean isCanSelect800 = false;
    private boolean isCanSelect1000 = false;

    /**
     * Loan term in days. Nothing in this class changes it, so every request and summary uses 10.
     */
    private int currentTime = 10;  //单位天

    /**
     * Selected amount sent with the request; it changes only when the chosen amount's gate allows
     * it.
     */
    private int currentQuota = 500; //默认500额度
    /**
     * Quota from the server; it stays 0 until a home info response arrives with a non-empty value.
     */
    private int quota;  //额度


    private View mAlertDialogLayout;

    private AlertDialog mAlertDialog;

    private Button mDialogConfirmBtn;
    private Button mDialogCancelBtn;

    private TextView mDialogTitleTxt;
    private TextView mDialogContentTxt;

    private String userId;  //用户
    private String tokenId; //令牌

    /**
     * Built once in setRequestNext and reused by every request, so they must exist before onResume
     * issues the first call.
     */
    private SubscriberOnNextWithErrorListener newBorrowNext;
    private SubscriberOnNextListener getMyHomeNext;
    private SubscriberOnNextListener getBorrowStatusNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the inflated layout, so it must follow setContentView; only after
        // it are the annotated fields usable.
        setContentView(R.layout.activity_borrow);
        ButterKnife.bind(this);

        mHeaderTitleTxt.setText("借款");
        // Preset for ten days ahead; setLiXi below rewrites it from currentTime anyway.
        mBorrowEndDateTxt.setText(TimeUtils.getDate(10));

        // Must run before onResume, which passes getMyHomeNext to the first request.
        setRequestNext();
        // Fills the summary with the defaults: 500 yuan over 10 days gives 500*10*0.02 = 100 yuan
        // interest.
        setLiXi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the quota on every return to the screen rather than once, so the gates reflect
        // the latest server value.
        getMyHomeInfo();
    }

    private void setRequestNext() {
        getMyHomeNext = new SubscriberOnNextListener<MyHomeData>() {
            @Override
            public void onNext(MyHomeData data) {
                // The quota is parsed only when present and is trimmed first; a non-numeric string
                // would make parseInt throw. setQuota still runs when the field is missing, and
                // the earlier quota is then left in place.
                if (data != null && !TextUtils.isEmpty(data.getQuota())) {
                    quota = Integer.parseInt(data.getQuota().trim());
                }
                setQuota();
            }
        };

        newBorrowNext = new SubscriberOnNextWithErrorListener<NullData>() {
            @Override
            public void onNext(NullData data) {
                T.showShort(BorrowActivity.this, "您的借款申请已提交，请等待审核");
                // Fetches the new loan status rather than leaving the screen directly; the status
                // response is what opens the progress page.
                getBorrowStatus();
            }

            @Override
            public void onError(String message) {
                // Only messages in the form Message::code:text are shown. For example,
                // Message::E1:busy becomes E1:busy, splits into [E1, busy], and busy is toasted. A
                // colon inside the text cuts it short, and errors in any other format produce no
                // toast.
                if (message != null && message.startsWith("Message::")) {
                    String[] msgs = message.replace("Message::", "").split(":");
                    if (msgs.length > 1 && !TextUtils.isEmpty(msgs[1])) {
                        T.showShort(BorrowActivity.this, msgs[1]);
                    }
                }
            }
        };

        getBorrowStatusNext = new SubscriberOnNextListener<BorrowStatusData>() {
            @Override
            public void onNext(BorrowStatusData data) {
                // A null status leaves the user on this screen. Otherwise the progress screen is
                // started first, and this activity is then closed through AppActivityManager.
                if (data != null) {
                    toQueryProgress(data);
                    AppActivityManager.finishActivity(BorrowActivity.this);
                }
            }
        };
    }

    //获取到额度数据
    private void getMyHomeInfo() {
        // Credentials are reread through SPUtils on every call instead of being cached, so a login
        // completed elsewhere takes effect on the next resume.
        userId = (String) SPUtils.get(BorrowActivity.this, null, "user_id", "");
        tokenId = (String) SPUtils.get(BorrowActivity.this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            UserAPI.getInstance().getMyHomeInfo(new ProgressSubscriber(getMyHomeNext, BorrowActivity.this, "正在获取您的可用额度..."), userId, tokenId);
        } else {
            toLogin();

        }
    }

    private void newBorrow() {
        // The agreement checkbox gates submission; nothing is sent until it is checked.
        if (!mAgreeCb.isChecked()) {
            T.showShort(BorrowActivity.this, "请先同意借款费用协议！");

        } else {
            userId = (String) SPUtils.get(BorrowActivity.this, null, "user_id", "");
            tokenId = (String) SPUtils.get(BorrowActivity.this, null, "token_id", "");
            // Joined as model, release and app version with commas; for example, model X on
            // release 9 with app version 1.0 sends X,9,1.0.
            String deviceInfo = android.os.Build.MODEL + "," + android.os.Build.VERSION.RELEASE + "," + AppUtils.getVersionName(BorrowActivity.this);
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
                // Amount and term are sent as strings, such as "500" and "10", and the fixed "1"
                // is passed through as given.
                BorrowAPI.getInstance().newBorrow(new ProgressSubscriberWithError(newBorrowNext, BorrowActivity.this, "正在提交数据..."), userId, tokenId, "" + currentQuota, "" + currentTime, "1", deviceInfo);

            } else {
                //去登录
                toLogin();

            }
        }
    }

    private void getBorrowStatus() {
        userId = (String) SPUtils.get(BorrowActivity.this, null, "user_id", "");
        tokenId = (String) SPUtils.get(BorrowActivity.this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            BorrowAPI.getInstance().getBorrowStatus(new ProgressSubscriber(getBorrowStatusNext, BorrowActivity.this, "正在跳转..."), userId, tokenId);
        } else {
            toLogin();
        }

    }

    //设置额度
    private void setQuota() {
        // Maps the server quota onto the gates: 800 unlocks the 800 image, and 1000 unlocks both
        // 800 and 1000. A quota of 500 or any other value changes nothing, so 900 unlocks nothing
        // beyond 500.
        switch (quota) {
            case 500:

                break;
            case 800:
                isCanSelect800 = true;
                break;
            case 1000:
                isCanSelect800 = true;
                isCanSelect1000 = true;
                break;
        }
    }

    //用户选中什么额度 500 800 1000
    private void setBorrowQuota(int money) {
        // Re-tapping the selected amount changes nothing here, but the summary below is still
        // refreshed.
        if (money != currentQuota) {
            // 500 is selected without consulting any gate.
            if (500 == money) {
                currentQuota = money;
                mLoadMoney500Img.setImageResource(R.drawable.ic_load_money_select_500);
                mLoadMoney800Img.setImageResource(R.drawable.ic_load_money_normal_800);
                mLoadMoney1000Img.setImageResource(R.drawable.ic_load_money_normal_1000);

            } else if (800 == money) {
                if (isCanSelect800) {
                    currentQuota = money;
                    mLoadMoney500Img.setImageResource(R.drawable.ic_load_money_normal_500);
                    mLoadMoney800Img.setImageResource(R.drawable.ic_load_money_select_800);
                    mLoadMoney1000Img.setImageResource(R.drawable.ic_load_money_normal_1000);

                } else {
                    // A locked amount leaves currentQuota unchanged and offers a jump to the
                    // verification screen instead.
                    showAlertDialog("提示", "如需增加借款额度，请点击确定按钮完善认证信息。");

                }

            } else { //1000
                if (isCanSelect1000) {
                    currentQuota = money;
                    mLoadMoney500Img.setImageResource(R.drawable.ic_load_money_normal_500);
                    mLoadMoney800Img.setImageResource(R.drawable.ic_load_money_normal_800);
                    mLoadMoney1000Img.setImageResource(R.drawable.ic_load_money_select_1000);

                } else {
                    showAlertDialog("提示", "如需增加借款额度，请点击确定按钮完善认证信息。");

                }
            }
        }
        // Runs on every path so the summary always matches currentQuota, including after a refused
        // selection.
        setLiXi();
    }

    //设置利息
    private void setLiXi() {
        mBorrowAmountTxt.setText(currentQuota + "元");
        mBorrowPeriodTxt.setText(currentTime + "天");
        // Interest is 2% per day of the amount, truncated to whole yuan by the int cast:
        // 800*10*0.02 = 160 and 1000*10*0.02 = 200.
        mInterestAmountTxt.setText((int) (currentQuota * currentTime * 0.02) + "元");
        mRepayAmountTxt.setText(currentQuota + "元");
        // The end date is currentTime days ahead, as formatted by TimeUtils.
        mBorrowEndDateTxt.setText(TimeUtils.getDate(currentTime));
    }

    //弹出提示框，确定后跳转到信息认证
    private void showAlertDialog(String title, String message) {
        // A fresh layout and a fresh dialog are built on every call rather than reused.
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_info, null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        // The overload with four zero spacings removes the padding around the custom view.
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        // Must follow show(), because the dialog's child views can only be found after the dialog
        // has installed its content.
        setDialogView(title, message);
    }

    //设置文本
    private void setDialogView(String title, String message) {
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogContentTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_content_txt);
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById(R.id.dialog_confirm_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);

        mDialogTitleTxt.setText(title);
        mDialogContentTxt.setText(message);

        // Both buttons share one listener class that switches on the clicked id.
        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
        mDialogCancelBtn.setOnClickListener(new MyOnClickListener());

    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Confirm closes the dialog and opens the verification screen, while cancel only
            // closes it; a touch outside the dialog also dismisses it, as set in showAlertDialog.
            switch (v.getId()) {
                case R.id.dialog_confirm_btn:
                    mAlertDialog.dismiss();
                    toInfoAuth();
                    break;
                case R.id.dialog_cancel_btn:
                    mAlertDialog.dismiss();
                    break;
            }
        }
    }

    private void toWebPage(String path, String title) {
        Intent intent = new Intent(BorrowActivity.this, WebActivity.class);
        intent.putExtra("web_path", path);
        intent.putExtra("web_title", title);
        intent.putExtra("is_have_param", false);
        startActivity(intent);
    }

    private void toInfoAuth() {
        Intent intent = new Intent(BorrowActivity.this, InfoAuthActivity.class);
        startActivity(intent);
    }

    private void toQueryProgress(BorrowStatusData data) {
        Intent intent = new Intent(BorrowActivity.this, QueryProgressActivity.class);
        // Copies each status field under its own key for QueryProgressActivity to read.
        intent.putExtra("borrow_amount", data.getBorrowAmount());
        intent.putExtra("borrow_start_date", data.getBorrowStartDate());
        intent.putExtra("borrow_period", data.getBorrowPeriod());
        intent.putExtra("interest_amount", data.getInterestAmount());
        intent.putExtra("repay_amount", data.getRepayAmount());
        intent.putExtra("borrow_end_date", data.getBorrowEndDate());
        intent.putExtra("borrow_status_mean", data.getBorrowStatusMean());
        intent.putExtra("new_borrow", data.getNewBorrow());
        intent.putExtra("borrow_agreement", data.getBorrowAgreement());
        startActivity(intent);
    }

    private void toLogin() {
        Intent loginIntent = new Intent(BorrowActivity.this, LoginActivity.class);
        startActivity(loginIntent);
    }

    @OnClick({R.id.back_btn, R.id.confirm_btn, R.id.load_money_500_img, R.id.load_money_800_img, R.id.load_money_1000_img, R.id.borrow_agreement_txt})
    public void onClick(View view) {
        // Every id here is also registered by the binder, which routes those taps to this method
        // through a debouncing listener.
        switch (view.getId()) {
            case R.id.confirm_btn:
                newBorrow();
                break;
            case R.id.load_money_500_img:
                setBorrowQuota(500);
                break;
            case R.id.load_money_800_img:
                setBorrowQuota(800);
                break;
            case R.id.load_money_1000_img:
                setBorrowQuota(1000);
                break;
            case R.id.borrow_agreement_txt:
                // Opens the fee agreement page in WebActivity under its title.
                this.toWebPage("http://www.loanapp.example/static_pages/borrow_interest.html", "借款费用");
                break;
            case R.id.back_btn:
                // Back closes this screen through AppActivityManager rather than a direct finish
                // call.
                AppActivityManager.finishActivity(this);
                break;
        }
    }

}
