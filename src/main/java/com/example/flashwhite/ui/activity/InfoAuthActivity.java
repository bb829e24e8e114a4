/*
 * Shows the user's verification progress as five tabs over a ViewPager and sends the user to the
 * next verification step in a fixed order. On each resume it reads the user id and token from
 * SPUtils, requests MyHomeData from UserAPI and rebuilds the pager. When the response arrives it
 * sets the five isXxxAuth flags and the quota image, then selects the tab named by the defaultTab
 * extra. Tab clicks, swipes and startup all repaint the icons through setTab from those flags. The
 * callback methods gate each step on every earlier flag, and the network step picks its activity
 * from the verified fields of DataSourceData.
 */
package com.example.flashwhite.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.dto.remote.DataSourceData;
import com.example.flashwhite.dto.remote.MyHomeData;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.fragment.AuthBankFragment;
import com.example.flashwhite.ui.fragment.AuthContactsFragment;
import com.example.flashwhite.ui.fragment.AuthIdentityFragment;
import com.example.flashwhite.ui.fragment.AuthNetworkFragment;
import com.example.flashwhite.ui.fragment.AuthPhotoFragment;
import com.example.flashwhite.utils.L;
import com.example.flashwhite.utils.SPUtils;
import com.example.flashwhite.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 【认证信息】
 */
public class InfoAuthActivity extends FragmentActivity implements AuthBankFragment.BankAuthCallBacks, AuthContactsFragment.ContactsAuthCallBacks, AuthPhotoFragment.PhotoAuthCallBacks, AuthNetworkFragment.NetworkAuthCallBacks {

    private static final String TAG = "InfoAuthActivity";

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before it runs. The
     * InfoAuthActivity$$ViewBinder pairs each field with its id.
     */
    @BindView(R.id.back_btn) ImageView mBackBtn;///< 返回按钮
    @BindView(R.id.header_title_txt) TextView mHeaderTitleTxt;///< 头部标题
    @BindView(R.id.show_why_img) ImageView mShowWhyImg;///< 弹出认证目的
    @BindView(R.id.progress_img) ImageView mProgressImg;///< 额度进度条
    @BindView(R.id.tab_auth_identity_img) ImageView mTabAuthIdentityImg;///< 身份信息标签
    @BindView(R.id.tab_auth_identity_indicator_img) ImageView mTabAuthIdentityIndicatorImg;///< 身份信息标签下标
    @BindView(R.id.tab_auth_contancts_img) ImageView mTabAuthContanctsImg;///< 联系信息标签
    @BindView(R.id.tab_auth_contancts_indicator_img) ImageView mTabAuthContanctsIndicatorImg;///< 联系信息标签下标
    @BindView(R.id.tab_auth_photo_img) ImageView mTabAuthPhotoImg;///< 照片认证标签
    @BindView(R.id.tab_auth_photo_indicator_img) ImageView mTabAuthPhotoIndicatorImg;///< 照片认证标签下标
    @BindView(R.id.tab_auth_bank_img) ImageView mTabAuthBankImg;///< 银行卡信息标签
    @BindView(R.id.tab_auth_bank_indicator_img) ImageView mTabAuthBankIndicatorImg;///< 银行卡信息标签下标
    @BindView(R.id.tab_auth_network_img) ImageView mTabAuthNetworkImg;///< 网络认证标签
    @BindView(R.id.tab_auth_network_indicator_img) ImageView mTabAuthNetworkIndicatorImg;///< 网络认证标签下标
    @BindView(R.id.tab_auth_layout) LinearLayout mTabAuthLayout;///< 标签布局
    @BindView(R.id.auth_viewpager) ViewPager mViewPager;///< 内容布局
    @BindString(R.string.info_auth) String headerTitle;///< 页面标题
    /**
     * Holds the last quota parsed from the server. It stays 0 until a response carries a non-empty
     * quota, and the help dialog text shows it.
     */
    private int quota = 0;///< 额度
    /**
     * Startup tab code from the intent: 504 to 507 select tabs 1 to 4, and 503 or any other value
     * selects tab 0.
     */
    private int defaultTab = 503;///< 默认标签值
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;

    /**
     * initData only ever sets these flags to true, so a finished step stays finished for this
     * activity's life. The callbacks use them to enforce the order identity, contacts, photo, bank
     * card, network.
     */
    private boolean isIdentityAuth = false;///< 个人基本信息认证状态
    private boolean isContactAuth = false;///< 联系人认证状态
    private boolean isPhotoAuth = false;///< 个人身份认证状态
    private boolean isBankcardAuth = false;///< 银行卡认证状态
    private boolean isNetworkAuth = false;///< 在线认证状态

    /**
     * toAuth sets these while scanning the DataSourceData sources and then writes them to SPUtils.
     */
    private boolean isSupportJD = false;///< 是否支持京东认证
    private boolean isSupportTaobao = false;///< 是否支持淘宝认证

    private AlertDialog mAlertDialog;
    private View mAlertDialogLayout;
    private TextView mDialogTitleTxt;
    private TextView mDialogContentTxt;
    private Button mDialogConfirmBtn;
    private Button mDialogCancelBtn;

    private String userId;///< 用户id
    private String tokenId;///< 用户token

    /**
     * Built once in onCreate and reused by every request made from onResume, which always runs
     * after onCreate.
     */
    private SubscriberOnNextListener getMyHomeNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since the binder finds every field by
        // id in the content view. setRequestNext must also run here so getMyHomeNext exists before
        // the first onResume sends a request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_auth);
        AppActivityManager.addActivity(this);
        L.i("CurrentActivity = " + AppActivityManager.getCurrentActivity().getClass() + "--Activity.size = " + AppActivityManager.getActivitySize());
        ButterKnife.bind(this);
        //1、接收数据
        defaultTab = getIntent().getIntExtra("defaultTab", 503);
        L.d(TAG, "defaultTab = " + defaultTab);
        //2、 设置回调
        setRequestNext();
    }

    @Override
    protected void onResume() {
        // Runs on first show and again on every return from a step activity, so flags and quota
        // are refetched each time. initView builds a new pager adapter right after the request is
        // sent, and the response handler's setSelect moves that pager.
        super.onResume();
        getMyHomeInfo();
        initView();
    }

    /**
     * 设置回调
     */
    private void setRequestNext() {
        // Applies the data before choosing a tab, so setSelect paints the icons with fresh flags.
        // Example: an intent with defaultTab 506 hits case 506 and selects index 3, the bank card
        // tab.
        getMyHomeNext = new SubscriberOnNextListener<MyHomeData>() {
            @Override
            public void onNext(MyHomeData myHomeData) {
                initData(myHomeData);
                switch (defaultTab) {
                    case 504://联系人认证
                        setSelect(1);
                        break;
                    case 505://照片认证
                        setSelect(2);
                        break;
                    case 506://银行卡认证
                        setSelect(3);
                        break;
                    case 507://网络认证
                        setSelect(4);
                        break;
                    default://身份认证
                        setSelect(0);
                        break;
                }
            }
        };
    }

    /**
     * 获取我的首页信息
     */
    private void getMyHomeInfo() {
        // Both values are read from SPUtils with "" as the default, so a missing entry reads as
        // empty and leads to toLogin.
        userId = (String) SPUtils.get(this, null, "user_id", "");
        tokenId = (String) SPUtils.get(this, null, "token_id", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenId)) {//如果id和token获取成功
            // ProgressSubscriber receives getMyHomeNext, this activity and a progress text. The
            // response reaches initData only through that listener.
            UserAPI.getInstance().getMyHomeInfo(new ProgressSubscriber<MyHomeData>(getMyHomeNext, this, "正在获取认证信息..."), userId, tokenId);
        } else {
            // Only starts LoginActivity; this activity is not finished and stays beneath it.
            toLogin();
        }
    }

    /**
     * 初始化用户认证信息
     *
     * @param myHomeData
     */
    private void initData(MyHomeData myHomeData) {
        // A null response leaves every flag, the quota and the progress image unchanged.
        if (myHomeData != null) {
            //0 是没认证 1 是认证
            if (1 == myHomeData.getUserBasicInfo()) {
                isIdentityAuth = true;
            }
            if (1 == myHomeData.getUserContact()) {
                isContactAuth = true;
            }
            if (1 == myHomeData.getUserIdentity()) {
                isPhotoAuth = true;
            }
            if (1 == myHomeData.getUserBank()) {
                isBankcardAuth = true;
            }
            if (1 == myHomeData.getUserOnline()) {
                isNetworkAuth = true;
            }
            // An empty quota string keeps the previous value, while a non-numeric one makes
            // Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(myHomeData.getQuota())) {
                quota = Integer.parseInt(myHomeData.getQuota());
            }
            // Only 500, 800 and 1000 have their own images. Any other value, such as 0 or 650,
            // shows ic_auth_quota_0.
            switch (quota) {
                case 500:
                    mProgressImg.setImageResource(R.drawable.ic_auth_quota_500);
                    break;
                case 800:
                    mProgressImg.setImageResource(R.drawable.ic_auth_quota_800);
                    break;
                case 1000:
                    mProgressImg.setImageResource(R.drawable.ic_auth_quota_1000);
                    break;
                default:
                    mProgressImg.setImageResource(R.drawable.ic_auth_quota_0);
                    break;
            }
        }
    }

    /**
     * 初始化试图
     */
    private void initView() {
        //1、初始化头部标题
        mHeaderTitleTxt.setText(headerTitle);
        //2、初始化显示内容
        mFragments = new ArrayList<>();
        // Five new fragments are created on every call. The order they are added in fixes page
        // indices 0 to 4, which setSelect, setTab, onClick and the defaultTab switch all rely on.
        Fragment identityFragment = new AuthIdentityFragment();//个人信息
        Fragment contactsFragment = new AuthContactsFragment();//联系人
        Fragment photoFragment = new AuthPhotoFragment();//照片
        Fragment bankcardFragment = new AuthBankFragment();//银行卡
        Fragment networkFragment = new AuthNetworkFragment();//网络
        mFragments.add(identityFragment);
        mFragments.add(contactsFragment);
        mFragments.add(photoFragment);
        mFragments.add(bankcardFragment);
        mFragments.add(networkFragment);
        // getItem returns list entries by position and getCount is the list size, so the list
        // order alone maps pages to tabs.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Swipes reach setTab through this listener, so the tab icons follow the page however it
        // changes.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

    }

    /**
     * 设置选中显示
     *
     * @param i
     */
    private void setSelect(int i) {
        // Repaints the tabs first, then moves the pager. If the page actually changes, ViewPager
        // also fires onPageSelected, which repaints the same tab again.
        setTab(i);
        mViewPager.setCurrentItem(i);
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reads the pager's current item instead of the argument. ViewPager updates it before
            // this callback, so both name the page just selected.
            int currentItem = mViewPager.getCurrentItem();
            setTab(currentItem);
        }
    }

    /**
     * set tab selected
     */
    private void setTab(int i) {
        // resetImages first puts all five tabs in their unselected look and hides every indicator,
        // so after the switch only tab i shows one. An index outside 0 to 4 leaves every tab
        // unselected.
        resetImages();
        switch (i) {
            case 0:
                // A finished step keeps its complete icon even when selected; only an unfinished
                // step uses its select icon.
                if (isIdentityAuth) {
                    mTabAuthIdentityImg.setImageResource(R.drawable.ic_auth_identity_complete);
                } else {
                    mTabAuthIdentityImg.setImageResource(R.drawable.ic_auth_identity_select);
                }
                mTabAuthIdentityIndicatorImg.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (isContactAuth) {
                    mTabAuthContanctsImg.setImageResource(R.drawable.ic_auth_contacts_complete);
                } else {
                    mTabAuthContanctsImg.setImageResource(R.drawable.ic_auth_contacts_select);
                }
                mTabAuthContanctsIndicatorImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (isPhotoAuth) {
                    mTabAuthPhotoImg.setImageResource(R.drawable.ic_auth_photo_complete);
                } else {
                    mTabAuthPhotoImg.setImageResource(R.drawable.ic_auth_photo_select);
                }
                mTabAuthPhotoIndicatorImg.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (isBankcardAuth) {
                    mTabAuthBankImg.setImageResource(R.drawable.ic_auth_bank_complete);
                } else {
                    mTabAuthBankImg.setImageResource(R.drawable.ic_auth_bank_select);
                }
                mTabAuthBankIndicatorImg.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (isNetworkAuth) {
                    mTabAuthNetworkImg.setImageResource(R.drawable.ic_auth_network_complete);
                } else {
                    mTabAuthNetworkImg.setImageResource(R.drawable.ic_auth_network_select);
                }
                mTabAuthNetworkIndicatorImg.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }

    /**
     * reset Imageviews
     */
    private void resetImages() {
        // Every indicator is hidden here so that setTab can show exactly one afterwards.
        mTabAuthIdentityIndicatorImg.setVisibility(View.INVISIBLE);
        mTabAuthContanctsIndicatorImg.setVisibility(View.INVISIBLE);
        mTabAuthPhotoIndicatorImg.setVisibility(View.INVISIBLE);
        mTabAuthBankIndicatorImg.setVisibility(View.INVISIBLE);
        mTabAuthNetworkIndicatorImg.setVisibility(View.INVISIBLE);
        // Unselected tabs still show completion, so each icon is set to complete or normal
        // according to its flag rather than always to normal.
        if (isIdentityAuth) {
            mTabAuthIdentityImg.setImageResource(R.drawable.ic_auth_identity_complete);
        } else {
            mTabAuthIdentityImg.setImageResource(R.drawable.ic_auth_identity_normal);
        }
        if (isContactAuth) {
            mTabAuthContanctsImg.setImageResource(R.drawable.ic_auth_contacts_complete);
        } else {
            mTabAuthContanctsImg.setImageResource(R.drawable.ic_auth_contacts_normal);
        }
        if (isPhotoAuth) {
            mTabAuthPhotoImg.setImageResource(R.drawable.ic_auth_photo_complete);
        } else {
            mTabAuthPhotoImg.setImageResource(R.drawable.ic_auth_photo_normal);
        }
        if (isBankcardAuth) {
            mTabAuthBankImg.setImageResource(R.drawable.ic_auth_bank_complete);
        } else {
            mTabAuthBankImg.setImageResource(R.drawable.ic_auth_bank_normal);
        }
        if (isNetworkAuth) {
            mTabAuthNetworkImg.setImageResource(R.drawable.ic_auth_network_complete);
        } else {
            mTabAuthNetworkImg.setImageResource(R.drawable.ic_auth_network_normal);
        }
    }

    /**
     * 弹出消息框
     *
     * @param dialogTitle
     * @param message
     */
    private void showAlertDialog(String dialogTitle, String message) {
        // Each call inflates a new layout and builds a new dialog, replacing whatever these fields
        // held before.
        mAlertDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_info, null);
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setView(mAlertDialogLayout);
        mAlertDialog.setView(mAlertDialogLayout, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        // setDialogView must run after show(), because the dialog's own findViewById can reach the
        // inflated views only once the dialog has installed its content.
        setDialogView(dialogTitle, message);
    }

    /**
     * 设置dialog
     *
     * @param dialogTitle
     * @param message
     */
    private void setDialogView(String dialogTitle, String message) {
        // All four ids must exist in dialog_alert_info. A missing one leaves its field null, and
        // the setText or listener call on it then throws.
        mDialogTitleTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_title_txt);
        mDialogContentTxt = (TextView) mAlertDialog.findViewById(R.id.dialog_content_txt);
        mDialogConfirmBtn = (Button) mAlertDialog.findViewById(R.id.dialog_confirm_btn);
        mDialogCancelBtn = (Button) mAlertDialog.findViewById(R.id.dialog_cancel_btn);
        mDialogTitleTxt.setText(dialogTitle);
        mDialogContentTxt.setText(message);
        // Only the confirm button stays visible, and it only dismisses the dialog;
        // setCanceledOnTouchOutside(true) lets a tap outside close it too.
        mDialogCancelBtn.setVisibility(View.GONE);//没有取消按钮
        mDialogConfirmBtn.setOnClickListener(new MyOnClickListener());
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_confirm_btn://确定
                    mAlertDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ButterKnife routes these seven ids here through the generated binder's listeners. Each tab
     * id maps to the fixed page index set by initView.
     */
    @OnClick({R.id.show_why_img, R.id.tab_auth_identity_img, R.id.tab_auth_contancts_img, R.id.tab_auth_photo_img, R.id.tab_auth_bank_img, R.id.tab_auth_network_img, R.id.back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_why_img://弹出问号提示
                // Shows the quota as last parsed, so before any response arrives the text reports
                // 0.
                showAlertDialog("提示", "资料越多，额度越高，快去试试吧!\n当前您的额度为：" + quota + "元");
                break;
            case R.id.tab_auth_identity_img://个人信息认证
                setSelect(0);
                break;
            case R.id.tab_auth_contancts_img://联系人认证
                setSelect(1);
                break;
            case R.id.tab_auth_photo_img://照片认证
                setSelect(2);
                break;
            case R.id.tab_auth_bank_img://银行卡认证
                setSelect(3);
                break;
            case R.id.tab_auth_network_img://网络认证
                setSelect(4);
                break;
            case R.id.back_btn://返回按钮
                // Closes through AppActivityManager, with which onCreate registered this activity.
                AppActivityManager.finishActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * 设置联系人回调接口
     */
    @Override
    public void toContactAuth() {
        // Contacts opens only after identity is done; otherwise a short toast asks the user to
        // finish identity first.
        if (isIdentityAuth) {
            //跳转至联系人页面
            Intent intent = new Intent(this, ContactsAuthActivity.class);
            startActivity(intent);
        } else {
            T.showShort(this, "请先完成身份认证");
        }
    }

    /**
     * 设置照片回调接口
     */
    @Override
    public void toPhotoAuth() {
        // Each later step requires every earlier flag, so a user who has finished only identity is
        // stopped here with a toast.
        if (isIdentityAuth && isContactAuth) {
            //跳转至照片页面
            Intent intent = new Intent(this, PhotoAuthActivity.class);
            startActivity(intent);
        } else {
            T.showShort(this, "请先完成前面的认证信息");
        }
    }

    /**
     * 设置银行卡回调接口
     */
    @Override
    public void toBankAuth() {
        if (isIdentityAuth && isContactAuth && isPhotoAuth) {
            //跳转至银行卡页面
            Intent intent = new Intent(this, BankcardAuthActivity.class);
            startActivity(intent);
        } else {
            T.showShort(this, "请先完成前面的认证信息");
        }
    }

    /**
     * 设置网络认证回调接口
     */
    @Override
    public void toNetworkAuth(DataSourceData dataSourceData) {
        // The network step needs all four earlier flags, then hands the source data to toAuth.
        if (isIdentityAuth && isContactAuth && isPhotoAuth && isBankcardAuth) {
            //跳转至运营商页面
            toAuth(dataSourceData);
        } else {
            T.showShort(this, "请先完成前面的认证信息");
        }
    }

    /**
     * 跳转至运营商页面
     */
    private void toAuth(DataSourceData mSourceData) {
        // Null source data only shows a retry toast and starts nothing.
        if (mSourceData == null) {
            T.showShort(this, "信息获取失败，请重试");
        } else {
            //判断项目支不支持京东和淘宝
            for (int i = 0; i < mSourceData.getSources().size(); i++) {
                String site = mSourceData.getSources().get(i).getWebsite();
                if ("jingdong".equals(site.trim())) {
                    isSupportJD = true;
                }
                if ("taobao".equals(site.trim())) {
                    isSupportTaobao = true;
                }
            }
            // Both flags are written to SPUtils on every non-null call, before any activity is
            // started.
            SPUtils.put(InfoAuthActivity.this, null, "is_suppout_jd", isSupportJD);
            SPUtils.put(InfoAuthActivity.this, null, "is_suppout_taobao", isSupportTaobao);
            //验证是否认证完整
            String mobile = mSourceData.getVerified().getMobile();//手机
            String jingdong = mSourceData.getVerified().getJingdong();//京东
            String taobao = mSourceData.getVerified().getTaobao();//淘宝
            String xuexin = mSourceData.getVerified().getXuexin();//学信网
            String social = mSourceData.getVerified().getSocialInsurance();//社保

            // Steps are checked in this order: mobile, social insurance, jingdong, taobao, and the
            // first unfinished supported one opens. Trace: mobile "Y", social "Y", jingdong "N"
            // with isSupportJD false, and taobao "" with isSupportTaobao true lead to
            // toTaobaoAuth(xuexin).
            if (!TextUtils.isEmpty(mobile) && "Y".equals(mobile.toUpperCase())) {//手机认证完成
                if (!TextUtils.isEmpty(social) && "Y".equals(social.toUpperCase())) {//社保认证完成
                    if (!TextUtils.isEmpty(jingdong) && "Y".equals(jingdong.toUpperCase())) {//京东认证完成
                        if (!TextUtils.isEmpty(taobao) && "Y".equals(taobao.toUpperCase())) {//淘宝认证完成
                            // The complete page opens with a toast when every check has passed, or
                            // when an unfinished check has no supported source.
                            toCompleteAuth();
                            T.showShort(InfoAuthActivity.this, "您已完成了互联网认证");
                        } else {//1、没有认证
                            if (isSupportTaobao) {
                                toTaobaoAuth(xuexin);//2、支持
                            } else {//3、不支持
                                toCompleteAuth();
                                T.showShort(InfoAuthActivity.this, "您已完成了互联网认证");
                            }
                        }
                    } else {//没有认证京东
                        if (isSupportJD) {
                            // Passes the raw taobao and xuexin strings, not booleans, as extras to
                            // the next screen.
                            toJDAuth(taobao, xuexin);//认证
                        } else {
                            if (!TextUtils.isEmpty(taobao) && "Y".equals(taobao.toUpperCase())) {//淘宝认证完成
                                toCompleteAuth();
                                T.showShort(InfoAuthActivity.this, "您已完成了互联网认证");
                            } else {//1、没有认证
                                if (isSupportTaobao) {
                                    toTaobaoAuth(xuexin);//2、支持
                                } else {//3、不支持
                                    toCompleteAuth();
                                    T.showShort(InfoAuthActivity.this, "您已完成了互联网认证");
                                }
                            }
                        }
                    }
                } else {
                    // Social insurance is unfinished, so its activity receives the raw jingdong
                    // and taobao values as extras.
                    toSocialInsurance(jingdong, taobao);
                }
            } else {
                // An unfinished mobile check takes priority over every other network step.
                toMobileAuth();
            }
        }
    }

    /**
     * 完成认证页面
     */
    private void toCompleteAuth() {
        Intent intent = new Intent(this, CompleteAuthActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转至运营商手机认证
     */
    private void toMobileAuth() {
        Intent intent = new Intent(this, NetAuthMobileActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转至运营商社保认证
     */
    private void toSocialInsurance(String isJDAuth, String isTaobaoAuth) {
        Intent intent = new Intent(this, NetAuthSocialActivity.class);
        // Extras are keyed by these literal names, which the receiving activity must read with the
        // same keys.
        intent.putExtra("isJDAuth", isJDAuth);
        intent.putExtra("isTaobaoAuth", isTaobaoAuth);
        startActivity(intent);
    }

    /**
     * 跳转至运营商京东认证
     */
    private void toJDAuth(String isTaobaoAuth, String isXuexinAuth) {
        Intent intent = new Intent(this, NetAuthJDActivity.class);
        intent.putExtra("isTaobaoAuth", isTaobaoAuth);
        intent.putExtra("isXuexinAuth", isXuexinAuth);
        startActivity(intent);
    }

    /**
     * 跳转至运营商淘宝认证
     */
    private void toTaobaoAuth(String isXuexinAuth) {
        Intent intent = new Intent(this, NetAuthTaobaoActivity.class);
        // Only the xuexin value is forwarded; taobao itself is the step being opened.
        intent.putExtra("isXuexinAuth", isXuexinAuth);
        startActivity(intent);
    }

    /**
     * 跳转至登录页面
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
