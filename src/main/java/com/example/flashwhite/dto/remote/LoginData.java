/*
 * Gson fills the three fields from the JSON keys mobile, user_id and token_id, and the getters
 * only read them back.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Session handed out by login and register.
 */
public class LoginData {
    private String mobile;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("token_id")
    private String tokenId;

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }

    public String getTokenId() {
        return tokenId;
    }
}
