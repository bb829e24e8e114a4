/*
 * Collection step result filled by Gson, with process_code mapped to processCode.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * State of a data collection: process_code 10002 asks for an SMS captcha.
 */
public class CollectReqData {
    /**
     * An absent process_code leaves the int at 0 rather than null.
     */
    @SerializedName("process_code")
    private int processCode;
    private String content;
    private String type;

    public int getProcessCode() {
        return processCode;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
