/*
 * Gson fills token and website from JSON keys of the same names, and two getters expose them
 * read-only.
 */
package com.example.flashwhite.dto.remote;

/**
 * Token of a carrier data collection and the carrier's website.
 */
public class NetTokenData {
    private String token;
    private String website;

    public String getToken() {
        return token;
    }

    public String getWebsite() {
        return website;
    }
}
