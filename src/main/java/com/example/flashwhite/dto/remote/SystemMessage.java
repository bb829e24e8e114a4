/*
 * All three values stay raw strings from the JSON, add_time maps onto addTime, and no getter
 * parses or converts them.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * A message to the user; read is "0" while unread.
 */
public class SystemMessage {
    private String content;
    @SerializedName("add_time")
    private String addTime;
    private String read;

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getRead() {
        return read;
    }
}
