package com.example.flashwhite.api.subscribers;

import android.app.ProgressDialog;
import android.content.Context;

import com.example.flashwhite.api.Progress.ProgressCancelListener;

import rx.Subscriber;

/**
 * Shows a progress dialog with the given text while the call runs; cancelling the dialog
 * unsubscribes. The data or the error text goes to the listener.
 */
public class ProgressSubscriberWithError<T> extends Subscriber<T> implements ProgressCancelListener {
    private final SubscriberOnNextWithErrorListener<T> mSubscriberOnNextListener;
    private final Context context;
    private final String text;
    private ProgressDialog mProgressDialog;

    public ProgressSubscriberWithError(SubscriberOnNextWithErrorListener<T> mSubscriberOnNextListener, Context context, String text) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.text = text;
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onStart() {
        mProgressDialog = ProgressSubscriber.showProgressDialog(context, text, this);
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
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

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
