/*
 * Shows the user's system messages in a paged list, with pull-down refresh and pull-up load more.
 * onCreate binds the views, builds the response listener, sets up the adapter and both gesture
 * listeners, then requests page 1. Each request reads the user id and token from preferences and
 * goes through MessageAPI with a progress subscriber. The fields page, refreshType and hasData
 * link the gestures to the callbacks: the listeners set them before a request, and setData and
 * onError read them to replace or append, to stop the right indicator and to roll the page back.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.example.flashwhite.api.impl.MessageAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.dto.remote.SystemMessage;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.adapter.MessageCenterAdapter;
import com.example.flashwhite.ui.view.RefreshLayout;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.message_center_list)
    ListView mMessageCenterList;
    @BindView(R.id.swipe_refresh_layout)
    RefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.back_image_layout)
    LinearLayout mBackImageLayout;
    /**
     * Built once in setRequestNext and handed to every request's subscriber, so onCreate must call
     * setRequestNext before getData.
     */
    private SubscriberOnNextWithErrorListener getMessageNext;
    /**
     * Holds only the latest request's subscriber, so onDestroy can dismiss its progress dialog.
     */
    private ProgressSubscriberWithError<List<SystemMessage>> mProgressSubscriberWithError;
    private String tokenId;
    private String userId;
    /**
     * On a refresh this becomes the response list object itself, and later pull-ups append into
     * that object.
     */
    private List<SystemMessage> systemMessages;
    private MessageCenterAdapter mMessageCenterAdapter;
    /**
     * One-based page of the latest request: pull-up raises it before asking, pull-down resets it
     * to 1, and a failed pull-up lowers it again.
     */
    private int page = 1;
    /**
     * Picks whether setData replaces or appends, and which indicator to stop. It starts as
     * PULL_DOWN_TO_REFRESH, so the first load replaces the list.
     */
    private int refreshType = PULL_DOWN_TO_REFRESH;
    private static final int PULL_UP_TO_LOAD = 0;
    private static final int PULL_DOWN_TO_REFRESH = 1;
    /**
     * Set to false once code 300 arrives for page 1. After that, pull-up sends no request until a
     * pull-down, which always reloads page 1, sets it back.
     */
    private boolean hasData = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Must run before the title is set, since the view fields stay null until bound.
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText("消息中心");
        systemMessages = new ArrayList<>();
        setRequestNext();
        initView();
        getData(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a request has been made; otherwise the last request's progress dialog is
        // closed along with the screen.
        if (mProgressSubscriberWithError != null) {
            mProgressSubscriberWithError.dismissProgressDialog();
            mProgressSubscriberWithError = null;
        }
    }

    private void setRequestNext() {
        getMessageNext = new SubscriberOnNextWithErrorListener<List<SystemMessage>>() {
            @Override
            public void onNext(List<SystemMessage> data) {
                setData(data);
            }

            @Override
            public void onError(String error) {
                // Stops whichever indicator started this request, as setData does on success.
                if (PULL_DOWN_TO_REFRESH == refreshType) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    mSwipeRefreshLayout.setLoading(false);
                }
                if (error != null && error.startsWith("Message::")) {
                    // An error such as "Message::300:text" becomes ["300", "text"]. msgs[1] is
                    // only the text up to the next colon, and the part after the prefix must begin
                    // with an integer code.
                    String[] msgs = error.replace("Message::", "").split(":", -1);
                    int errorCode = Integer.parseInt(msgs[0]);
                    T.showShort(MessageCenterActivity.this, msgs[1]);
                    // Code 300 on page 1 shows the empty placeholder and blocks further loads. On a
                    // later page it only means there is no more, and the loaded list stays.
                    if (300 == errorCode) {
                        if (page == 1) {
                            hasData = false;
                            mBackImageLayout.setVisibility(View.VISIBLE);
                            mMessageCenterList.setVisibility(View.GONE);
                        }
                    }
                }
                // A page that failed is asked for again on the next pull-up.
                if (PULL_UP_TO_LOAD == refreshType) {
                    // For example, a failed request for page 3 leaves page at 2, so the next
                    // pull-up asks for page 3 again.
                    page--;
                }
            }
        };

    }

    private void initView() {
        mMessageCenterAdapter = new MessageCenterAdapter(MessageCenterActivity.this);
        mMessageCenterList.setAdapter(mMessageCenterAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        mSwipeRefreshLayout.setOnLoadListener(new MyOnLoadListener());
    }

    /**
     * Reads the user id and token from preferences on every call. If either is empty, no request
     * is sent and the user goes to the login screen. The parameter shadows the page field.
     */
    private void getData(int page) {
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {
            mProgressSubscriberWithError = new ProgressSubscriberWithError<>(getMessageNext, this, "正在获取消息数据...");
            MessageAPI.getInstance().getUserMessages(mProgressSubscriberWithError, userId, tokenId, page);
        } else {
            toLogin();
        }
    }

    private void setData(List<SystemMessage> data) {
        // A null response leaves the list as it is, but the views are still refreshed and the
        // indicator is stopped below.
        if (data != null) {
            if (PULL_DOWN_TO_REFRESH == refreshType) {
                systemMessages.clear();
                systemMessages = data;
            } else {
                // On pull-up the page's items go after those already shown, so 10 shown plus 10
                // received gives 20.
                for (SystemMessage temp : data) {
                    systemMessages.add(temp);
                }
            }

        }
        if (systemMessages == null) {
            mBackImageLayout.setVisibility(View.VISIBLE);
            mMessageCenterList.setVisibility(View.GONE);
        } else {
            mBackImageLayout.setVisibility(View.GONE);
            mMessageCenterList.setVisibility(View.VISIBLE);
            // The adapter is given the list again each time because a refresh swaps in a different
            // list object.
            mMessageCenterAdapter.setData(systemMessages);
            mMessageCenterAdapter.notifyDataSetChanged();
        }
        if (PULL_DOWN_TO_REFRESH == refreshType) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mSwipeRefreshLayout.setLoading(false);
        }
    }

    private void toLogin() {
        Intent intent = new Intent(MessageCenterActivity.this, LoginActivity.class);
        startActivity(intent);
        // Finishes this screen so that going back from login does not return to it.
        AppActivityManager.finishActivity(this);
    }

    @OnClick({R.id.back_btn})
    public void onClick() {
        AppActivityManager.finishActivity(MessageCenterActivity.this);
    }

    private class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Always reloads page 1, even after an empty first page, and lets pull-up load again.
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // State changes only when the delayed task runs, one second after the pull.
                    hasData = true;
                    page = 1;
                    refreshType = PULL_DOWN_TO_REFRESH;
                    getData(page);
                }
            }, 1000);
        }
    }

    private class MyOnLoadListener implements RefreshLayout.OnLoadListener {
        //上拉加载事件
        @Override
        public void onLoad() {
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When an empty first page has cleared hasData, the task does nothing: no
                    // request is sent and page is left unchanged.
                    if (hasData) {
                        // Raised before the request, so the first pull-up goes from 1 to 2.
                        page++;
                        refreshType = PULL_UP_TO_LOAD;
                        getData(page);
                    }
                }
            }, 1500);
        }
    }
}
