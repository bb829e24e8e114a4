/*
 * Called on the main thread when the call goes through UserAPI's toSubscribe.
 */
package com.example.flashwhite.api.subscribers;

/**
 * Gets the data of a call that succeeded; the subscriber shows errors itself.
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
