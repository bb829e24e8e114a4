/*
 * Gson maps the keys errorcode, frontimage and backimage onto camel-case fields and the others by
 * their own names, and each getter returns the parsed value.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * ID-card OCR answer; the images are base64 JPEG.
 */
public class OCRResponseData {
    /**
     * A missing errorcode key leaves this at 0, because Gson keeps the primitive default.
     */
    @SerializedName("errorcode")
    private int errorCode;
    private String name;
    private String sex;
    private String id;
    @SerializedName("frontimage")
    private String frontImage;
    @SerializedName("backimage")
    private String backImage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getId() {
        return id;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getBackImage() {
        return backImage;
    }
}
