/*
 * Runs the app's main screen: three bottom tabs that switch between fragments, plus the startup
 * work of login checking, push setup, database creation and an update check. onCreate binds views,
 * opens the "config_info" preferences, shows tab 0, builds the two response listeners and then
 * calls init, which uses those listeners for the device-token and version requests. Every onResume
 * rereads login state from the preferences and opens LoginActivity when it is missing. A version
 * reply stores file, md5Code and version and opens a dialog whose confirm button hands them to
 * DownLoadService. Tab clicks reset all tab styles and call setSelect, which adds each fragment on
 * first use and afterwards only hides and shows them.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.MySubscriberWithError;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.database.DatabaseHelper;
import com.example.flashwhite.dto.remote.DownloadData;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.service.DownLoadService;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.fragment.AccountFragment;
import com.example.flashwhite.ui.fragment.HomeFragment;
import com.example.flashwhite.ui.fragment.MoreFragment;
import com.example.flashwhite.utils.AppUtils;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.SPUtils;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

/**
 * 主界面
 */
public class MainActivity extends FragmentActivity {

    private static final String TAG = "MainActivity";
    /**
     * Filled from the app_name string resource by the view binder and placed in the update dialog
     * message.
     */
    @BindString(R.string.app_name)
    String appName;
    @BindView(R.id.main_fragment_content)
    FrameLayout mMainFragmentContent;
    @BindView(R.id.img_tab_home)
    ImageView mImgTabHome;
    @BindView(R.id.txt_tab_home)
    TextView mTxtTabHome;
    @BindView(R.id.tab_home)
    LinearLayout mTabHome;
    @BindView(R.id.img_tab_account)
    ImageView mImgTabAccount;
    @BindView(R.id.txt_tab_account)
    TextView mTxtTabAccount;
    @BindView(R.id.tab_account)
    LinearLayout mTabAccount;
    @BindView(R.id.img_tab_more)
    ImageView mImgTabMore;
    @BindView(R.id.txt_tab_more)
    TextView mTxtTabMore;
    @BindView(R.id.tab_more)
    LinearLayout mTabMore;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;

    /**
     * Only assigned in onCreate, so onResume can rely on it being set.
     */
    private SharedPreferences sp;

    /**
     * Stay null until their tab is first selected; setSelect and hideFragment treat null as "not
     * yet added to the container".
     */
    private Fragment fragHome;
    private Fragment fragAccount;
    private Fragment fragMore;

    /**
     * Reloaded from sp on every onResume.
     */
    private boolean isLogin ;
    private String mobile ;
    private String userId ;
    private String tokenId ;
    /**
     * Written by downloadNext before the dialog appears and read by the dialog's confirm button;
     * they stay null until a version reply with data arrives.
     */
    private String file;
    private String md5Code;
    private String version;
    /**
     * Set only when push is enabled, otherwise it is still null when setPush passes it to
     * setDeviceToken.
     */
    private String deviceToken;

    /**
     * Both listeners are built in setRequestNext and wrapped in subscribers by init's requests, so
     * setRequestNext has to run before init.
     */
    private SubscriberOnNextWithErrorListener downloadNext;//获取更新版本
    private SubscriberOnNextWithErrorListener setDeviceTokenNext;//根据deviceToken推送消息到设备

    /**
     * Replaced every time showAlertDialog runs.
     */
    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;
    private TextView mDialogTitleTxt, mDialogContentTxt;
    private Button mDialogConfirmBtn, mDialogCancelBtn;

    private DatabaseHelper mDatabaseHelper;//创建数据库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //记录Activity
        AppActivityManager.addActivity(this);
        L.i("CurrentActivity = " + AppActivityManager.getCurrentActivity().getClass()
                + "--Activity.size = " + AppActivityManager.getActivitySize());

        // Binding must happen before setSelect, which writes to mTabLayout and the home tab's icon
        // and text.
        ButterKnife.bind(this);
        // Must be set here, before onResume, because getLoginInfo reads is_login, user_id and
        // token_id from this file.
        sp = SPUtils.getSharedPreference(this, "config_info");

        // Called without resetImgTexts, so at startup only the home tab's styles are set here.
        setSelect(0);

        setRequestNext();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is read on every resume, the first one included, so a first launch without
        // a login opens LoginActivity once. If the user comes back from LoginActivity without
        // logging in, they are sent to login again.
        getLoginInfo();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长
    }

    //初始化OnNextListener
    private void setRequestNext() {

        //检查版本，有新版本时提示更新
        this.downloadNext = new SubscriberOnNextWithErrorListener<DownloadData>() {
            @Override
            public void onNext(DownloadData downloadData) {

                // The fields are filled before the dialog is shown so the confirm button passes
                // the values from this reply.
                if (downloadData != null) {
                    md5Code = downloadData.getMd5();
                    version = downloadData.getVersion();
                    file = downloadData.getFile();

                    showAlertDialog("版本更新",appName + "新版本已发布，您可以选择下载更新！");
                }
            }

            // On error no dialog is shown and the update fields keep whatever values they had.
            @Override
            public void onError(String error) {

            }
        };

        //使用友盟推送
        //根据device_token推送消息到该设备
        setDeviceTokenNext = new SubscriberOnNextWithErrorListener<NullData>() {
            // The reply carries no data, and neither outcome changes any state.
            @Override
            public void onNext(NullData nullData) {

            }

            @Override
            public void onError(String error) {

            }
        };


    }

    private void init() {
        setMQConfig();

        //初始化友盟推送相关的配置
        setPush();

        // Runs on every onCreate, after push setup and before the version check.
        mDatabaseHelper = new DatabaseHelper(this);
        mDatabaseHelper.createDatabase();

        //检查版本
        checkAppVersion();

    }

    /**
     * 集成美洽客服
     */
    private void setMQConfig() {
        MQConfig.ui.titleTextColorResId = R.color.colorWhite;
        MQConfig.ui.titleBackgroundResId = R.color.colorMain;
        MQConfig.ui.backArrowIconResId = R.drawable.ic_btn_back;

        // The callbacks only log, and nothing else in this class waits on their result.
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                L.i(TAG, "MQ-init success");
            }

            @Override
            public void onFailure(int code, String message) {
                L.i(TAG, "MQ-init failure");
            }
        });
    }

    /**
     * 开启友盟推送服务
     */
    private void setPush() {
        // Push is started and enabled before isEnabled is asked, and the registration id is read
        // only when enabled.
        PushAgent.getInstance(this).onAppStart();
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.enable();
        if(pushAgent.isEnabled()){
            deviceToken = UmengRegistrar.getRegistrationId(this);
            L.d(TAG, "deviceToken = " + deviceToken);
        }
        //若用户已经登录则更新deviceToken
        userId = (String) SPUtils.get(this, null, "user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            //更新deviceToken到应用服务器
            UserAPI.getInstance().setDeviceToken(new MySubscriberWithError<NullData>(setDeviceTokenNext, this), userId, deviceToken);
        }
    }

    /**
     * 获取相关值
     */
    private void getLoginInfo() {
        // Missing keys fall back to false or "", which leads to toLogin.
        isLogin = sp.getBoolean("is_login", false);
        mobile = sp.getString("mobile", "");
        userId = sp.getString("user_id", "");
        tokenId = sp.getString("token_id", "");

        // For example, is_login true with user_id "42" but token_id "" still goes to toLogin,
        // because both ids must be non-empty.
        if (isLogin) {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)) {
                toLogin();
            }
        } else {
            toLogin();
        }
    }

    /**
     * 检查版本
     */
    private void checkAppVersion() {
        // The local version code is sent, and the server's reply decides whether an update exists.
        int versionCode = AppUtils.getVersionCode(this);
        // The subscriber wraps downloadNext with this activity, so a successful reply ends in
        // showAlertDialog.
        UserAPI.getInstance().download(new MySubscriberWithError<DownloadData>(downloadNext, this), versionCode);
    }

    /**
     * 提示新版本
     */
    private void showAlertDialog(String title,String msg) {
        // Each call inflates a fresh layout and builds a new dialog, replacing the references to
        // any earlier one.
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_info, null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        // The second call sets the same view again, this time with zero spacing on every side.
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        // 点击dialog框外的页面时可被关闭
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();

        // Done after show because the dialog's views can be looked up with findViewById only once
        // show has created its content.
        setDialogView(title, msg);
    }

    private void setDialogView(String title, String msg) {
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogContentTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_content_txt);
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById(R.id.dialog_confirm_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);

        mDialogTitleTxt.setText(title);
        mDialogContentTxt.setText(msg);
        mDialogConfirmBtn.setText("马上下载");//修改button的提示信息
        mDialogCancelBtn.setText("下次再说");

        // Each button gets its own MyOnClickListener instance, and that class tells the buttons
        // apart by view id.
        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
        mDialogCancelBtn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Reached through the binder's tab listeners; all styles are reset first so that setSelect
     * leaves only the chosen tab highlighted.
     */
    @OnClick({R.id.tab_home, R.id.tab_account, R.id.tab_more})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                resetImgTexts();
                setSelect(0);
                break;
            case R.id.tab_account:
                resetImgTexts();
                setSelect(1);
                break;
            case R.id.tab_more:
                resetImgTexts();
                setSelect(2);
                break;


            default:
                break;
        }
    }

    /**
     * alertDialog OnClickListener
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Confirm dismisses the dialog and starts DownLoadService with the file, md5 and
            // version extras taken from the latest version reply.
            switch (v.getId()) {
                case R.id.dialog_confirm_btn:
                    mAlertDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, DownLoadService.class);
                    intent.putExtra("file", file);
                    intent.putExtra("md5", md5Code);
                    intent.putExtra("version", version);
                    startService(intent);
                    break;

                case R.id.dialog_cancel_btn:
                    mAlertDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 跳转登录页面
     */
    private void toLogin() {
        // MainActivity is not finished here, so it stays below LoginActivity and runs onResume
        // again when the user returns.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 根据索引设置显示的界面内容
     */
    private void setSelect(int i) {

        // For example, setSelect(1) on its first call hides HomeFragment if it was added, creates
        // AccountFragment and adds it to main_fragment_content, while later calls only show it. An
        // index outside 0 to 2 only hides the fragments.
        FragmentManager fm = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 清除界面
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (fragHome == null) {
                    fragHome = new HomeFragment();
                    transaction.add(R.id.main_fragment_content, fragHome);
                } else {
                    transaction.show(fragHome);
                }
                // The home tab gives the bar a drawable background, while the other two tabs set
                // it back to plain white.
                mTabLayout.setBackgroundResource(R.drawable.ic_tab_home_bottom);
                mImgTabHome.setImageResource(R.drawable.ic_tab_home_select);
                mTxtTabHome.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                if (fragAccount == null) {
                    fragAccount = new AccountFragment();
                    transaction.add(R.id.main_fragment_content, fragAccount);
                } else {
                    transaction.show(fragAccount);
                }
                mTabLayout.setBackgroundResource(R.color.colorWhite);
                mImgTabAccount.setImageResource(R.drawable.ic_tab_account_select);
                mTxtTabAccount.setTextColor(getResources().getColor(R.color.colorTabTxtSelect));
                break;
            case 2:
                if (fragMore == null) {
                    fragMore = new MoreFragment();
                    transaction.add(R.id.main_fragment_content, fragMore);
                } else {
                    transaction.show(fragMore);
                }
                mTabLayout.setBackgroundResource(R.color.colorWhite);
                mImgTabMore.setImageResource(R.drawable.ic_tab_more_select);
                mTxtTabMore.setTextColor(getResources().getColor(R.color.colorTabTxtSelect));
                break;

            default:
                break;

        }
        // 提交事务
        transaction.commit();
    }

    /**
     * 清除界面
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Each check is needed because a fragment exists only after its tab has been selected
        // once.
        if (fragHome != null) {
            transaction.hide(fragHome);
        }
        if (fragAccount != null) {
            transaction.hide(fragAccount);
        }
        if (fragMore != null) {
            transaction.hide(fragMore);
        }

    }

    /**
     * 重置图片及文字色
     */
    private void resetImgTexts() {
        // Only icons and text colours are reset, because setSelect always sets the bar background
        // again.
        mImgTabHome.setImageResource(R.drawable.ic_tab_home_normal);
        mImgTabAccount.setImageResource(R.drawable.ic_tab_account_normal);
        mImgTabMore.setImageResource(R.drawable.ic_tab_more_normal);

        mTxtTabHome.setTextColor(getResources().getColor(R.color.colorTabTxtNormal));
        mTxtTabAccount.setTextColor(getResources().getColor(R.color.colorTabTxtNormal));
        mTxtTabMore.setTextColor(getResources().getColor(R.color.colorTabTxtNormal));
    }


}
