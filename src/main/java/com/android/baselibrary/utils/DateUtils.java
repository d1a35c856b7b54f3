package com.android.baselibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting. Nothing here throws: text that does not parse gives a null Date, and
 * formatting a null Date gives "". The default pattern is yyyy-MM-dd HH:mm:ss; parsing by default
 * also accepts the shorter yyyy-MM-dd HH:mm and yyyy-MM-dd forms the server sends.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] DEFAULT_PARSE_PATTERNS = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDate() {
        return getDate("yyyy-MM-dd");
    }

    public static String getDate(String pattern) {
        return formatDate2Str(new Date(), pattern);
    }

    public static String getTomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return formatDate2Str(calendar.getTime(), "yyyy-MM-dd");
    }

    public static String getCurrentTime() {
        return getDate(DEFAULT_PATTERN);
    }

    public static Date parse(String source, String pattern) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(source);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String source, String pattern) {
        return parse(source, pattern);
    }

    public static Date formatStr2Date(String source, String pattern) {
        return parse(source, pattern);
    }

    /**
     * Parses with the default patterns, the longest first.
     */
    public static Date formatStr2Date(String source) {
        for (String pattern : DEFAULT_PARSE_PATTERNS) {
            Date date = parse(source, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static String formatDate2Str(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Now in the default pattern.
     */
    public static String formatDate2Str() {
        return getCurrentTime();
    }

    public static String formatDate(Date date, String pattern) {
        return formatDate2Str(date, pattern);
    }

    /**
     * Re-formats a date text from one pattern to another; "" when it does not parse.
     */
    public static String formatSource2Target(String source, String sourcePattern, String targetPattern) {
        return formatDate2Str(parse(source, sourcePattern), targetPattern);
    }

    public static String formatDate(String source, String sourcePattern, String targetPattern) {
        return formatSource2Target(source, sourcePattern, targetPattern);
    }

    public static String format(String source, String sourcePattern, String targetPattern) {
        return formatSource2Target(source, sourcePattern, targetPattern);
    }

    public static String convertFormat(String source, String sourcePattern, String targetPattern) {
        return formatSource2Target(source, sourcePattern, targetPattern);
    }

    /**
     * Parses with the default patterns and formats with the given one.
     */
    public static String formatDefault2Define(String source, String targetPattern) {
        return formatDate2Str(formatStr2Date(source), targetPattern);
    }

    public static String formatDateString(String source, String pattern) {
        return formatDefault2Define(source, pattern);
    }

    public static Calendar date2Calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Date toDate(Calendar calendar) {
        return calendar.getTime();
    }
}
