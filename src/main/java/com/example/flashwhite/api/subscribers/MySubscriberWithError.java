package com.example.flashwhite.api.subscribers;

import android.content.Context;

import rx.Subscriber;

/**
 * Hands the data or the error text to the listener, with no progress dialog.
 */
public class MySubscriberWithError<T> extends Subscriber<T> {
    private final SubscriberOnNextWithErrorListener<T> mSubscriberOnNextListener;
    private final Context context;

    public MySubscriberWithError(SubscriberOnNextWithErrorListener<T> mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(MySubscriber.errorText(e));
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }
}
