/*
 * Gson sets token and provider from JSON keys of the same names, and nothing here changes them
 * afterwards.
 */
package com.example.flashwhite.dto.remote;

/**
 * Token of a Xuexin data collection.
 */
public class NetXuexinTokenData {
    private String token;
    private String provider;

    public String getToken() {
        return token;
    }

    public String getProvider() {
        return provider;
    }
}
