/*
 * Subscriber for calls that only need the payload: data goes to a SubscriberOnNextListener, and
 * errorText and showError turn every failure into text for the user. The progress and with-error
 * subscribers in this package reuse these two helpers. The with-error variants call errorText
 * alone, so their listeners get the raw prefixed text.
 */
package com.example.flashwhite.api.subscribers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.flashwhite.api.ApiException;
import com.example.flashwhite.ui.activity.LoginActivity;

import rx.Subscriber;

/**
 * Hands the data to the listener with no progress dialog, and shows an error itself.
 */
public class MySubscriber<T> extends Subscriber<T> {
    /**
     * Shown for any failure that is not an ApiException, such as an IOException from the network
     * or a converter error.
     */
    static final String NETWORK_ERROR = "网络异常，请检查网络后重试";

    private final SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private final Context context;

    public MySubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        showError(context, e);
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    /**
     * The mapper's text, or the network text when the call failed before an answer.
     */
    static String errorText(Throwable e) {
        return e instanceof ApiException ? e.getMessage() : NETWORK_ERROR;
    }

    /**
     * Shows the text after the mapper's prefix ("1001:", "600:", "Message:" or
     * "Message::code:"); "1001:" (not logged in) also opens LoginActivity.
     */
    static void showError(Context context, Throwable e) {
        String message = errorText(e);
        // The text is still computed, but with no context nothing is shown and no login screen
        // opens.
        if (context == null) {
            return;
        }
        if (message.startsWith("1001:")) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // The alternatives are tried left to right, so "Message::42:Oops" loses the whole
        // "Message::42:" rather than just "Message:". "600:No card" shows "No card", and the
        // network text has no prefix and is shown as is.
        com.example.flashwhite.utils.T.showShort(context, message.replaceFirst("^(Message::\\d+:|Message:|\\d+:)", ""));
    }
}
