/*
 * Opens a single-table SQLite database and seeds it once from a CSV asset. onCreate only makes the
 * empty table when the database file is first created. createDatabase must be called afterwards to
 * load the rows, and it does nothing once any row exists.
 */
package com.example.flashwhite.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's database. Table mobile_number (prefix, location, service_provider) is filled from
 * assets/mobile_number.csv, one "prefix,location,service_provider" a line.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "flashwhite.db";
    private static final int DB_VERSION = 1;
    private static final String DATA_FILE = "mobile_number.csv";

    private final Context mContext;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Holds the application context, so the helper does not keep an Activity alive; it is used
        // only to open the asset.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS mobile_number (prefix TEXT PRIMARY KEY, location TEXT, service_provider TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Makes the table and fills it when it is still empty; later calls leave it as it is.
     */
    public void createDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        // Any row at all counts as done, so a table loaded from an older asset is not refreshed.
        if (DatabaseUtils.queryNumEntries(db, "mobile_number") > 0) {
            return;
        }
        // All inserts share one transaction, which is much faster than one per row. A read failure
        // ends it without setTransactionSuccessful, rolling everything back, so the table stays
        // empty and the next call tries again.
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(mContext.getAssets().open(DATA_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                // Lines that do not split into exactly three fields are skipped. split drops
                // trailing empty fields, so "130,Beijing," yields two parts and is skipped too.
                if (parts.length == 3) {
                    ContentValues values = new ContentValues();
                    values.put("prefix", parts[0]);
                    values.put("location", parts[1]);
                    values.put("service_provider", parts[2]);
                    // prefix is the primary key, so a repeated prefix fails to insert.
                    // SQLiteDatabase.insert returns -1 rather than throwing, and the first row for
                    // that prefix is kept.
                    db.insert("mobile_number", null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        } finally {
            db.endTransaction();
        }
    }
}
