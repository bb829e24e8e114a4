/*
 * Shows the current loan's amount due and the bound bank card, takes a repayment amount and
 * submits it. onCreate binds the views, installs the text watcher, builds the two response
 * listeners and then requests the card data. That response fills repayAmount and borrowCode, which
 * both the watcher and submit read. Submit checks the typed amount against repayAmount and, when
 * it is valid, sends it with borrowCode. A successful reply opens SinaRepayMoneyActivity with the
 * returned HTML and closes this screen. If the stored credentials are missing, the login screen
 * opens instead of any request.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.PayAPI;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.dto.remote.GetBankCardData;
import com.example.flashwhite.dto.remote.HtmlUrl;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.math.BigDecimal;

public class RepayMoneyActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.repay_amount_txt)
    TextView mRepayAmountTxt;
    @BindView(R.id.bunding_btn)
    ToggleButton mBundingBtn;
    @BindView(R.id.bankcard_info_txt)
    TextView mBankcardInfoTxt;
    @BindView(R.id.bankcard_bind_txt)
    TextView mBankcardBindTxt;
    @BindView(R.id.rest_money_txt)
    TextView mRestMoneyTxt;
    @BindView(R.id.repay_money_edt)
    EditText mRepayMoneyEdt;
    @BindView(R.id.repay_money_txt)
    TextView mRepayMoneyTxt;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    /**
     * Read again from SPUtils before each request rather than reused from an earlier read.
     */
    private String userId,tokenId;

    private double  repayAmount ;//应还金额
    private SubscriberOnNextListener getMyBankCardNext;
    private SubscriberOnNextWithErrorListener repaymentNext;
    /**
     * Set from the card response and sent with the repayment; it stays null until that response
     * arrives.
     */
    private String borrowCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_money);
        // Binding must come before the next lines, which use the bound header and edit-text
        // fields.
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("还款");
        mRepayMoneyEdt.addTextChangedListener(mTextWatcher);

        // The listeners are built first because getMyBankCard hands getMyBankCardNext to its
        // subscriber straight away; in the other order it would receive null.
        setRequestNext();
        getMyBankCard();
    }


    private void setRequestNext() {
        getMyBankCardNext = new SubscriberOnNextListener<GetBankCardData>() {
            @Override
            public void onNext(GetBankCardData data) {
                // A null result leaves the labels and repayAmount at their defaults, so the amount
                // due stays 0.
                if (null != data){
                    setView(data);
                }
            }
        };
        repaymentNext = new SubscriberOnNextWithErrorListener<HtmlUrl>() {
            @Override
            public void onNext(HtmlUrl data) {

                // The returned HTML is passed on under the "html" extra, and this screen is
                // finished after the next one starts.
                Intent intent = new Intent(RepayMoneyActivity.this, SinaRepayMoneyActivity.class);
                intent.putExtra("html",data.getHtml());
                startActivity(intent);
                AppActivityManager.finishActivity(RepayMoneyActivity.this);
            }

            @Override
            public void onError(String error) {
                // Only errors that start with "Message::" are shown. After the prefix is removed,
                // the rest is split on colons and the second piece is shown. For example,
                // "Message::E1:Card declined" splits into "E1" and "Card declined", so "Card
                // declined" is shown.
                if (null != error && error.startsWith("Message::")) {
                    String[] msgs = error.replace("Message::", "").split(":", -1);
                    if (!TextUtils.isEmpty(msgs[1])) {
                        T.showShort(RepayMoneyActivity.this, msgs[1]);
                    }
                }
            }
        };

    }

    private void getMyBankCard(){
        userId = (String) SPUtils.get(this,null,"user_id","");
        tokenId = (String) SPUtils.get(this,null,"token_id","");
        // If either value is empty, the login screen opens and no request is made; this screen
        // stays open beneath it.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)){
            toLogin();
        }else {
            UserAPI.getInstance().getMyBankCard(new ProgressSubscriber(getMyBankCardNext, this,"正在获取数据..."),userId,tokenId);
        }
    }

    private void setView(GetBankCardData data){
        // The amount is parsed through its string form; an amount of 1200.5 gives repayAmount
        // 1200.5, and both labels below show "1200.5".
        if (!TextUtils.isEmpty(data.getAmount()+"")){
            repayAmount=Double.parseDouble(data.getAmount()+"");
        }
        borrowCode = data.getBorrowCode();
        String bankName = data.getBankName();
        String bankStr = data.getBankStr();
        mBankcardInfoTxt.setText(bankName+" "+bankStr);
        mBankcardBindTxt.setText("已绑定");
        // Whenever a card response arrives, the card is shown as bound and the toggle is checked.
        mBundingBtn.setChecked(true);
        mRepayAmountTxt.setText(repayAmount +"");
        mRestMoneyTxt.setText(repayAmount +"");
    }


    /**
     * Reached through the debounced listeners the binder attaches. Confirm validates and submits;
     * back finishes the screen through AppActivityManager.
     */
    @OnClick({R.id.back_btn, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                submit();
                break;
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
        }
    }

    /**
     * Created with the instance, so it already exists when onCreate registers it.
     */
    TextWatcher mTextWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Mirrors the input live. Empty input shows 0 and the full amount as remaining, and
            // input above the amount due shows a remaining amount of 0.
            mRepayMoneyTxt.setText(editable);
            String inputMoney=mRepayMoneyEdt.getText().toString();
            if (TextUtils.isEmpty(inputMoney)) {
                mRepayMoneyTxt.setText("0");
                mRestMoneyTxt.setText(repayAmount + "");
            }else {
                double inputMoneyDou;
                try {
                    inputMoneyDou = Double.parseDouble(inputMoney);
                } catch (NumberFormatException e) {
                    return;    // a lone decimal point is not yet an amount
                }
                // Both values go through their decimal strings so the subtraction is exact. With
                // 0.3 due and 0.1 typed, plain double subtraction gives 0.19999999999999998, while
                // this gives 0.2.
                BigDecimal repayBD = new BigDecimal(Double.toString(repayAmount));
                BigDecimal inputMoneyBD = new BigDecimal(Double.toString(inputMoneyDou));
                if (inputMoneyDou <= repayAmount) {
                    double restMoney = repayBD.subtract(inputMoneyBD).doubleValue();
                    mRestMoneyTxt.setText("" + restMoney);
                }else{
                    mRepayMoneyTxt.setText(mRepayMoneyEdt.getText().toString());
                    mRestMoneyTxt.setText("0");
                }
            }
        }
    };

    private void submit() {
        // Text of spaces only passes the empty check below, then fails to parse after trimming and
        // so is treated as 0.
        String inputMoney=mRepayMoneyEdt.getText().toString();
        if (!TextUtils.isEmpty(inputMoney)) {
            Double money;
            try {
                money = Double.parseDouble(inputMoney.trim());
            } catch (NumberFormatException e) {
                money = 0d;    // a lone decimal point is no amount
            }
            // An amount equal to the amount due is accepted as full repayment. No amount, or a
            // larger one, is refused; before the card data has come the amount due is 0.
            if (money <= 0) {
                mRepayMoneyEdt.setError("请输入正确的金额");
                T.showShort(this, "请输入正确的金额");
            } else if (money > repayAmount) {
                mRepayMoneyEdt.setError("输入金额不能大于应还金额");
                T.showShort(this, "输入金额不能大于应还金额");
            } else {
                repayment(money);
            }
        } else {
            mRepayMoneyEdt.setError("输入金额不能为空");
            T.showShort(this, "输入金额不能为空");
        }

    }

    //还款
    private void repayment(double repayMoney){
        // The credentials are read again at submit time, so a value stored after this screen
        // opened is the one used.
        userId = (String) SPUtils.get(this,null,"user_id","");
        tokenId = (String) SPUtils.get(this,null,"token_id","");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)){
            toLogin();
        }else {
            // ProgressSubscriberWithError sends the reply to repaymentNext. Its onNext moves on to
            // the payment page, and its onError shows the server message.
            PayAPI.getInstance().repayment(new ProgressSubscriberWithError(repaymentNext,this,"正在提交..."),userId,tokenId,repayMoney,borrowCode);
        }
    }


    /**
     * Only starts the login screen; this activity is not finished.
     */
    private void toLogin(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

}
