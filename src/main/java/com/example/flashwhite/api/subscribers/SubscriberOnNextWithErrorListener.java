/*
 * Callback for the with-error subscribers; onError receives, for example, "600:No card" or the
 * network text.
 */
package com.example.flashwhite.api.subscribers;

/**
 * Gets the data of a call that succeeded, or the error text with the mapper's prefix.
 */
public interface SubscriberOnNextWithErrorListener<T> {
    void onNext(T t);

    void onError(String error);
}
