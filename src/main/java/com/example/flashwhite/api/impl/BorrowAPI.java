/*
 * Wraps the Retrofit-generated IBorrowAPI client as a lazily created singleton and turns each
 * borrow-related call into an RxJava subscription. Each public method builds the request
 * Observable, unwraps the HttpResult envelope through one of two inner mapper classes, and hands
 * the result to toSubscribe. toSubscribe starts the request on the io scheduler and delivers
 * results to the caller's Subscriber on the Android main thread. A zero ret code yields the
 * envelope's data through onNext. Any other code becomes an ApiException that reaches onError, and
 * its message prefix tells the subscriber what kind of failure occurred.
 */
package com.example.flashwhite.api.impl;

import com.example.flashwhite.api.ApiException;
import com.example.flashwhite.api.IBorrowAPI;
import com.example.flashwhite.dto.remote.BorrowHistoryData;
import com.example.flashwhite.dto.remote.BorrowStatusData;
import com.example.flashwhite.dto.remote.HttpResult;
import com.example.flashwhite.dto.remote.NullData;
import com.example.flashwhite.dto.remote.RepayInfoData;
import com.example.flashwhite.utils.HttpUtils;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BorrowAPI {
    private IBorrowAPI mIBorrowAPI;
    private Retrofit retrofit;

    /**
     * The JVM initializes this nested class only on the first getInstance call, so the single
     * BorrowAPI and its Retrofit proxy are built lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final BorrowAPI INSTANCE = new BorrowAPI();
    }

    private BorrowAPI() {
        // Reuses the Retrofit instance held by HttpUtils, so every request shares its
        // configuration; create returns a proxy implementing IBorrowAPI.
        retrofit = HttpUtils.getInstance().getRetrofit();
        mIBorrowAPI = retrofit.create(IBorrowAPI.class);
    }

    public static BorrowAPI getInstance() {
        return BorrowAPI.SingletonHolder.INSTANCE;
    }

    public void getBorrowStatus(Subscriber<BorrowStatusData> subscriber, String mobile, String authToken) {
        Observable observable = mIBorrowAPI
                .getBorrowStatus(mobile, authToken)
                .map(new HttpResultFunc<BorrowStatusData>());
        toSubscribe(observable, subscriber);
    }

    public void getBorrowHistory(Subscriber<List<BorrowHistoryData>> subscriber, String mobile, String authToken) {
        Observable observable = mIBorrowAPI
                .getBorrowHistory(mobile, authToken)
                .map(new HttpResultFunc<List<BorrowHistoryData>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Same request as getBorrowHistory but mapped by HttpResultFunc2, so errors outside the login
     * group carry the numeric ret code instead of the 600 and 444 special cases.
     */
    public void getBorrowHistory2(Subscriber<List<BorrowHistoryData>> subscriber, String mobile, String authToken) {
        Observable observable = mIBorrowAPI
                .getBorrowHistory(mobile, authToken)
                .map(new HttpResultFunc2<List<BorrowHistoryData>>());
        toSubscribe(observable, subscriber);
    }

    public void repayInfo(Subscriber<RepayInfoData> subscriber, String mobile, String authToken) {
        Observable observable = mIBorrowAPI
                .repayInfo(mobile, authToken)
                .map(new HttpResultFunc2<RepayInfoData>());
        toSubscribe(observable, subscriber);
    }

    public void verifyingIntegrity(Subscriber<NullData> subscriber, String mobile, String authToken) {
        Observable observable = mIBorrowAPI
                .verifyingIntegrity(mobile, authToken)
                .map(new HttpResultFunc2<NullData>());
        toSubscribe(observable, subscriber);
    }

    public void newBorrow(Subscriber<NullData> subscriber, String mobile, String authToken,
                          String amt, String des, String token, String borrowFrom) {
        Observable observable = mIBorrowAPI
                .newBorrow(mobile, authToken, amt, des, token, borrowFrom)
                .map(new HttpResultFunc2<NullData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Subscribing here fires the request immediately. The call and the mapper run on an io thread,
     * Subscriber callbacks run on the main thread, and unsubscription also runs on io. Because
     * nothing is returned, callers cancel by unsubscribing their own Subscriber.
     */
    private void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Returns getData when ret is 0 and otherwise throws ApiException; RxJava's map passes that
     * exception to the Subscriber's onError.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult.getRet() != 0) {
                // Example: ret 1003 with msg "expired" becomes "1001:expired", so subscribers test
                // one prefix for the whole login-type group.
                if (httpResult.getRet() == ApiException.NO_LOGIN || httpResult.getRet() == 1002
                        || httpResult.getRet() == 1003 || httpResult.getRet() == 500) {
                    // these codes are all reported as 1001
                    throw new ApiException("1001:" + httpResult.getMsg());
                } else if (httpResult.getRet() == ApiException.NO_BIND_BANKCARD) {
                    throw new ApiException("600:" + httpResult.getMsg());
                } else if (httpResult.getRet() == ApiException.NO_SET_PAY_PASSWORD) {
                    throw new ApiException("444:" + httpResult.getMsg());
                } else {
                    // Other nonzero codes lose their number: ret 7 with msg "bad" gives
                    // "Message:bad".
                    throw new ApiException("Message:" + httpResult.getMsg());
                }
            }
            return httpResult.getData();
        }
    }

    /**
     * Only the login group gets special handling here; every other nonzero code keeps its number
     * in the message.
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
                    // Example: ret 7 with msg "bad" gives "Message::7:bad", with a double colon
                    // after Message.
                    throw new ApiException("Message::" + httpResult.getRet() + ":" + httpResult.getMsg());
                }
            }
            return httpResult.getData();
        }
    }

}
