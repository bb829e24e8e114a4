package com.example.flashwhite.config;

import android.os.Environment;

/**
 * App-wide settings.
 */
public class Config {
    /**
     * Default address of the lending server. HttpUtils reads the system property
     * "flashwhite.server" first, so a run can point the app at another server.
     */
    public static final String SERVER_URL = "http://app.example/";

    /**
     * Folder the app writes photos and the avatar to.
     */
    public static final String FILE_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/flashwhite/image";
}
