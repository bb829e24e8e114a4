/*
 * Gson fills the fields by name. Both are strings, quota included, so no number conversion happens
 * here.
 */
package com.example.flashwhite.dto.remote;

/**
 * Home notice and the user's quota.
 */
public class BulletinData {
    private String notice;
    private String quota;

    public String getNotice() {
        return notice;
    }

    public String getQuota() {
        return quota;
    }
}
