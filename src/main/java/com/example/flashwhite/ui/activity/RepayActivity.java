/*
 * Shows the signed-in user's current repayment. It reads the stored user and token ids, asks
 * BorrowAPI for repayment info, fills in the amounts and the due date, and enables or greys out
 * the recharge and repay buttons by comparing the balance with the amount due. A help page loads
 * in an embedded WebView. Error codes from the repay-info request lead either to a borrow-status
 * query, which opens QueryProgressActivity and closes this screen, or to bank-card authentication.
 * Once the screen has been paused, each later resume schedules one silent refresh five seconds on,
 * and pausing cancels it.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.BorrowAPI;
import com.example.flashwhite.api.subscribers.MySubscriberWithError;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.dto.remote.BorrowStatusData;
import com.example.flashwhite.dto.remote.RepayInfoData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.NetUtils;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

/**
 * 还款界面
 */
public class RepayActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.borrow_amount_txt)
    TextView mBorrowAmountTxt;
    @BindView(R.id.repay_amount_txt)
    TextView mRepayAmountTxt;
    @BindView(R.id.sina_amount_txt)
    TextView mSinaAmountTxt;
    @BindView(R.id.repay_date_txt)
    TextView mRepayDateTxt;
    @BindView(R.id.recharge_btn)
    Button mRechargeBtn;
    @BindView(R.id.repay_btn)
    Button mRepayBtn;
    @BindView(R.id.repay_web)
    WebView mRepayWeb;
    private String borrowAmount;//借款金额
    /**
     * Starts at 0.0 and keeps its last parsed value whenever a response leaves this field empty.
     */
    private double repayAmount = 0.00;//还款金额
    private double sinaBalance = 0.00;//新浪金账户

    private String userId;
    private String tokenId;

    private SubscriberOnNextListener getBorrowStatusNext;//借款信息接口
    private SubscriberOnNextWithErrorListener repayInfoNext;//还款信息接口
    /**
     * Stays true until the first pause, so the resume that follows onCreate, whose data is already
     * being fetched, does not schedule a second request.
     */
    private boolean isFirstIn = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay);
        // Binding must come before the title is set, and setRequestNext must run before
        // getRepayInfo so that the listener handed to the subscriber is not null.
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("还款");
        setRequestNext();
        initView();
        getRepayInfo(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: open the screen (fetch with progress, resume does nothing), go to recharge
        // (pause clears the flag), come back, and 5000 ms later message 0 triggers
        // getRepayInfo(true).
        if(!isFirstIn)
            mHandler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirstIn = false;
        // The next resume schedules the refresh again.
        mHandler.removeMessages(0);
    }

    /**
     * Bound to the thread that constructs the activity, so the refresh and its UI updates run
     * there; message 0 is the only one handled.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getRepayInfo(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置请求回调对象
     */
    private void setRequestNext() {

        // A successful result, even a null one, goes to setView, which handles the null case.
        repayInfoNext = new SubscriberOnNextWithErrorListener<RepayInfoData>() {
            @Override
            public void onNext(RepayInfoData result) {
                setView(result);
            }

            @Override
            public void onError(String e) {
                // The expected form is "Message::<code>:<text>". For example, "Message::302:x"
                // becomes "302:x", then ["302","x"], giving code 302 and bank-card authentication.
                // Codes 300 and 301 both query the borrow status, and any other string or code is
                // ignored.
                if(e!=null && e.startsWith("Message::")){
                    String[] msgs = e.replace("Message::","").split(":");
                    int errorCode = Integer.parseInt(msgs[0]);
                    switch (errorCode){
                        case 300:
                            getBorrowStatus();
                            break;
                        case 301:
                            getBorrowStatus();
                            break;
                        case 302:
                            toBankAuth();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        getBorrowStatusNext = new SubscriberOnNextListener<BorrowStatusData>() {
            @Override
            public void onNext(BorrowStatusData borrowStatusData) {
                // A null status leaves the user on this screen.
                if(borrowStatusData!=null){
                    toQueryProgress(borrowStatusData);
                }
            }
        };

    }

    /**
     * 获取还款界面信息
     */
    private void getRepayInfo(boolean isAgain) {
        // Credentials are read again on every call. If either is empty, the login screen opens on
        // top and this activity stays open underneath.
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            // A refresh uses MySubscriberWithError, which gets no progress message. The first load
            // uses ProgressSubscriberWithError with a loading text. Both report to repayInfoNext.
            if(isAgain){
                BorrowAPI.getInstance().repayInfo(new MySubscriberWithError<RepayInfoData>
                        (repayInfoNext, this),userId,tokenId);
            }else{
                BorrowAPI.getInstance().repayInfo(new ProgressSubscriberWithError<RepayInfoData>
                        (repayInfoNext, this,"正在获取还款信息..."),userId,tokenId);
            }
        }
    }

    private void initView() {
        WebSettings ws = mRepayWeb.getSettings();
        ws.setBuiltInZoomControls(true);    //设置支持缩放
        ws.setJavaScriptEnabled(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // The help page is requested only if a connection exists when the view is set up, and
        // nothing retries it later.
        if (NetUtils.isConnected(this)) {
            mRepayWeb.loadUrl("http://api.lender.example/static_pages/repay-help.html");
        }
        // Returning true after loading the URL here keeps link navigation inside this WebView
        // instead of handing it to another app.
        mRepayWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void setView(RepayInfoData repayInfoData) {
        // A null result shows a toast and closes the screen, so the field updates below never see
        // null.
        if (repayInfoData == null) {
            T.showShort(this, "数据获取失败，请重试");
            AppActivityManager.finishActivity(this);
            return;
        }
        borrowAmount = repayInfoData.getBorrowAmount();
        // An empty value keeps the previous amount, which is 0.0 on first load.
        if (!TextUtils.isEmpty(repayInfoData.getRepayAmount()+"")) {
            repayAmount = Double.parseDouble(repayInfoData.getRepayAmount()+"");
        }
        if (!TextUtils.isEmpty(repayInfoData.getBalance())) {
            sinaBalance = Double.parseDouble(repayInfoData.getBalance());
        }
        // The doubles are concatenated directly, so a due amount of 100 shows as "￥100.0".
        mBorrowAmountTxt.setText("￥" + borrowAmount);
        mRepayAmountTxt.setText("￥" + repayAmount);
        mSinaAmountTxt.setText("￥" + sinaBalance);
        mRepayDateTxt.setText(repayInfoData.getBorrowEndDate());
        // Worked cases: balance 50 and due 100 enable both buttons. Balance 150 and due 100 grey
        // out recharge and show a toast. Balance 0 and due 0 first disable repay, then 0 >= 0
        // re-enables it and greys out recharge.
        if(sinaBalance<=0){
            mRepayBtn.setClickable(false);
            mRepayBtn.setBackgroundResource(R.drawable.circle_corner_btn_gray);
        }else{
            mRepayBtn.setClickable(true);
            mRepayBtn.setBackgroundResource(R.drawable.circle_corner_btn);
        }
        if (sinaBalance >= repayAmount) {
            T.showShort(this, "您账号的余额已足够还款，请点击一键还款进行还款");
            mRechargeBtn.setClickable(false);
            mRechargeBtn.setBackgroundResource(R.drawable.circle_corner_btn_gray);
            mRepayBtn.setClickable(true);
            mRepayBtn.setBackgroundResource(R.drawable.circle_corner_btn);
        } else {
            mRechargeBtn.setClickable(true);
            mRechargeBtn.setBackgroundResource(R.drawable.circle_corner_btn);
        }
    }


    /**
     *  获取借款进度信息状态
     */
    private void getBorrowStatus() {
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            toLogin();
        } else {
            // Unlike the repay-info refresh, this request always shows a progress message, and its
            // result reaches getBorrowStatusNext.
            BorrowAPI.getInstance().getBorrowStatus(new ProgressSubscriber<BorrowStatusData>
                    (getBorrowStatusNext,this,"正在获取借款信息..."),userId,tokenId);
        }
    }

    private void toRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class);
        // The amount goes as a double extra under "repay_amount", as last parsed by setView.
        intent.putExtra("repay_amount", repayAmount);
        startActivity(intent);
    }

    private void toRepayMoney() {
        Intent intent = new Intent(this, RepayMoneyActivity.class);
        startActivity(intent);
    }

    private void toRepay() {
        Intent intent = new Intent(this, RepayActivity.class);
        startActivity(intent);
    }

    /**
     * Copies the status fields into extras and then finishes this screen, so going back from the
     * progress screen does not return here.
     */
    private void toQueryProgress(BorrowStatusData borrowStatusData) {
        Intent intent = new Intent(this, QueryProgressActivity.class);
        intent.putExtra("borrow_amount", borrowStatusData.getBorrowAmount());
        intent.putExtra("borrow_start_date", borrowStatusData.getBorrowStartDate());
        intent.putExtra("borrow_period", borrowStatusData.getBorrowPeriod());
        intent.putExtra("interest_amount", borrowStatusData.getInterestAmount());
        intent.putExtra("repay_amount", borrowStatusData.getRepayAmount());
        intent.putExtra("borrow_end_date", borrowStatusData.getBorrowEndDate());
        intent.putExtra("borrow_status_mean", borrowStatusData.getBorrowStatusMean());
        intent.putExtra("borrow_agreement", borrowStatusData.getBorrowAgreement());
        startActivity(intent);
        AppActivityManager.finishActivity(this);
    }

    private void toBankAuth() {
        Intent intent = new Intent(this, BankcardAuthActivity.class);
        startActivity(intent);
    }

    private void toNetworkAuth() {
        Intent intent = new Intent(this, NetAuthMobileActivity.class);
        startActivity(intent);
    }

    private void toWeb(String path) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_path", path);
        intent.putExtra("is_have_param", false);
        startActivity(intent);
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Each branch repeats setView's balance checks, so a tap that still reaches this handler gets
     * a toast instead of a navigation. For example, balance 0 on repay only shows the
     * insufficient-balance message.
     */
    @OnClick({R.id.back_btn, R.id.recharge_btn, R.id.repay_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                if (sinaBalance < repayAmount) {
                    toRecharge();
                } else {
                    T.showShort(this, "您账号的余额已足够还款,请点击一键还款按钮还款");
                }
                break;
            case R.id.repay_btn:
                if (sinaBalance <= 0.00) {
                    T.showShort(this, "账户余额不足，请充值！");
                } else {
                    toRepayMoney();
                }
                break;
            case R.id.back_btn:
                // Closes the screen through AppActivityManager rather than calling finish
                // directly.
                AppActivityManager.finishActivity(this);
                break;
            default:
                break;
        }
    }
}
