/*
 * Singleton wrapper that exposes the Retrofit IPayAPI client for pay-password, bank-card binding,
 * deposit and repayment requests as RxJava subscriptions. Each method passes its arguments through
 * unchanged, maps the HttpResult envelope with either HttpResultFunc or HttpResultFunc2, and
 * starts the request through toSubscribe. toSubscribe runs the request on the io scheduler and
 * calls the Subscriber back on the Android main thread. The choice of mapper decides which error
 * messages a caller must parse. HttpResultFunc adds "600:" and "444:" cases for the bank-card and
 * pay-password codes, while HttpResultFunc2 embeds the raw ret code instead.
 */
package com.example.flashwhite.api.impl;

import com.example.flashwhite.api.ApiException;
import com.example.flashwhite.api.IPayAPI;
import com.example.flashwhite.dto.remote.GetBankSmsCodeData;
import com.example.flashwhite.dto.remote.HtmlUrl;
import com.example.flashwhite.dto.remote.HttpResult;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.RedirectUrl;
import com.example.flashwhite.utils.HttpUtils;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayAPI {
    private IPayAPI iPayAPI;
    private Retrofit retrofit;

    /**
     * The JVM initializes this holder on the first getInstance call, so PayAPI and its proxy are
     * built once, lazily, without explicit locking.
     */
    private static class SingletonHolder {
        private static final PayAPI INSTANCE = new PayAPI();
    }

    private PayAPI() {
        retrofit = HttpUtils.getInstance().getRetrofit();
        iPayAPI = retrofit.create(IPayAPI.class);
    }

    public static PayAPI getInstance() {
        return PayAPI.SingletonHolder.INSTANCE;
    }

    /**
     * Uses HttpResultFunc, so a ret equal to NO_SET_PAY_PASSWORD reaches onError as an
     * ApiException starting with "444:"; success carries only NullData.
     */
    public void queryIsSetPayPassword(Subscriber<NullData> subscriber, String mobile, String authToken) {
        Observable observable = iPayAPI
                .queryIsSetPayPassword(mobile, authToken)
                .map(new HttpResultFunc<NullData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Same request as queryIsSetPayPassword but through HttpResultFunc2, so that code arrives as
     * "Message::" followed by the number instead of "444:".
     */
    public void queryIsSetPayPassword2(Subscriber<NullData> subscriber, String mobile, String authToken) {
        Observable observable = iPayAPI
                .queryIsSetPayPassword(mobile, authToken)
                .map(new HttpResultFunc2<NullData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Unlike modifyPayPassword and forgetPayPassword, this method is mapped by HttpResultFunc2, so
     * its errors never carry the 600 or 444 prefixes.
     */
    public void setPayPassword(Subscriber<RedirectUrl> subscriber, String mobile, String authToken) {
        Observable observable = iPayAPI
                .setPayPassword(mobile, authToken)
                .map(new HttpResultFunc2<RedirectUrl>());// redirect_url
        toSubscribe(observable, subscriber);
    }

    public void modifyPayPassword(Subscriber<RedirectUrl> subscriber, String mobile, String authToken) {
        Observable observable = iPayAPI
                .modifyPayPassword(mobile, authToken)
                .map(new HttpResultFunc<RedirectUrl>());//返回的是redirect_url
        toSubscribe(observable, subscriber);
    }

    /**
     * The public name differs from the interface method; this one calls findPayPassword.
     */
    public void forgetPayPassword(Subscriber<RedirectUrl> subscriber, String mobile, String authToken) {
        Observable observable = iPayAPI
                .findPayPassword(mobile, authToken)
                .map(new HttpResultFunc<RedirectUrl>());
        toSubscribe(observable, subscriber);
    }

    public void bankcardUnbind(Subscriber<NullData> subscriber, String mobile, String authToken) {
        Observable observable = iPayAPI
                .bankcardUnbind(mobile, authToken)
                .map(new HttpResultFunc2<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void getSmsCode(Subscriber<GetBankSmsCodeData> subscriber, String mobile, String authToken, String req_no,
                           String str_bank_code, String str_bank_card_no, String int_bank_province_code,
                           String int_bank_city_code, String str_open_bank_name) {
        Observable observable = iPayAPI
                .getSmsCode(mobile, authToken, req_no, str_bank_code, str_bank_card_no, int_bank_province_code, int_bank_city_code, str_open_bank_name)
                .map(new HttpResultFunc2<GetBankSmsCodeData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes the same card fields as getSmsCode plus str_sms_code and ticket, all forwarded in this
     * order to IPayAPI.bankcardBind.
     */
    public void bankcardBind(Subscriber<NullData> subscriber, String mobile, String authToken, String req_no,
                             String str_bank_code, String str_bank_card_no, String int_bank_province_code,
                             String int_bank_city_code, String str_open_bank_name, String str_sms_code, String ticket) {
        Observable observable = iPayAPI
                .bankcardBind(mobile, authToken, req_no, str_bank_code, str_bank_card_no, int_bank_province_code, int_bank_city_code, str_open_bank_name, str_sms_code, ticket)
                .map(new HttpResultFunc2<NullData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Mapped by HttpResultFunc, so a ret equal to NO_BIND_BANKCARD or NO_SET_PAY_PASSWORD is
     * reported as "600:" or "444:" followed by msg.
     */
    public void createHostingDeposit(Subscriber<HtmlUrl> subscriber, String mobile, String authToken, String req_no) {
        Observable observable = iPayAPI
                .createHostingDeposit(mobile, authToken, req_no)
                .map(new HttpResultFunc<HtmlUrl>());
        toSubscribe(observable, subscriber);
    }

    /**
     * amt goes to the interface as a double; no rounding or range check happens here.
     */
    public void repayment(Subscriber<HtmlUrl> subscriber, String mobile, String authToken, double amt, String borrow_code) {
        Observable observable = iPayAPI
                .repayment(mobile, authToken, amt, borrow_code)
                .map(new HttpResultFunc2<HtmlUrl>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Subscribing starts the request immediately: network and mapping run on io, callbacks run on
     * the main thread, and unsubscription runs on io.
     */
    private void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Checks run in order: the login group first, then NO_BIND_BANKCARD, then NO_SET_PAY_PASSWORD.
     * For example, a ret equal to NO_BIND_BANKCARD with msg "x" gives "600:x".
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult.getRet() != 0) {
                if (httpResult.getRet() == ApiException.NO_LOGIN || httpResult.getRet() == 1002
                        || httpResult.getRet() == 1003 || httpResult.getRet() == 500) {
                    // these codes are all reported as 1001
                    throw new ApiException("1001:" + httpResult.getMsg());
                } else if (httpResult.getRet() == ApiException.NO_BIND_BANKCARD) {
                    throw new ApiException("600:" + httpResult.getMsg());
                } else if (httpResult.getRet() == ApiException.NO_SET_PAY_PASSWORD) {
                    throw new ApiException("444:" + httpResult.getMsg());
                } else {
                    // Any remaining code drops its number: ret 7 with msg "bad" gives
                    // "Message:bad".
                    throw new ApiException("Message:" + httpResult.getMsg());
                }
            }
            return httpResult.getData();
        }
    }

    /**
     * Only the login group is collapsed to "1001:" here; all other nonzero codes keep their
     * number.
     */
    private class HttpResultFunc2<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult.getRet() != 0) {
                if (httpResult.getRet() == ApiException.NO_LOGIN || httpResult.getRet() == 1002
                        || httpResult.getRet() == 1003 || httpResult.getRet() == 500) {
                    // these codes are all reported as 1001
                    throw new ApiException("1001:" + httpResult.getMsg());
                } else {
                    // Example: ret 7 with msg "bad" gives "Message::7:bad".
                    throw new ApiException("Message::" + httpResult.getRet() + ":" + httpResult.getMsg());
                }
            }
            return httpResult.getData();
        }
    }

}
