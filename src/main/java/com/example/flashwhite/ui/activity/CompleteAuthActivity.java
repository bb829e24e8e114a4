/*
 * Shows the screen confirming that authentication is complete, with a title and two buttons. Back
 * closes the screen. The borrow button starts BorrowActivity first and then finishes this screen.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.ui.AppActivityManager;

public class CompleteAuthActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.to_borrow_btn)
    Button mToBorrowBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_complete_auth);
        //绑定
        ButterKnife.bind(this);

        mHeaderTitleTxt.setText("认证完成");
    }

    private void toBorrow() {
        Intent intent = new Intent(CompleteAuthActivity.this, BorrowActivity.class);
        startActivity(intent);
    }

    //按钮点击
    @OnClick({R.id.back_btn, R.id.to_borrow_btn})
    public void onClick(View view) {
        // Only the two ids bound in the annotation arrive here; any other id would match no case
        // and do nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
            case R.id.to_borrow_btn:
                toBorrow();
                AppActivityManager.finishActivity(this);
                break;
        }
    }

}
