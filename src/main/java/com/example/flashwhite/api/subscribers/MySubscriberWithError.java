/*
 * Subscriber whose listener takes over error display. Data is forwarded through an adapter to
 * MySubscriber's onNext path, and errors bypass showError, so no message and no login redirect
 * come from here.
 */
package com.example.flashwhite.api.subscribers;

import android.content.Context;

/**
 * Hands the data or the error text to the listener, with no progress dialog.
 */
public class MySubscriberWithError<T> extends MySubscriber<T> {
    private final SubscriberOnNextWithErrorListener<T> mSubscriberOnNextListener;

    public MySubscriberWithError(final SubscriberOnNextWithErrorListener<T> mSubscriberOnNextListener, Context context) {
        // The parent only knows SubscriberOnNextListener, so the with-error listener is wrapped. A
        // null listener stays null, and both data and errors are then dropped.
        super(mSubscriberOnNextListener == null ? null : new SubscriberOnNextListener<T>() {
            @Override
            public void onNext(T t) {
                mSubscriberOnNextListener.onNext(t);
            }
        }, context);
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    @Override
    public void onError(Throwable e) {
        if (mSubscriberOnNextListener != null) {
            // The listener gets the text with its prefix intact, e.g. "1001:expired".
            mSubscriberOnNextListener.onError(MySubscriber.errorText(e));
        }
    }
}
