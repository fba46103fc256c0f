/*
 * Formats epoch-millisecond times as English text: a long date for search results, an update line
 * for article details and a short relative age for feeds. The relative form compares the target
 * with the current time in the default time zone and falls back to absolute dates for items from
 * another year or more than a week back.
 */
package com.lorsanex.xinhuaen.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatSearchTime(long mTime) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
        // DateFormat.format accepts a Number and treats it as milliseconds since the epoch.
        return format.format(mTime);
    }

    public static String formatDetailTime(long mTime) {
        // The words and the comma inside quotes are literal text. h is the 1–12 hour of the AM/PM
        // marker, and mm the minute in two digits.
        DateFormat format = new SimpleDateFormat("'Update at 'h:mm a 'on' EEEE'，' MMMM d", Locale.US);
        return format.format(mTime);
    }

    public static String formatRelativeTime(long mTime) {

        Calendar nowCalendar = Calendar.getInstance();

        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);
        int nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowCalendar.get(Calendar.MINUTE);
        int nowSecond = nowCalendar.get(Calendar.SECOND);

        Date targetDate = new Date(mTime);
        // The current fields are read before the calendar is reset to the target, since the same
        // instance then supplies the target's fields.
        nowCalendar.setTime(targetDate);
        //判断是否是本年
        if (nowYear != nowCalendar.get(Calendar.YEAR)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(targetDate);
        }

        int targetDay = nowCalendar.get(Calendar.DAY_OF_YEAR);
        //判断是否是本周
        if ((nowDay - targetDay) > 7) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
            return sdf.format(targetDate);
        }
        //判断时间是否是今天
        if ((nowDay - targetDay) > 0) {
            //昨天
            if ((nowDay - targetDay) == 1) {
                return "yesterday";
            } else {
                return (nowDay - targetDay) + "d";
            }
        } else {
            //今天
            int targetHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
            int targetMinute = nowCalendar.get(Calendar.MINUTE);
            //判断是否是一小时内
            if ((nowHour - targetHour) > 0) {
                // When the current minute is below the target's, a full hour has not yet passed.
                // Example: now 10:05, target 9:50 gives an hour difference of 1 and 60 - 50 + 5 =
                // 15m; now 12:05 with target 9:50 gives 2h.
                if (nowMinute < targetMinute) {
                    if ((nowHour - targetHour) == 1) {
                        return (60 - targetMinute + nowMinute) + "m";
                    } else {
                        return (nowHour - targetHour - 1) + "h";
                    }
                }
                return (nowHour - targetHour) + "h";
            } else {
                //判断是否在一分钟内
                int targetSecond = nowCalendar.get(Calendar.SECOND);
                if ((nowMinute - targetMinute) > 0) {
                    // The same borrow applies to seconds: now 10:05:10 and target 10:03:40 give
                    // 1m, and a one-minute difference under sixty seconds counts as recently.
                    if (nowSecond < targetSecond) {
                        if ((nowMinute - targetMinute) == 1) {
                            return "recently";
                        } else {
                            return (nowMinute - targetMinute - 1) + "m";
                        }
                    }
                    return (nowMinute - targetMinute) + "m";
                } else {
                    return "recently";
                }
            }
        }
    }
}
