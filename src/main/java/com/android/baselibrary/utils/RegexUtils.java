package com.android.baselibrary.utils;

/**
 * Pattern checks.
 */
public class RegexUtils {

    /**
     * A mainland mobile number: 11 digits starting 13, 14, 15, 17 or 18, as the login forms check.
     */
    public static boolean isMobileNumber(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
