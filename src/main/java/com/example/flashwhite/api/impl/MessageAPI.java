/*
 * Singleton wrapper around the Retrofit IMessageAPI client that fetches one page of system
 * messages for a user. getUserMessages builds the request, unwraps the HttpResult envelope through
 * HttpResultFunc2 and passes it to toSubscribe. toSubscribe runs the call on the io scheduler and
 * delivers the list to the Subscriber on the Android main thread. A nonzero ret code reaches
 * onError as an ApiException. The login group arrives as "1001:" plus msg, and any other code as
 * "Message::", the code, a colon and msg.
 */
package com.example.flashwhite.api.impl;

import com.example.flashwhite.api.ApiException;
import com.example.flashwhite.api.IMessageAPI;
import com.example.flashwhite.dto.remote.HttpResult;
import com.example.flashwhite.dto.remote.SystemMessage;
import com.example.flashwhite.utils.HttpUtils;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageAPI {
    private IMessageAPI mIMessageAPI;
    private Retrofit retrofit;

    /**
     * The holder class is initialized on the first getInstance call, so the Retrofit proxy is
     * created once and only when first needed.
     */
    private static class SingletonHolder {
        private static final MessageAPI INSTANCE = new MessageAPI();
    }

    private MessageAPI() {
        retrofit = HttpUtils.getInstance().getRetrofit();
        mIMessageAPI = retrofit.create(IMessageAPI.class);
    }

    public static MessageAPI getInstance() {
        return MessageAPI.SingletonHolder.INSTANCE;
    }

    /**
     * startPage is forwarded unchanged while the row count stays at 10, so a caller pages through
     * messages by changing startPage alone.
     */
    public void getUserMessages(Subscriber<List<SystemMessage>> subscriber, String mobile, String authToken, int startPage) {
        Observable observable = mIMessageAPI
                .getUserMessages(mobile, authToken, startPage, 10)//rows写死
                .map(new HttpResultFunc2<List<SystemMessage>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Subscribing starts the request at once; unsubscribing the passed Subscriber drops any later
     * result, and that teardown runs on io.
     */
    private void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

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
                    throw new ApiException("Message:" + httpResult.getMsg());
                }
            }
            return httpResult.getData();
        }
    }

    private class HttpResultFunc2<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult.getRet() != 0) {
                // NO_LOGIN, 1002, 1003 and 500 all surface the same way; for example, ret 500 with
                // msg "err" gives "1001:err".
                if (httpResult.getRet() == ApiException.NO_LOGIN || httpResult.getRet() == 1002
                        || httpResult.getRet() == 1003 || httpResult.getRet() == 500) {
                    // these codes are all reported as 1001
                    throw new ApiException("1001:" + httpResult.getMsg());
                } else {
                    throw new ApiException("Message::" + httpResult.getRet() + ":" + httpResult.getMsg());
                }
            }
            return httpResult.getData();
        }
    }

}
