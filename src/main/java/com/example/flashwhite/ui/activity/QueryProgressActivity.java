/*
 * Shows a loan's progress details, all taken from string extras on the starting Intent. onCreate
 * sets the layout, binds the views through ButterKnife, then initView copies nine extras into a
 * BorrowStatusData and setBorrowInfo writes them into the text views while keeping the agreement
 * address for later. Tapping the agreement text opens WebActivity with that address, and back and
 * cancel both close the screen through AppActivityManager.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.dto.remote.BorrowStatusData;
import com.example.flashwhite.ui.AppActivityManager;

/**
 * 进度查询
 */

public class QueryProgressActivity extends BaseActivity{

    /**
     * The bound fields are package-visible because the view binder assigns them directly in bind
     * and nulls them in unbind.
     */
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.borrow_amount_txt)
    TextView mBorrowAmountTxt;
    @BindView(R.id.borrow_start_date_txt)
    TextView mBorrowStartDateTxt;
    @BindView(R.id.borrow_period_txt)
    TextView mBorrowPeriodTxt;
    @BindView(R.id.interest_amount_txt)
    TextView mInterestAmountTxt;
    @BindView(R.id.borrow_end_date_txt)
    TextView mBorrowEndDateTxt;
    @BindView(R.id.repay_amount_txt)
    TextView mRepayAmountTxt;
    @BindView(R.id.borrow_status_mean_txt)
    TextView mBorrowStatusMeanTxt;
    @BindView(R.id.borrow_agreement_txt)
    TextView mBorrowAgreementTxt;
    @BindView(R.id.new_borrow_txt)
    TextView mNewBorrowTxt;
    @BindView(R.id.cancel_btn)
    Button mCancelBtn;

    /**
     * Set in setBorrowInfo from the "borrow_agreement" extra and read when the agreement text is
     * tapped; it is null if the extra was not supplied.
     */
    private String borrowAgreement;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_query_progress);
        // Binding must follow setContentView so the views exist, and it must precede the next
        // line, which uses mHeaderTitleTxt.
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("进度查询");
        initView();
    }
    //初始化数据
    private void initView() {
        // The data object is filled only from the Intent; this screen fetches nothing itself.
        BorrowStatusData borrowStatusData = new BorrowStatusData();
        // Each extra the caller did not put on the Intent arrives as null from getStringExtra.
        final Intent i = getIntent();
        //借款金额
        borrowStatusData.setBorrowAmount(i.getStringExtra("borrow_amount"));
        //起息日期
        borrowStatusData.setBorrowStartDate(i.getStringExtra("borrow_start_date"));
        //借款期限
        borrowStatusData.setBorrowPeriod(i.getStringExtra("borrow_period"));
        //利息
        borrowStatusData.setInterestAmount(i.getStringExtra("interest_amount"));
        //还款本息
        borrowStatusData.setRepayAmount(i.getStringExtra("repay_amount"));
        //还款截止日
        borrowStatusData.setBorrowEndDate(i.getStringExtra("borrow_end_date"));
        //借款状态
        borrowStatusData.setBorrowStatusMean(i.getStringExtra("borrow_status_mean"));
        //新借款
        borrowStatusData.setNewBorrow(i.getStringExtra("new_borrow"));
        //借款协议地址
        borrowStatusData.setBorrowAgreement(i.getStringExtra("borrow_agreement"));

        // Views are filled only after every field has been copied from the Intent.
        setBorrowInfo(borrowStatusData);
    }
    //设置借款信息
    private void setBorrowInfo(BorrowStatusData data) {
        mBorrowAmountTxt.setText(data.getBorrowAmount());
        mBorrowStartDateTxt.setText(data.getBorrowStartDate());
        mBorrowPeriodTxt.setText(data.getBorrowPeriod());
        mInterestAmountTxt.setText(data.getInterestAmount());
        mRepayAmountTxt.setText(data.getRepayAmount());
        mBorrowEndDateTxt.setText(data.getBorrowEndDate());
        mBorrowStatusMeanTxt.setText(data.getBorrowStatusMean());
        borrowAgreement = data.getBorrowAgreement();
        // The new-borrow text is replaced only when a non-empty value was passed, so otherwise the
        // layout's own text stays on screen.
        if(!TextUtils.isEmpty(data.getNewBorrow())){
            mNewBorrowTxt.setText(data.getNewBorrow());
        }
    }
    //借款合同页面
    private void toBorrowAgreement(){
        // WebActivity receives the stored agreement address, a fixed title, and is_have_param set
        // to false.
        Intent i = new Intent(QueryProgressActivity.this, WebActivity.class);
        i.putExtra("web_path", borrowAgreement);
        i.putExtra("web_title", "借款协议");
        i.putExtra("is_have_param", false);
        startActivity(i);
    }
    /**
     * These three ids are the views the binder gave listeners to, and each arrives here with its
     * own view, so the switch picks the action by id.
     */
    @OnClick({R.id.back_btn, R.id.borrow_agreement_txt, R.id.cancel_btn})
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Back and cancel have the same effect: both close this screen.
                AppActivityManager.finishActivity(this);
                break;
            case R.id.borrow_agreement_txt:
                toBorrowAgreement();
                break;
            case R.id.cancel_btn:
                AppActivityManager.finishActivity(this);
                break;
        }
    }
}
