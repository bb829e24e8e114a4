/*
 * Wraps each user-facing server call in one shape. The Retrofit interface, built from HttpUtils'
 * Retrofit, returns an Observable of an HttpResult envelope. HttpResultFunc turns that envelope
 * into its payload or an ApiException, and toSubscribe runs the request on the io scheduler and
 * delivers the result to the caller's subscriber on the Android main thread. Every public method
 * starts its request at once and returns nothing, so results arrive only through the subscriber.
 * All calls share the one lazily created instance and its single IUserAPI proxy. The social
 * insurance upload is the one call that builds its request body by hand.
 */
package com.example.flashwhite.api.impl;

import com.example.flashwhite.api.ApiException;
import com.example.flashwhite.api.IUserAPI;
import com.example.flashwhite.dto.remote.BulletinData;
import com.example.flashwhite.dto.remote.CollectReqData;
import com.example.flashwhite.dto.remote.DataSourceData;
import com.example.flashwhite.dto.remote.DownloadData;
import com.example.flashwhite.dto.remote.GetBankCardData;
import com.example.flashwhite.dto.remote.HttpResult;
import com.example.flashwhite.dto.remote.IdentityPhoto;
import com.example.flashwhite.dto.remote.LoginData;
import com.example.flashwhite.dto.remote.MyHomeData;
import com.example.flashwhite.dto.remote.NetTokenData;
import com.example.flashwhite.dto.remote.NetXuexinTokenData;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.SocialCityData;
import com.example.flashwhite.dto.remote.SocialTypeData;
import com.example.flashwhite.dto.remote.UpdatePhotoData;
import com.example.flashwhite.dto.remote.UserContact;
import com.example.flashwhite.dto.remote.UserInfo;
import com.example.flashwhite.utils.HttpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The user calls of IUserAPI, in the BorrowAPI pattern: each method unwraps the HttpResult
 * envelope and hands the data or an ApiException to the given subscriber.
 */
public class UserAPI {
    /**
     * Proxy created by Retrofit from IUserAPI; each of its methods returns an Observable that
     * performs the HTTP call only when subscribed, so nothing is sent until toSubscribe runs.
     */
    private IUserAPI mIUserAPI;
    /**
     * Used in this class only by the constructor, to create mIUserAPI; every request goes through
     * the proxy.
     */
    private Retrofit retrofit;

    /**
     * The JVM initializes this nested class, and so builds the single UserAPI, the first time
     * getInstance reads INSTANCE, not when UserAPI itself is loaded.
     */
    private static class SingletonHolder {
        private static final UserAPI INSTANCE = new UserAPI();
    }

    private UserAPI() {
        // HttpUtils must be able to supply its Retrofit by the first getInstance call, since
        // whatever base address and converters it was built with apply to every request below.
        retrofit = HttpUtils.getInstance().getRetrofit();
        mIUserAPI = retrofit.create(IUserAPI.class);
    }

    public static UserAPI getInstance() {
        return UserAPI.SingletonHolder.INSTANCE;
    }

    /**
     * The request fires here: the Observable is mapped through HttpResultFunc and subscribed
     * immediately, so a non-zero ret reaches subscriber.onError as an ApiException and a zero ret
     * reaches onNext with the LoginData. The other simple calls below follow this same three-step
     * pattern.
     */
    public void login(Subscriber<LoginData> subscriber, String mobile, String password) {
        // With the raw Observable type, the compiler no longer checks that the mapped payload type
        // matches the subscriber's type, so a mismatch would only surface at run time.
        Observable observable = mIUserAPI
                .login(mobile, password)
                .map(new HttpResultFunc<LoginData>());
        toSubscribe(observable, subscriber);
    }

    public void register(Subscriber<LoginData> subscriber, String mobile, String password, String code, String inviteCode) {
        Observable observable = mIUserAPI
                .register(mobile, password, code, inviteCode)
                .map(new HttpResultFunc<LoginData>());
        toSubscribe(observable, subscriber);
    }

    public void sendSmsCode(Subscriber<NullData> subscriber, String mobile) {
        Observable observable = mIUserAPI
                .sendSmsCode(mobile)
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void resetPassword(Subscriber<NullData> subscriber, String mobile, String password, String code) {
        Observable observable = mIUserAPI
                .resetPassword(mobile, password, code)
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void modifyPassword(Subscriber<NullData> subscriber, String userId, String tokenId, String oldPassword, String newPassword) {
        Observable observable = mIUserAPI
                .modifyPassword(userId, tokenId, oldPassword, newPassword)
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void getUserInfo(Subscriber<UserInfo> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getUserInfo(userId, tokenId)
                .map(new HttpResultFunc<UserInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Reads all thirteen profile fields from userInfo and sends each one whatever its value;
     * userInfo must not be null.
     */
    public void updateUserInfo(Subscriber<NullData> subscriber, String userId, String tokenId, UserInfo userInfo) {
        Observable observable = mIUserAPI
                .updateUserInfo(userId, tokenId, userInfo.getRealName(), userInfo.getGender(),
                        userInfo.getIdNumber(), userInfo.getAlipayId(), userInfo.getWechatId(), userInfo.getQq(),
                        userInfo.getHomeAddr(), userInfo.getCityCode(), userInfo.getCompanyName(),
                        userInfo.getDepartment(), userInfo.getDuties(), userInfo.getCompanyTel(),
                        userInfo.getCompanyAddr())
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends only the identity subset of UserInfo (real name, gender and ID number); the other
     * fields of userInfo are ignored.
     */
    public void updateUserIdNumber(Subscriber<NullData> subscriber, String userId, String tokenId, UserInfo userInfo) {
        Observable observable = mIUserAPI
                .updateUserIdNumber(userId, tokenId, userInfo.getRealName(), userInfo.getGender(),
                        userInfo.getIdNumber())
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void getIdentityPhotos(Subscriber<IdentityPhoto> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getIdentityPhotos(userId, tokenId)
                .map(new HttpResultFunc<IdentityPhoto>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Multipart upload: userId, tokenId and photoType go as text/plain parts, and the file goes as
     * form field "userfile" under its own file name, always labelled image/jpeg whatever its real
     * format. OkHttp reads the file when it writes the body on the io thread, so the file must
     * still exist then.
     */
    public void updatePhoto(Subscriber<UpdatePhotoData> subscriber, String userId, String tokenId, String photoType, File file) {
        Observable observable = mIUserAPI
                .updatePhoto(textPart(userId), textPart(tokenId), textPart(photoType),
                        MultipartBody.Part.createFormData("userfile", file.getName(),
                                RequestBody.create(MediaType.parse("image/jpeg"), file)))
                .map(new HttpResultFunc<UpdatePhotoData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Unlike updatePhoto, the avatar goes as a bare image/jpeg RequestBody with no form field or
     * file name of its own; how it is framed is set by the IUserAPI declaration.
     */
    public void updateAvatar(Subscriber<NullData> subscriber, String userId, String tokenId, File avatar) {
        Observable observable = mIUserAPI
                .updateAvatar(textPart(userId), textPart(tokenId),
                        RequestBody.create(MediaType.parse("image/jpeg"), avatar))
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void getUserContact(Subscriber<UserContact> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getUserContact(userId, tokenId)
                .map(new HttpResultFunc<UserContact>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Only indices 0 to 2 of each array are sent, giving three contacts of five fields each. Any
     * array shorter than three throws ArrayIndexOutOfBoundsException here, before a request
     * exists, and entries past index 2 are dropped.
     */
    public void updateUserContact(Subscriber<NullData> subscriber, String userId, String tokenId, String[] names, String[] relations,
                                  String[] mobiles, String[] locations, String[] nicks) {
        Observable observable = mIUserAPI
                .updateUserContact(userId, tokenId, names[0], names[1], names[2],
                        relations[0], relations[1], relations[2], mobiles[0], mobiles[1], mobiles[2],
                        locations[0], locations[1], locations[2], nicks[0], nicks[1], nicks[2])
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void getRequestToken(Subscriber<NetTokenData> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getRequestToken(userId, tokenId)
                .map(new HttpResultFunc<NetTokenData>());
        toSubscribe(observable, subscriber);
    }

    public void getDataSources(Subscriber<DataSourceData> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getDataSources(userId, tokenId)
                .map(new HttpResultFunc<DataSourceData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * collectReq2 below sends the same fields plus captcha and type. Both return CollectReqData,
     * whose process code tells the caller what the collection step needs next.
     */
    public void collectReq(Subscriber<CollectReqData> subscriber, String userId, String tokenId, String token, String website,
                           String account, String password) {
        Observable observable = mIUserAPI
                .collectReq(userId, tokenId, token, website, account, password)
                .map(new HttpResultFunc<CollectReqData>());
        toSubscribe(observable, subscriber);
    }

    public void collectReq2(Subscriber<CollectReqData> subscriber, String userId, String tokenId, String token, String website,
                            String account, String password, String captcha, String type) {
        Observable observable = mIUserAPI
                .collectReq2(userId, tokenId, token, website, account, password, captcha, type)
                .map(new HttpResultFunc<CollectReqData>());
        toSubscribe(observable, subscriber);
    }

    public void changeMobilePassword(Subscriber<NullData> subscriber, String userId, String tokenId, String type, String token,
                                     String account, String website, String password, String captcha) {
        Observable observable = mIUserAPI
                .changeMobilePassword(userId, tokenId, type, token, account, website, password, captcha)
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void getMyBankCard(Subscriber<GetBankCardData> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getMyBankCard(userId, tokenId)
                .map(new HttpResultFunc<GetBankCardData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The only user call here keyed by userId without a tokenId.
     */
    public void setDeviceToken(Subscriber<NullData> subscriber, String userId, String deviceToken) {
        Observable observable = mIUserAPI
                .setDeviceToken(userId, deviceToken)
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * HttpResultFunc is generic over the payload, so the list comes back unchanged as the
     * envelope's data.
     */
    public void getSocialAllCities(Subscriber<List<SocialCityData>> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getSocialAllCities(userId, tokenId)
                .map(new HttpResultFunc<List<SocialCityData>>());
        toSubscribe(observable, subscriber);
    }

    public void getSocialType(Subscriber<SocialTypeData> subscriber, String userId, String tokenId, String fullCode) {
        Observable observable = mIUserAPI
                .getSocialType(userId, tokenId, fullCode)
                .map(new HttpResultFunc<SocialTypeData>());
        toSubscribe(observable, subscriber);
    }

    public void getXuexinRequestToken(Subscriber<NetXuexinTokenData> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getXuexinRequestToken(userId, tokenId)
                .map(new HttpResultFunc<NetXuexinTokenData>());
        toSubscribe(observable, subscriber);
    }

    public void xuexinCollectReq(Subscriber<NullData> subscriber, String userId, String tokenId, String token, String website,
                                 String account, String password) {
        Observable observable = mIUserAPI
                .xuexinCollectReq(userId, tokenId, token, website, account, password)
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void getBulletin(Subscriber<BulletinData> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getBulletin(userId, tokenId)
                .map(new HttpResultFunc<BulletinData>());
        toSubscribe(observable, subscriber);
    }

    public void getMyHomeInfo(Subscriber<MyHomeData> subscriber, String userId, String tokenId) {
        Observable observable = mIUserAPI
                .getMyHomeInfo(userId, tokenId)
                .map(new HttpResultFunc<MyHomeData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * The one call that carries no user identity; version is passed as an int.
     */
    public void download(Subscriber<DownloadData> subscriber, int version) {
        Observable observable = mIUserAPI
                .download(version)
                .map(new HttpResultFunc<DownloadData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends the social insurance login as a form: website, sort, type, name, id_card_num,
     * cell_phone_num, then the "code=value" entries of paramList.
     */
    public void updateSocialInsurance(Subscriber<NullData> subscriber, String website, String sort, String type,
                                      String realName, String idNumber, String phone, List<String> paramList) {
        // Built by hand because the key set is open-ended: six fixed fields plus whatever codes
        // paramList carries, with each key and value passed through encode.
        StringBuilder form = new StringBuilder();
        form.append("website=").append(encode(website)).append("&sort=").append(encode(sort))
                .append("&type=").append(encode(type)).append("&name=").append(encode(realName))
                .append("&id_card_num=").append(encode(idNumber)).append("&cell_phone_num=").append(encode(phone));
        // Each entry splits at its first '='; for example "pwd=a=b" gives key "pwd" and value
        // "a=b", appended as "&pwd=a%3Db". An entry without '=' makes indexOf return -1 and
        // substring(0, -1) throw, and a null paramList throws before the loop. An empty list sends
        // only the six fixed fields.
        for (String param : paramList) {
            int split = param.indexOf('=');
            form.append('&').append(encode(param.substring(0, split))).append('=')
                    .append(encode(param.substring(split + 1)));
        }
        // The form string is already fully encoded, so it is passed as a raw form-urlencoded body
        // rather than through Retrofit's field encoding; encoding it again would double the
        // percent signs.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form.toString());
        Observable observable = mIUserAPI
                .updateSocialInsurance(body)
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Null becomes the empty string, so a missing value is still sent as "key=". URLEncoder writes
     * spaces as '+', which form decoding reads back as spaces. Java requires every runtime to
     * support UTF-8, so the catch only wraps the checked exception.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Wraps a plain value as a text/plain multipart part for the upload calls.
     */
    private static RequestBody textPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * subscribeOn(io) puts the HTTP work and the HttpResultFunc mapping on an io thread.
     * observeOn(mainThread) moves every subscriber callback to the Android main thread so
     * callbacks can touch views. unsubscribeOn(io) keeps the cancel of the network call off the
     * main thread. Subscribing here is what starts the request.
     */
    private void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Same mapping as BorrowAPI.HttpResultFunc: ret 1001, 1002, 1003 and 500 give "1001:", 600
     * and 444 keep their prefix, any other code gives "Message:" and the text.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        /**
         * Runs on the io thread inside map. In RxJava 1, map catches an exception thrown here and
         * delivers it to the subscriber's onError, after which no onNext follows.
         */
        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult.getRet() != 0) {
                // Example: ret 1003 with msg "expired" becomes ApiException("1001:expired"), which
                // MySubscriber reads as not logged in and answers by opening LoginActivity.
                if (httpResult.getRet() == ApiException.NO_LOGIN || httpResult.getRet() == 1002
                        || httpResult.getRet() == 1003 || httpResult.getRet() == 500) {
                    throw new ApiException("1001:" + httpResult.getMsg());
                } else if (httpResult.getRet() == ApiException.NO_BIND_BANKCARD) {
                    // The literal "600:" prefix is what with-error listeners receive for this
                    // case; MySubscriber strips it before showing the text.
                    throw new ApiException("600:" + httpResult.getMsg());
                } else if (httpResult.getRet() == ApiException.NO_SET_PAY_PASSWORD) {
                    throw new ApiException("444:" + httpResult.getMsg());
                } else {
                    // Example: ret 42 with msg "Oops" becomes "Message:Oops"; a null msg becomes
                    // "Message:null" through string concatenation.
                    throw new ApiException("Message:" + httpResult.getMsg());
                }
            }
            // Only ret 0 reaches here. data may be null, for instance when the envelope has no
            // data field, and the subscriber then receives onNext(null).
            return httpResult.getData();
        }
    }
}
