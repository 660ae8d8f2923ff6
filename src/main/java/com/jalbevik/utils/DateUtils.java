/*
 * Formats and shifts dates held as strings, and counts calendar days between two dates, all in the
 * default time zone and locale.
 */
package com.jalbevik.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getNowString() {
        return date2String(new Date(), DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    // date 加上 amount 个 calendarField 后按 pattern 输出
    public static String getNextDate(String date, int amount, int calendarField, String pattern) {
        Date d;
        try {
            // Full date-time text is tried first, then date-only text, which parses as midnight;
            // anything else returns null.
            d = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            try {
                d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            } catch (ParseException e1) {
                return null;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.add carries into larger fields: adding 1 DAY_OF_MONTH to the last day of a
        // month yields the first day of the next.
        calendar.add(calendarField, amount);
        return date2String(calendar.getTime(), pattern);
    }

    // 两个日期相差的天数（to - from，按自然日）
    public static int daysOfTwo(Date from, Date to) {
        // Both ends are cut to local midnight, so 23:59 and 00:01 of the next day count as 1 day.
        // Rounding absorbs 23 or 25 hour days at daylight-saving shifts, e.g. 23/24 = 0.96 becomes
        // 1. The result is negative when to is before from.
        long start = dayStart(from);
        long end = dayStart(to);
        return (int) Math.round((end - start) / 86400000.0);
    }

    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
