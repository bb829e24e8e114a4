/*
 * Progress-dialog subscriber whose listener receives both the data and the prefixed error text. It
 * reuses the parent's dialog handling and onNext and replaces only the error display.
 */
package com.example.flashwhite.api.subscribers;

import android.content.Context;

/**
 * Shows a progress dialog with the given text while the call runs; cancelling the dialog
 * unsubscribes. The data or the error text goes to the listener.
 */
public class ProgressSubscriberWithError<T> extends ProgressSubscriber<T> {
    private final SubscriberOnNextWithErrorListener<T> mSubscriberOnNextListener;

    public ProgressSubscriberWithError(final SubscriberOnNextWithErrorListener<T> mSubscriberOnNextListener, Context context, String text) {
        super(mSubscriberOnNextListener == null ? null : new SubscriberOnNextListener<T>() {
            @Override
            public void onNext(T t) {
                mSubscriberOnNextListener.onNext(t);
            }
        }, context, text);
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    @Override
    public void onError(Throwable e) {
        // The parent's onError is not called, so the dialog must be dismissed here or it would
        // stay up after a failure.
        dismissProgressDialog();
        if (mSubscriberOnNextListener != null) {
            // The listener gets the text exactly as errorText gives it, prefix included.
            mSubscriberOnNextListener.onError(MySubscriber.errorText(e));
        }
    }
}
