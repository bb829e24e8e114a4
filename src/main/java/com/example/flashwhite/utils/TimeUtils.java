/*
 * Formats today's date shifted by a number of days, using the default time zone; negative counts
 * give past dates.
 */
package com.example.flashwhite.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间处理类
 */
public class TimeUtils {
    /**
     * 获得当前日期的后n天的日期，格式：yyyy-MM-dd
     */
    public static String getDate(int i) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, i);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(cal.getTime());

    }
}
