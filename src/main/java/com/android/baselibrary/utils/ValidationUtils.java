package com.android.baselibrary.utils;

/**
 * ValidateUtils' ID-card check under another name.
 */
public class ValidationUtils {

    public static boolean isIdCard(String idCard) {
        return ValidateUtils.isIdCard(idCard);
    }
}
