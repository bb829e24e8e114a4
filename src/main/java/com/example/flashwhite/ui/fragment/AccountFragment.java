/*
 * Shows the signed-in user's account page. On every resume it reads stored credentials, shows the
 * masked phone number and a cached avatar, then asks the server for home data and messages.
 * Replies arrive through listener objects created in onCreateView and passed to subscribers; these
 * update the bound views or open the next screen. Taps on the seven icons land in onClick, where
 * two of them first fetch data and navigate only when a non-null reply arrives. Whenever the user
 * id or token is missing, the request is replaced by opening LoginActivity.
 */
package com.example.flashwhite.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.flashwhite.R;
import com.example.flashwhite.api.impl.BorrowAPI;
import com.example.flashwhite.api.impl.MessageAPI;
import com.example.flashwhite.api.impl.UserAPI;
import com.example.flashwhite.api.subscribers.MySubscriber;
import com.example.flashwhite.api.subscribers.MySubscriberWithError;
import com.example.flashwhite.api.subscribers.ProgressSubscriber;
import com.example.flashwhite.api.subscribers.SubscriberOnNextListener;
import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.config.Config;
import com.example.flashwhite.dto.remote.BorrowStatusData;
import com.example.flashwhite.dto.remote.GetBankCardData;
import com.example.flashwhite.dto.remote.MyHomeData;
import com.example.flashwhite.dto.remote.SystemMessage;
import com.example.flashwhite.ui.activity.AccountInfoActivity;
import com.example.flashwhite.ui.activity.BankcardInfoActivity;
import com.example.flashwhite.ui.activity.BorrowHistoryActivity;
import com.example.flashwhite.ui.activity.InfoAuthActivity;
import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.ui.activity.MessageCenterActivity;
import com.example.flashwhite.ui.activity.QueryProgressActivity;
import com.example.flashwhite.ui.view.glide.GlideCircleTransform;
import com.example.flashwhite.utils.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

public class AccountFragment extends BaseFragment {
    /* 头像名称 */
    private static final String IMAGE_FILE_NAME = "avatar.jpg";
    /**
     * Static, so the value outlives this fragment instance. setView only overwrites it when a user
     * id is stored; otherwise it keeps the path built on an earlier call, and is null before any.
     */
    private static String IMAGE_FILE_PATH;
    /**
     * Filled by ButterKnife.bind in onCreateView; onResume, which first reads them, runs only
     * after that call.
     */
    @BindView(R.id.avatar_img) ImageView mAvatarImg;
    @BindView(R.id.account_txt) TextView mAccountTxt;
    @BindView(R.id.account_amount_txt) TextView mAccountAmountTxt;
    @BindView(R.id.recommend_award_txt) TextView mRecommendAwardTxt;
    @BindView(R.id.show_account_info_img) ImageView mShowAccountInfoImg;
    @BindView(R.id.account_info_img) ImageView mAccountInfoImg;
    @BindView(R.id.bank_card_img) ImageView mBankCardImg;
    @BindView(R.id.progress_query_img) ImageView mProgressQueryImg;
    @BindView(R.id.history_img) ImageView mHistoryImg;
    @BindView(R.id.message_center_img) ImageView mMessageCenterImg;
    @BindView(R.id.invite_friend_img) ImageView mInviteFriendImg;
    /**
     * Injected from resources at bind time and used as the share title in toShared.
     */
    @BindString(R.string.app_name) String appName;


    private boolean isLogin;
    private String mobile;
    private String userId;
    private String userName;
    private String tokenId;
    /**
     * Recomputed from each non-empty message list; only the latest such reply decides the message
     * icon.
     */
    private boolean isHasMessages = false;


    private SharedPreferences sp;
    /**
     * Replaced with a new Glide.with(this) manager on each avatar load, which ties the requests to
     * this fragment's lifecycle.
     */
    private RequestManager glideRequest;
    private File avatarFile;
    // 分享
    @BindString(R.string.shareContent) String shareContent;

    /**
     * Built in setRequestNext; each request method hands one of these to a subscriber, so they
     * must exist before onResume starts the first request.
     */
    private SubscriberOnNextListener getMyBankCardNext;
    private SubscriberOnNextListener getMyHomeNext;
    private SubscriberOnNextWithErrorListener getUserMessagesNext;
    private SubscriberOnNextListener getBorrowStatusNext;

    public AccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, after attachment, because getActivity() is needed; only
        // getLoginInfo reads through sp.
        sp = SPUtils.getSharedPreference(getActivity(), "config_info");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, rootView);
        // Listeners are created after binding because their callbacks write to the bound views.
        setRequestNext();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Running init on each resume reloads the page when the user comes back from login or any
        // screen opened here.
        init();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void init(){
        // Must run before setView, which masks the mobile value read here.
        getLoginInfo();
        setView();

        // Each of these two checks the credentials by itself, so with none stored LoginActivity is
        // started by both calls.
        getMyHomeInfo(); // 获取用户首页信息
        getUserMessages(); // 获取未读消息
    }


    private void setRequestNext(){

        // Stores the bank name and card number in preferences before opening BankcardInfoActivity;
        // a null reply stores and opens nothing.
        getMyBankCardNext = new SubscriberOnNextListener<GetBankCardData>() {
            @Override
            public void onNext(GetBankCardData data) {
                if(data != null){
                    // 保存银行信息用于显示
                    SPUtils.put(getActivity(), null, "bank_name", data.getBankName());
                    SPUtils.put(getActivity(), null, "bank_card", data.getBankCard());
                    //页面跳转
                    toBankcardInfo();
                }
            }
        };

        // A null reply opens nothing; otherwise the whole status goes on as intent extras.
        getBorrowStatusNext = new SubscriberOnNextListener<BorrowStatusData>() {
            @Override
            public void onNext(BorrowStatusData data) {
                if(data != null){
                    // 页面跳转到借款信息
                    toQueryProgress(data);

                }
            }
        };

        getMyHomeNext = new SubscriberOnNextListener<MyHomeData>() {
            @Override
            public void onNext(MyHomeData data) {
                if(data != null){
                    // 保存用户个人信息，用于其他界面显示
                    SPUtils.put(getActivity(), null, "user_name", data.getRealName());

                    // Replaces the masked number set in setView with the mobile exactly as the
                    // server sends it.
                    mAccountTxt.setText(data.getMobile());
                    // Quota and reward get a 元 suffix, so a quota of 500 shows as 500元.
                    mAccountAmountTxt.setText(data.getQuota() + "元");
                    mRecommendAwardTxt.setText(data.getReward() + "元");

                    // Only a non-empty avatar URL replaces the image; otherwise the cached-file
                    // avatar from setView stays.
                    if(!TextUtils.isEmpty(data.getAvatar())){
                        loadImage(data.getAvatar(), mAvatarImg);
                    }
                }
            }
        };

        getUserMessagesNext = new SubscriberOnNextWithErrorListener<List<SystemMessage>>() {
            @Override
            public void onNext(List<SystemMessage> systemMessages) {
                // A null or empty list changes nothing, so the icon keeps its previous state.
                if(systemMessages != null && systemMessages.size() > 0){
                    // Reset first so a flag left true by an earlier reply cannot survive a list
                    // with no match.
                    isHasMessages = false;
                    // 检查是否有未读消息
                    for(int i=0; i<systemMessages.size(); i++){
                        // A read value equal to the string "0" sets the flag and ends the loop;
                        // any other value, null included, does not, since equals is called on the
                        // literal.
                        if("0".equals(systemMessages.get(i).getRead())){
                            isHasMessages = true;
                            break;
                        }
                    }
                    if(isHasMessages){
                        mMessageCenterImg.setImageResource(R.drawable.ic_account_message_center_has_msg);
                    }
                    else {
                        mMessageCenterImg.setImageResource(R.drawable.ic_account_message_center);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        };
    }

    private void getLoginInfo(){
        // Missing keys yield false or the empty string; setView and the request methods treat an
        // empty string as not stored.
        isLogin = sp.getBoolean("is_login", false);
        mobile = sp.getString("mobile", "");
        userId = sp.getString("user_id", "");
        tokenId = sp.getString("token_id", "");
        userName = sp.getString("user_name", "");
    }

    // 设置个人界面信息
    private void setView(){
        // An 11-digit number such as 13812345678 becomes 138****5678. The tail substring needs at
        // least four characters; a shorter non-empty value makes substring throw.
        if(!TextUtils.isEmpty(mobile)){
            String strMobile = mobile;
            String headStr = strMobile.substring(0,3);
            String footStr = strMobile.substring(strMobile.length() - 4, strMobile.length());
            strMobile = headStr + "****" + footStr;

            mAccountTxt.setText(strMobile);
        }

        // 设置头像
        userId = (String)SPUtils.get(getActivity(), null, "user_id", "");
        if(!TextUtils.isEmpty(userId)){
            // For user id 42 this gives Config.FILE_IMAGE_PATH + "/42avatar.jpg", with no
            // separator between the id and the file name.
            IMAGE_FILE_PATH = Config.FILE_IMAGE_PATH + "/"+userId+IMAGE_FILE_NAME;
        }
        // With no path yet the empty one names no file, so the default avatar shows.
        avatarFile = new File(IMAGE_FILE_PATH == null ? "" : IMAGE_FILE_PATH);
        // Glide shows the default avatar while loading and when the file cannot be loaded, and
        // applies GlideCircleTransform to the result.
        glideRequest = Glide.with(this);
        glideRequest.load(avatarFile)
                .transform(new GlideCircleTransform(getActivity()))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(mAvatarImg);
    }

    private void getMyHomeInfo(){
        userId = (String)SPUtils.get(getActivity(), null, "user_id", "");
        tokenId = (String)SPUtils.get(getActivity(), null, "token_id", "");
        // An empty id or token leads to login instead of a server call with partial credentials.
        if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)){
            // 跳转到登录页面
            toLogin();
        }
        else {
            UserAPI.getInstance().getMyHomeInfo(new MySubscriber<MyHomeData>(getMyHomeNext, getActivity()),
                    userId, tokenId);
        }
    }

    private void getUserMessages(){
        userId = (String)SPUtils.get(getActivity(), null, "user_id", "");
        tokenId = (String)SPUtils.get(getActivity(), null, "token_id", "");
        if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)){
            // 跳转到登录页面
            toLogin();
        }
        else {
            MessageAPI.getInstance().getUserMessages(new MySubscriberWithError<List<SystemMessage>>(getUserMessagesNext, getActivity()),
                    userId, tokenId, 1);
        }
    }

    // 获取银行卡信息
    private void getMyBankCard(){
        userId = (String)SPUtils.get(getActivity(), null, "user_id", "");
        tokenId = (String)SPUtils.get(getActivity(), null, "token_id", "");
        if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)){
            toLogin();
        }
        else {
            // Navigation to the bank card screen happens only in getMyBankCardNext, after this
            // request replies.
            UserAPI.getInstance().getMyBankCard(new ProgressSubscriber<GetBankCardData>(getMyBankCardNext, getActivity(), "正在获取银行卡信息..."),
                    userId, tokenId);
        }
    }

    private  void getBorrowStatus(){
        userId = (String)SPUtils.get(getActivity(), null, "user_id", "");
        tokenId = (String)SPUtils.get(getActivity(), null, "token_id", "");
        if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)){
            // 跳转到登录页面
            toLogin();
        }
        else {
            BorrowAPI.getInstance().getBorrowStatus(new ProgressSubscriber<BorrowStatusData>(getBorrowStatusNext, getActivity(), "正在获取借款信息..."),
                    userId, tokenId);
        }
    }


    /**
     * Loads a remote avatar URL with the same transform, placeholder and error image as the
     * cached-file load in setView.
     */
    private void loadImage(String imagePath, ImageView imageView){

        glideRequest = Glide.with(this);
        glideRequest.load(imagePath)
                .transform(new GlideCircleTransform(getActivity()))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(imageView);
    }

    /**
     * This activity is not finished here, so returning from login brings a resume and a full
     * reload.
     */
    private void toLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    // 账户信息
    private void toAccountInfoActivity(){
        Intent intent = new Intent(getActivity(), AccountInfoActivity.class);
        startActivity(intent);
    }

    // 信息认证
    private void toInfoAuthActivity(){
        Intent intent = new Intent(getActivity(), InfoAuthActivity.class);
        startActivity(intent);
    }

    // 查看我的银行卡
    private void toBankcardInfo(){
        Intent  intent  = new Intent(getActivity(), BankcardInfoActivity.class);
        startActivity(intent);
    }

    /**
     * data is non-null here because getBorrowStatusNext drops null replies before calling this.
     */
    private void toQueryProgress(BorrowStatusData data){
        Intent intent = new Intent(getActivity(), QueryProgressActivity.class);
        // Each borrow field travels as a separate extra; the receiving screen has to use these
        // exact key strings to read them.
        intent.putExtra("borrow_amount", data.getBorrowAmount());
        intent.putExtra("borrow_start_date", data.getBorrowStartDate());
        intent.putExtra("borrow_period", data.getBorrowPeriod());
        intent.putExtra("interest_amount", data.getInterestAmount());
        intent.putExtra("repay_amount", data.getRepayAmount());
        intent.putExtra("borrow_end_date", data.getBorrowEndDate());
        intent.putExtra("borrow_status_mean", data.getBorrowStatusMean());
        intent.putExtra("new_borrow", data.getNewBorrow());
        intent.putExtra("borrow_agreement", data.getBorrowAgreement());
        startActivity(intent);
    }

    private void toHistory(){
        Intent  intent  = new Intent(getActivity(), BorrowHistoryActivity.class);
        startActivity(intent);
    }

    private void toMessageCenter(){
        Intent  intent  = new Intent(getActivity(), MessageCenterActivity.class);
        startActivity(intent);
    }

    // 分享给好友
    private void toShared(){
        // The share link ends with the stored user id; with none stored it ends at the trailing
        // slash.
        userId = (String)SPUtils.get(getActivity(), null, "user_id", "");
        UMImage image = new UMImage(getActivity(), "http://app.example/assets/images/home/logo2.png");
        // Offers QQ, Qzone, email and SMS as targets, with appName as title, the logo image and
        // shareContent as text.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
                .withTitle(appName)
                .withMedia(image)
                .withText(shareContent)
                .withTargetUrl("http://app.example/user/share/"+userId)
                .open();
    }

    @OnClick({R.id.show_account_info_img, R.id.account_info_img, R.id.bank_card_img, R.id.progress_query_img,
    R.id.history_img, R.id.message_center_img, R.id.invite_friend_img})
    public void onClick(View view){
        // Dispatches on the id of the tapped view; the binder routes the seven annotated ids here.
        switch (view.getId()){
            case R.id.show_account_info_img:
                toAccountInfoActivity();
                break;
            case R.id.account_info_img:
                toInfoAuthActivity();
                break;
            // Bank card and progress query open their screens only after a server reply; the other
            // cases navigate at once.
            case R.id.bank_card_img:
                getMyBankCard();
                break;
            case R.id.progress_query_img:
                getBorrowStatus();
                break;
            case R.id.history_img:
                toHistory();
                break;
            case R.id.message_center_img:
                toMessageCenter();
                break;
            case R.id.invite_friend_img:
                toShared();
                break;
            default:
                break;
        }
    }


}
