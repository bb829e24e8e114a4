/*
 * Reads the installed app's version code and name from the package manager. It falls back to 0 and
 * an empty string when the package info cannot be found.
 */
package com.example.flashwhite.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version code and name of the installed package.
 */
public class AppUtils {
    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for only the basic info, which already holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }
}
