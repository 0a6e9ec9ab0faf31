/*
 * Formats timestamp strings as dates in the device's default time zone; each call builds a new
 * SimpleDateFormat.
 */
package com.belranor.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换工具，参数为秒级时间戳
 */
public class Time {
    /**
     * 时间戳转为 yyyy-MM-dd
     */
    public static String getStrTime(String cc_time) {
        // Seconds times 1000 gives the milliseconds Date needs, e.g. "1500" becomes 1500000 ms. A
        // non-numeric string throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cc_time) * 1000L));
    }

    /**
     * 时间戳转为 yyyy年MM月dd日
     */
    public static String timesOne(String time) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(Long.parseLong(time) * 1000L));
    }
}
