/*
 * Shows the app version and offers two ways to reach customer support. A tap on the online image
 * opens a chat screen built from the stored user name and mobile, and a tap on the phone image
 * places a call to a fixed number. The call needs the CALL_PHONE permission, so callCSPhone asks
 * for it when it is missing, and onRequestPermissionsResult calls callCSPhone again once it is
 * granted.
 */
package com.example.flashwhite.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.ui.activity.NetAuthSocialActivity;
import com.example.flashwhite.utils.AppUtils;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.SPUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

/**
 * 更多：客服与版本信息
 */

public class MoreFragment extends BaseFragment {

    private static final String CUSTOMER_SERVICE_PHONE_NUM = "02100000000"; // 客服电话
    /**
     * Used both when asking for the permission and when matching the answer in
     * onRequestPermissionsResult.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 1;

    @BindView(R.id.app_version_txt)
    TextView appVersionTxt;
    @BindView(R.id.customer_service_online_img)
    ImageView mCustomerServiceOnlineImg;
    @BindView(R.id.customer_service_tel_img)
    ImageView mCustomerServiceTelImg;
    @BindView(R.id.test_img)
    ImageView mTestImg;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, rootView);

        // Runs right after binding, since appVersionTxt stays null until ButterKnife.bind sets it.
        // A version name of "1.2.0" shows as "版本号：V1.2.0".
        setAppVersion();
        return rootView;
    }

    /**
     * 展示应用当前版本
     */
    private void setAppVersion() {
        // 应用版本号
        appVersionTxt.setText("版本号：V" + AppUtils.getVersionName(getContext()));
    }

    @OnClick({R.id.customer_service_online_img, R.id.customer_service_tel_img, R.id.test_img})
    public void onClick(View view) {
        // Dispatches on the tapped view's id, and only the two customer service ids lead to an
        // action.
        switch (view.getId()) {
            case R.id.customer_service_online_img:
                toOnlineCS();
                break;

            case R.id.customer_service_tel_img:
                callCSPhone();
                break;

            default:
                break;
        }
    }

    /**
     * 拨打客服电话
     */
    private void callCSPhone() {
        Intent intent = new Intent();
        // ACTION_CALL places the call with no dialer step and needs the CALL_PHONE permission.
        // Without it, startActivity throws a SecurityException, so it is asked for first and the
        // call follows its grant.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The request is answered asynchronously, so this call returns without dialing and the
            // call is made later from the result callback.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST_CODE);
            return;
        }
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + CUSTOMER_SERVICE_PHONE_NUM));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because just one permission is requested; an empty
        // result array, as when the request is interrupted, places no call.
        if (requestCode == CALL_PHONE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callCSPhone();
        }
    }

    /**
     * 联系在线客服，即美洽
     */
    private void toOnlineCS() {
        // Missing keys default to "", so the chat profile receives empty strings instead of null.
        String userName = SPUtils.get(getActivity(), null, "user_name", "").toString();
        String mobile = SPUtils.get(getActivity(), null, "mobile", "").toString();

        L.e("", "userName = " + userName + "; mobile = " + mobile);

        // Passed to the chat intent builder as client info under the keys name, tel and app.
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", userName);
        clientInfo.put("tel", mobile);
        clientInfo.put("app", "闪电白领");
        Intent intent = new MQIntentBuilder(getActivity())
                .setClientInfo(clientInfo)
                .build();
        startActivity(intent);
    }

    /**
     * 测试入口
     */
    private void toTest() {
        Intent intent = new Intent(getActivity(), NetAuthSocialActivity.class);
        startActivity(intent);
    }
}
