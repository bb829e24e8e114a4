/*
 * Gson reads file_url into fileUrl, and the getter returns it as parsed, or null if the key was
 * absent.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * URL of an uploaded photo.
 */
public class UpdatePhotoData {
    @SerializedName("file_url")
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
