/*
 * Shows the signed-in user's borrow records in a list. onCreate binds the views, builds the result
 * listener, attaches an empty adapter and then requests the data. getData passes
 * getBorrowHistoryNext to the request, so setRequestNext must run first. If no user id or token is
 * stored, it opens the login screen and closes itself instead. setData turns a successful response
 * into one map per record for the adapter. A null list or an error with code 300 hides the list
 * and shows mBackImageLayout as the empty page.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.BorrowAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.dto.remote.BorrowHistoryData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.adapter.BorrowHistoryAdapter;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BorrowHistoryActivity extends BaseActivity {

    private static final String TAG = "BorrowHistoryActivity";

    /**
     * Built once in setRequestNext and given to every history request; it passes results to
     * setData and errors to the parsing in onError.
     */
    private SubscriberOnNextWithErrorListener getBorrowHistoryNext;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.history_listview)
    ListView mHistoryListview;
    @BindView(R.id.back_image_layout)
    LinearLayout mBackImageLayout;

    private BorrowHistoryAdapter mBorrowHistoryAdapter;
    //ListView显示的数据
    private List<Map<String, Object>> mMapListData;
    private String userId;
    private String tokenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        //绑定
        ButterKnife.bind(this);

        mHeaderTitleTxt.setText("历史记录");

        // Created before any response arrives, so setData can append rows to it and hand the same
        // list to the adapter.
        mMapListData = new ArrayList<Map<String, Object>>();
        setRequestNext();

        initView();
        getData();
    }

    private void setRequestNext() {
        getBorrowHistoryNext = new SubscriberOnNextWithErrorListener<List<BorrowHistoryData>>() {
            @Override
            public void onNext(List<BorrowHistoryData> borrowHistories) {
                setData(borrowHistories);
            }

            @Override
            public void onError(String msg) {
                // Only errors shaped like "Message::<code>:<text>" are handled, and any other or
                // null message is ignored. For "Message::300:none" the prefix is removed and the
                // split gives ["300", "none"]. "none" is then toasted and the empty page is shown.
                // With limit -1, empty parts are kept, and any text after a further colon is not
                // shown.
                if (msg != null && msg.startsWith("Message::")) {
                    String[] msgs = msg.replace("Message::", "").split(":", -1);
                    int errorCode = Integer.parseInt(msgs[0]);
                    T.showShort(BorrowHistoryActivity.this, msgs[1]);
                    //错误码300时显示空记录页面
                    if (300 == errorCode) {
                        L.e(TAG, "errorCode = 300");
                        mBackImageLayout.setVisibility(View.VISIBLE);
                        mHistoryListview.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    private void initView() {
        mBorrowHistoryAdapter = new BorrowHistoryAdapter(this);
        mHistoryListview.setAdapter(mBorrowHistoryAdapter);
    }

    private void getData() {
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        // Both values are read with "" as the default, so a missing entry counts as logged out and
        // leads to toLogin.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            // The subscriber receives the shared listener, this activity and the loading text, and
            // the user id and token go with the request.
            BorrowAPI.getInstance().getBorrowHistory2(
                    new ProgressSubscriberWithError<List<BorrowHistoryData>>
                            (getBorrowHistoryNext, BorrowHistoryActivity.this, "正在获取历史记录..."),
                    userId, tokenId);
        }else{
            toLogin();
        }

    }

    /**
     * Each BorrowHistoryData holds a date and a list of ValueBean records. Each record becomes one
     * row, and that row also carries its group's date.
     */
    private void setData(List<BorrowHistoryData> borrowHistories) {
        L.e(TAG, "setData started");
        // A null list is treated the same as error 300. An empty list instead leaves the list
        // visible and adds no rows.
        if (borrowHistories == null) {
            L.e(TAG, "setData borrowHistories == null");
            mBackImageLayout.setVisibility(View.VISIBLE);
            mHistoryListview.setVisibility(View.GONE);
        } else {
            mBackImageLayout.setVisibility(View.GONE);
            mHistoryListview.setVisibility(View.VISIBLE);
            for (int i = 0; i < borrowHistories.size(); i++) {
                for (int j = 0; j < borrowHistories.get(i).getValue().size(); j++) {
                    BorrowHistoryData.ValueBean valueBean = borrowHistories.get(i).getValue().get(j);
                    Map<String, Object> historyMap = new HashMap<String, Object>();
                    //借款状态：6借款取消，7借款失败，10借款成功，其余按审核未通过处理
                    int status = Integer.parseInt(valueBean.getBorrowStatus());
                    String borrowAmount = valueBean.getBorrowAmount();
                    String borrowPeriod = valueBean.getBorrowPeriod();
                    String borrowInfo;
                    String borrowTime = valueBean.getBorrowTime();
                    // Drops the first five characters of a non-empty time, so a 16-character value
                    // keeps its last 11. An empty or null time is stored unchanged.
                    if (!TextUtils.isEmpty(borrowTime)) {
                        borrowTime = borrowTime.substring(5, borrowTime.length());
                    }
                    // A status such as 8 falls to default and gets the audit-failed text. Its
                    // title is 借款失败, the same title as status 7 but with a different body.
                    switch (status) {
                        case 6:
                            borrowInfo = "申请借款的金额为" + borrowAmount +
                                    "，期限为" + borrowPeriod + "天，借款申请取消。";
                            historyMap.put("borrow_title", "借款取消");
                            break;
                        case 7:
                            borrowInfo = "申请借款的金额为" + borrowAmount +
                                    "，期限为" + borrowPeriod + "天，放款失败，借款取消。";
                            historyMap.put("borrow_title", "借款失败");
                            break;
                        case 10:
                            borrowInfo = "申请借款的金额为" + borrowAmount +
                                    "，期限为" + borrowPeriod + "天，借款成功。";
                            historyMap.put("borrow_title", "借款成功");
                            break;

                        default:
                            borrowInfo = "申请借款的金额为" + borrowAmount +
                                    "，期限为" + borrowPeriod + "天，" +
                                    "资料审核未通过，借款失败。";
                            historyMap.put("borrow_title", "借款失败");
                            break;
                    }
                    historyMap.put("borrow_info", borrowInfo);
                    // The amount gets a yen prefix for display, while borrowInfo above uses the
                    // bare amount.
                    historyMap.put("borrow_amount", "￥" + borrowAmount);
                    historyMap.put("borrow_date", borrowHistories.get(i).getDate());
                    historyMap.put("borrow_time", borrowTime);
                    mMapListData.add(historyMap);
                }
            }
            L.e(TAG, "setData mMapListData.size = " + mMapListData.size());
            // The adapter is given the whole list built so far, and notifyDataSetChanged makes the
            // ListView redraw it.
            mBorrowHistoryAdapter.setData(mMapListData);
            mBorrowHistoryAdapter.notifyDataSetChanged();
        }
    }

    //跳转到登录界面
    private void toLogin() {
        // Reached only from getData, when the stored user id or token is empty.
        Intent intent = new Intent(BorrowHistoryActivity.this, LoginActivity.class);
        startActivity(intent);
        AppActivityManager.finishActivity(this);
    }

    //返回按钮
    @OnClick(R.id.back_btn)
    public void onClick() {
        // Wired only to back_btn; the list and the empty-page layout have no click handling here.
        AppActivityManager.finishActivity(this);
    }
}
