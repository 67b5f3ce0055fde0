/*
 * Converts yyyy-MM-dd strings to Date objects and shifts such a date by a number of days.
 */
package com.yang.base.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * "yyyy-MM-dd" 转 Date，格式不对返回 null
     */
    public static Date strToDate(String str) {
        try {
            // A new formatter on each call, so no formatter state is shared between threads.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * date（yyyy-MM-dd）加 days 天后的日期，格式 yyyy-MM-dd
     */
    public static String getDays(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        // date must parse, because the result of strToDate is passed straight to setTime.
        calendar.setTime(strToDate(date));
        // Calendar carries over month and year ends, and negative days move backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(calendar.getTime());
    }
}
