/*
 * Subscriber that puts up a cancelable ProgressDialog when subscribed and takes it down on
 * completion or error. The dialog's cancel listener calls back into this subscriber to
 * unsubscribe, which also drops the pending network call. Data goes to the listener, and errors
 * reuse MySubscriber.showError.
 */
package com.example.flashwhite.api.subscribers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.flashwhite.api.Progress.ProgressCancelListener;

import rx.Subscriber;

/**
 * Shows a progress dialog with the given text while the call runs; cancelling the dialog
 * unsubscribes. The data goes to the listener, an error is shown as MySubscriber shows it.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private final SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private final Context context;
    private final String text;
    /**
     * Null until onStart and again after dismissProgressDialog, so repeated dismiss calls do
     * nothing.
     */
    private ProgressDialog mProgressDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context, String text) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.text = text;
    }

    private static ProgressDialog showProgressDialog(Context context, String text, final ProgressCancelListener listener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onCancelProgress();
            }
        });
        dialog.show();
        return dialog;
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onStart() {
        // RxJava calls onStart on the thread that calls subscribe, before the io work begins.
        // Subscribing must therefore happen on the main thread, with an Activity context, for the
        // dialog to show.
        mProgressDialog = showProgressDialog(context, text, this);
    }

    @Override
    public void onCompleted() {
        // onNext has already run by now, so the dialog stays up while the listener handles the
        // data.
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Dismissed first, since showError may open LoginActivity and show a message.
        dismissProgressDialog();
        MySubscriber.showError(context, e);
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // After unsubscribing, RxJava stops delivering onCompleted and onError. The dialog is gone
        // anyway because a cancelled dialog dismisses itself, though mProgressDialog still points
        // at it.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
