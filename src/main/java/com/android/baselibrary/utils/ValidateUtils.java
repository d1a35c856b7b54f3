package com.android.baselibrary.utils;

/**
 * Input checks for the forms: ID-card numbers, numbers and passwords.
 */
public class ValidateUtils {

    /** Weights of the first 17 digits of an ID-card number (GB 11643). */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** The check character for each weighted sum modulo 11. */
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * An 18-character resident ID-card number: 17 digits, the 8-digit birth date among them at
     * index 6, and a check character (a digit or an upper-case X) that matches the first 17 digits.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_CARD_WEIGHTS.length; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return idCard.charAt(17) == ID_CARD_CHECK_CODES[sum % 11];
    }

    /**
     * A whole number within the int range, as Integer.valueOf accepts it.
     */
    public static boolean isInteger(String value) {
        if (value == null || !value.matches("[-+]?\\d+")) {
            return false;
        }
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A decimal number with or without a fraction, such as "5" or "-12.50".
     */
    public static boolean isDecimal(String value) {
        return value != null && value.matches("[-+]?\\d+(\\.\\d+)?");
    }

    public static boolean isLengthBetween(String value, int min, int max) {
        return value != null && value.length() >= min && value.length() <= max;
    }

    /**
     * Letters and digits only.
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]+");
    }
}
