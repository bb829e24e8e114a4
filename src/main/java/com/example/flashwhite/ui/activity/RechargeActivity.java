/*
 * Lets the user top up an account by at most the repayment amount passed in the "repay_amount"
 * extra. onCreate closes the screen when that amount is zero or less; otherwise it shows the
 * amount and prepares the listener for the deposit response. Confirm runs submit, which checks the
 * typed amount, reads the user and token ids through SPUtils and, if both are present, calls
 * PayAPI.createHostingDeposit under a ProgressSubscriber. On success the returned HTML goes to
 * SinaRechargeActivity and this screen closes, while missing ids send the user to LoginActivity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.PayAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.dto.remote.HtmlUrl;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity{

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.recharge_money_txt)
    TextView mRechargeMoneyTxt;
    @BindView(R.id.recharge_edt)
    EditText mRechargeEdt;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    /**
     * Upper limit for the typed amount; it defaults to 0 when the extra is absent, which closes
     * the screen in onCreate.
     */
    private double repayAmount;

    private String tokenId;
    private String userId;

    /**
     * Built in onCreate by setRequestNext and handed to every ProgressSubscriber created in
     * createHostingDeposit.
     */
    private SubscriberOnNextListener createHostingDepositNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("充值");
        repayAmount = getIntent().getDoubleExtra("repay_amount", 0);
        // onCreate carries on after this call returns, so the amount text and the response
        // listener are still set up.
        if(repayAmount<=0){
            T.showShort(this, "余额充足，无需充值");
            AppActivityManager.finishActivity(this);
        }
        // The double is shown through string concatenation, so 120.5 displays as "120.5" and 100
        // as "100.0".
        mRechargeMoneyTxt.setText(repayAmount+"");
        setRequestNext();
    }

    private void setRequestNext(){
        // onNext receives the HtmlUrl parsed from a successful deposit request.
        createHostingDepositNext = new SubscriberOnNextListener<HtmlUrl>(){

            @Override
            public void onNext(HtmlUrl data) {
                //新浪webView页面充值数据
                Intent i = new Intent(RechargeActivity.this, SinaRechargeActivity.class);
                // The HTML page from the response is passed whole to the next screen under the
                // "html" extra.
                i.putExtra("html", data.getHtml());
                startActivity(i);
                // This screen closes once the recharge page starts, so going back from that page
                // does not return here.
                AppActivityManager.finishActivity(RechargeActivity.this);
            }
        };
    }
    //提交充值
    private void submit() {
        // Trimming makes input of only spaces count as empty and reach the final else branch.
        String amount = mRechargeEdt.getText().toString().trim();
        if(!TextUtils.isEmpty(amount)){
            Double money;
            try {
                money = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                money = 0d;    // a lone decimal point is no amount
            }
            // Amounts above repayAmount are rejected, and an equal amount is allowed. With
            // repayAmount 120.5, an input of 120.5 is sent and 121 is refused. Nothing is sent
            // for no amount.
            if(money<=0){
                mRechargeEdt.setError("请输入正确的金额");
                T.showShort(this, "请输入正确的金额");
            }else if(money>repayAmount){
                mRechargeEdt.setError("输入金额不能大于还款金额");
                T.showShort(this, "输入金额不能大于还款金额");
            }else{
                // The amount is sent as a formatted double, so typing 50 sends "50.0".
                createHostingDeposit(money+"");
            }
        }else{
            mRechargeEdt.setError("输入金额不能为空");
            T.showShort(this, "输入金额不能为空");
        }
    }

    //新浪Web页面充值
    private void createHostingDeposit(String amount) {
        // Both ids default to an empty string, so a missing id leads to the login branch below.
        userId = (String) SPUtils.get(this, null, "user_id","");
        tokenId = (String) SPUtils.get(this, null, "token_id","");
        if(TextUtils.isEmpty(userId)||TextUtils.isEmpty(tokenId)){
            // This screen stays open behind the login screen, so after logging in the user can
            // press confirm again.
            toLogin();
        }else {
            // ProgressSubscriber shows the "正在提交..." message while the request runs and passes the
            // result to createHostingDepositNext.onNext.
            PayAPI.getInstance().createHostingDeposit(
                    new ProgressSubscriber(createHostingDepositNext, this,"正在提交..."), userId, tokenId, amount);
        }
    }

    private void toLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    /**
     * Both ids match the views the binder gave listeners to; the switch picks the action by the
     * clicked view's id.
     */
    @OnClick({R.id.back_btn, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            case R.id.confirm_btn:
                submit();
                break;
        }
    }
}
