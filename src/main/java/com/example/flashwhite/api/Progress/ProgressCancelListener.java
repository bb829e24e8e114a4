/*
 * Single-method callback interface; implementers react in onCancelProgress when progress is
 * cancelled.
 */
package com.example.flashwhite.api.Progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
