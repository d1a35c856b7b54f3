package com.android.baselibrary.utils;

/**
 * ValidateUtils' number, length and password checks under other names.
 */
public class StringUtils {

    public static boolean isInteger(String value) {
        return ValidateUtils.isInteger(value);
    }

    public static boolean isDouble(String value) {
        return ValidateUtils.isDecimal(value);
    }

    public static boolean validLenth(String value, int min, int max) {
        return ValidateUtils.isLengthBetween(value, min, max);
    }

    public static boolean isPWD(String password) {
        return ValidateUtils.isPassword(password);
    }
}
