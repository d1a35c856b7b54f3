/*
 * Checks bank card numbers with the Luhn checksum. Spaces are removed, the last digit is split
 * off, and a check digit is computed from the rest and compared with it. computeLuhnCheckDigit
 * returns 'N' for empty or non-digit input, which makes the check fail.
 */
package com.bradelix.utils;

import android.text.TextUtils;

public class LuhnUtils {

    public final static boolean isValidBankCard(String number) {
        number = stripSpaces(number);
        return isLuhnValid(number);
    }

    /**
     * number must not be null; only plain spaces are removed, not tabs or dashes.
     */
    public final static String stripSpaces(String number) {
        number = number.trim();
        number = number.replaceAll(" ", "");
        return number;
    }

    /**
     * Empty text, a single digit or any non-digit character returns false.
     */
    public static boolean isLuhnValid(String ccNumber) {
        boolean result = false;
        if (!TextUtils.isEmpty(ccNumber)) {
            char checkDigit = computeLuhnCheckDigit(ccNumber.substring(0, ccNumber.length() - 1));
            if (checkDigit != 'N') {
                result = ccNumber.charAt(ccNumber.length() - 1) == checkDigit;
            }
        }
        return result;
    }

    /**
     * Doubles every second digit from the right, starting with the rightmost, and sums the digits
     * of each product. For 7992739871 the sum is 67, so the check digit is 10 - 7 = 3.
     */
    public static char computeLuhnCheckDigit(String bankAccountNumber) {
        char result = 'N'; // ニュートラルな値を設定
        if (bankAccountNumber != null
                && bankAccountNumber.trim().length() != 0
                && bankAccountNumber.matches("\\d+")) {
            char[] ca = bankAccountNumber.trim().toCharArray();
            int sum = 0;
            for (int i = ca.length - 1, j = 0; i >= 0; i--, j++) {
                int k = ca[i] - '0'; // char -> int に変換
                if (j % 2 == 0) {
                    k *= 2;
                    k = k / 10 + k % 10;
                }
                sum += k;
            }
            int checkDigit = 10 - (sum % 10);
            // 0-9 の範囲内でなければ 0 にする
            if (checkDigit < 0 || checkDigit > 9)
                checkDigit = 0;

            result = checkDigit == 0 ? '0' : (char) (checkDigit + '0');
        }
        return result;
    }
}
