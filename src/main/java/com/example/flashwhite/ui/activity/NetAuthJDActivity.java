/*
 * The screen collects an account and password for one website and submits them with the collection
 * token from the token extra. A successful answer moves on through toNextStep. The title, website
 * and next step are protected hooks, so a subclass can reuse the shared shop layout and flow for
 * another site. Skipping, once confirmed, always goes to borrowing, whatever the Taobao state is.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.dto.remote.CollectReqData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.SPUtils;

/**
 * 京东认证: account and password for website "jingdong"; then Taobao when it is supported and not
 * verified yet, else borrowing. Skipping goes on to borrowing.
 */
public class NetAuthJDActivity extends BaseActivity implements View.OnClickListener {
    private EditText mAccountEdt;
    private EditText mPasswordEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_auth_shop);
        ((TextView) findViewById(R.id.header_title_txt)).setText(getPageTitle());
        mAccountEdt = (EditText) findViewById(R.id.account_edt);
        mPasswordEdt = (EditText) findViewById(R.id.password_edt);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.jump_this_step_txt).setOnClickListener(this);
    }

    /**
     * Subclasses override this and getWebsite, so the same submit sends another site's name under
     * another title.
     */
    protected String getPageTitle() {
        return "京东认证";
    }

    protected String getWebsite() {
        return "jingdong";
    }

    /**
     * Taobao follows when it is supported and not verified ("Y") yet.
     */
    protected void toNextStep() {
        // This defaults to false when the flag was never stored, which sends the user straight to
        // borrowing.
        boolean isSupportTaobao = (boolean) SPUtils.get(this, null, "is_suppout_taobao", false);
        // Any value other than Y, in either case, including a missing extra, counts as not
        // verified.
        if (isSupportTaobao && !"Y".equalsIgnoreCase(getIntent().getStringExtra("isTaobaoAuth"))) {
            Intent intent = new Intent(this, NetAuthTaobaoActivity.class);
            // The collection token and the Xuexin flag are passed along for the next screen.
            intent.putExtra("token", getIntent().getStringExtra("token"));
            intent.putExtra("isXuexinAuth", getIntent().getStringExtra("isXuexinAuth"));
            startActivity(intent);
        } else {
            startActivity(new Intent(this, BorrowActivity.class));
        }
        // This screen finishes on either path, so back does not return to it.
        AppActivityManager.finishActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            case R.id.submit_btn:
                submit();
                break;
            case R.id.jump_this_step_txt:
                // The dialog asks first, and cancel leaves the screen as it is.
                new AlertDialog.Builder(this).setTitle("提示").setMessage(R.string.jump_this_step_tip)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(NetAuthJDActivity.this, BorrowActivity.class));
                                AppActivityManager.finishActivity(NetAuthJDActivity.this);
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String account = mAccountEdt.getText().toString().trim();
        String password = mPasswordEdt.getText().toString().trim();
        String userId = (String) SPUtils.get(this, null, "user_id", "");
        String tokenId = (String) SPUtils.get(this, null, "token_id", "");
        // The checks run in order (account, then password, then session), and only the first
        // failing check reacts.
        if (TextUtils.isEmpty(account)) {
            mAccountEdt.setError("账号不能为空");
        } else if (TextUtils.isEmpty(password)) {
            mPasswordEdt.setError(getString(R.string.input_password_empty));
        } else if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
            // Without a session the login screen opens and nothing is sent.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // The collection answer is not inspected, so any successful answer goes to the next
            // step.
            UserAPI.getInstance().collectReq(new ProgressSubscriber<>(new SubscriberOnNextListener<CollectReqData>() {
                @Override
                public void onNext(CollectReqData data) {
                    toNextStep();
                }
            }, this, "正在提交认证..."), userId, tokenId, getIntent().getStringExtra("token"), getWebsite(), account, password);
        }
    }
}
