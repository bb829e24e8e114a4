// Stand-in for the Meiqia customer-service SDK (not served by any registry): the callback of
// MQConfig.init, with the members the app calls.
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
