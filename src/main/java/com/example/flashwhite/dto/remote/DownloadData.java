/*
 * Gson model of the update answer; version is a string here even though UserAPI.download sends it
 * as an int.
 */
package com.example.flashwhite.dto.remote;

/**
 * A newer build: its file URL, md5 and version.
 */
public class DownloadData {
    private String file;
    private String md5;
    private String version;

    public String getFile() {
        return file;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }
}
