/*
 * Looks up the location and service provider for a phone-number prefix in the local SQLite table
 * mobile_number, through one lazily created shared instance. The caller passes in the database
 * helper on each lookup.
 */
package com.example.flashwhite.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.flashwhite.database.DatabaseHelper;
import com.example.flashwhite.dto.local.MobileLocation;

/**
 * 1、手机表：mobile_number
 * 2、字段：prefix(前缀)、location(归属地)、service_provider（运营商）
 */
public class MobileLocationDao {

    private static MobileLocationDao sMobileLocationDao;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MobileLocationDao getInstance() {

        if (sMobileLocationDao == null) {
            sMobileLocationDao = new MobileLocationDao();
        }
        return sMobileLocationDao;

    }

    /**
     * @param prefix   手机前缀
     * @return 根据手机前缀获取手机归属地和运营商名称
     */
    public MobileLocation getLocation(DatabaseHelper dbHelper, String prefix) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "prefix=?";
        String[] args = new String[]{prefix};
        // The prefix is bound as a selection argument, so it matches only by exact equality. The
        // null column list returns every column.
        Cursor cursor = db.query("mobile_number", null, sql, args, null, null, null);

        MobileLocation mobileLocation = null;

        // With no matching row the method returns null; with several rows, only the first row's
        // values are used.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            mobileLocation = new MobileLocation();
            mobileLocation.setLocation(cursor.getString(cursor.getColumnIndex("location")));
            mobileLocation.setServiceProvider(cursor.getString(cursor.getColumnIndex("service_provider")));
        }
        cursor.close();
        return mobileLocation;

    }

}
