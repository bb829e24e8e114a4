/*
 * Gson reads redirect_url into the only field, and the getter returns it unchanged, or null when
 * the key was absent.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Address of a pay-password page.
 */
public class RedirectUrl {
    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
