/*
 * Screen for a user with nothing to repay, offering a way to borrow. Tapping to_borrow_btn reads
 * user_id and token_id through SPUtils; if both are non-empty it calls
 * BorrowAPI.verifyingIntegrity with verifyingIntegrityNext, otherwise it opens LoginActivity. A
 * successful check opens BorrowActivity. An error of the form Message::code:text stores code in
 * defaultTab and, when text is present, shows a dialog whose confirm button opens InfoAuthActivity
 * with that tab. onCreate must call setRequestNext before any tap, since each request reads the
 * listener field.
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
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.BorrowAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.utils.SPUtils;

public class NotRepayActivity extends BaseActivity {

    private String userId;
    private String tokenId;

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.to_borrow_btn)
    Button mToBorrowBtn;

    /**
     * Stays null until setRequestNext runs in onCreate; getBorrowInfo wraps it in a new
     * ProgressSubscriberWithError for each request.
     */
    private SubscriberOnNextWithErrorListener verifyingIntegrityNext;


    @BindString(R.string.repay)
    String headerTitle;
    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;
    private TextView mDialogTitleTxt;
    private TextView mDialogContentTxt;
    private Button mDialogConfirmBtn;
    private Button mDialogCancelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_repay);

        ButterKnife.bind(this);
        // headerTitle is filled by ButterKnife.bind, so this line must come after the bind call.
        mHeaderTitleTxt.setText(headerTitle);
        setRequestNext();
    }

    private void setRequestNext() {
        verifyingIntegrityNext = new SubscriberOnNextWithErrorListener<NullData>() {
            @Override
            public void onNext(NullData nullData) {
                toBorrow();
            }

            @Override
            public void onError(String message) {
                // A null error, or one without the Message:: prefix, is ignored and leaves
                // defaultTab and the screen unchanged.
                if (null != message && message.startsWith("Message::")) {
                    // Expected form is "Message::<code>:<text>". For example,
                    // "Message::503:text" becomes ["503", "text"] and "Message::503:" becomes
                    // ["503", ""]. The code must parse as an integer.
                    String[] msg = message.replace("Message::", "").split(":", -1);
                    defaultTab = Integer.parseInt(msg[0]);
                    // With "Message::2:Finish your profile", defaultTab becomes 2 and the dialog
                    // shows "Finish your profile"; with "Message::2:" only the tab is stored and
                    // no dialog appears.
                    if(!TextUtils.isEmpty(msg[1])){
                        showAlertDialog("提示",msg[1]);
                    }
                }
            }
        };
    }

    private void getBorrowInfo() {
        // A missing key yields the empty default, which the check below treats the same as a
        // logged-out user.
        userId = (String) SPUtils.get(this,null, "user_id","");
        tokenId = (String) SPUtils.get(this, null,"token_id","");
        if(!TextUtils.isEmpty(userId)&&!TextUtils.isEmpty(tokenId)){
            BorrowAPI.getInstance().verifyingIntegrity(new ProgressSubscriberWithError(verifyingIntegrityNext,this,"正在获取借款信息..."),userId,tokenId);
            return;
        }
        toLogin();
    }

    private void showAlertDialog(String title,String msg){
        // Each call inflates a fresh layout and builds a new dialog, replacing the references held
        // in the fields.
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_info,null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        //点击外部 dialog可关闭
        mAlertDialog.setCanceledOnTouchOutside(true);

        // The dialog's views can only be found after show installs its content, so setDialogView
        // must run after this line.
        mAlertDialog.show();
        setDialogView(title,msg);
    }
    private void setDialogView(String title,String msg) {
        mDialogTitleTxt = (TextView)mAlertDialog.findViewById( R.id.dialog_title_txt );
        mDialogContentTxt = (TextView) mAlertDialog.findViewById( R.id.dialog_content_txt );
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById( R.id.dialog_confirm_btn );
        mDialogCancelBtn = (Button) mAlertDialog.findViewById( R.id.dialog_cancel_btn );
        mDialogTitleTxt.setText(title);
        mDialogContentTxt.setText(msg);
        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
        mDialogCancelBtn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * One listener class serves both dialog buttons and picks the action by view id; both paths
     * dismiss mAlertDialog first.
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
            }
        }
    }

    /**
     * Sent to InfoAuthActivity as the defaultTab extra; it keeps 503 until an error message
     * supplies another code.
     */
    private int defaultTab = 503;
    private void toBorrow() {
        Intent intent = new Intent(this, BorrowActivity.class);
        startActivity(intent);
    }

    private void toInfoAuth() {

        Intent intent = new Intent(this, InfoAuthActivity.class);
        intent.putExtra("defaultTab",defaultTab);
        startActivity(intent);
        AppActivityManager.finishActivity(this);
    }

    private void toLogin(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
    /**
     * Bound through NotRepayActivity$$ViewBinder, whose debounced listeners pass the tapped view
     * here.
     */
    @OnClick({R.id.back_btn, R.id.to_borrow_btn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            case R.id.to_borrow_btn:
                getBorrowInfo();
                break;
        }
    }
}
