/*
 * Does decimal-exact arithmetic on doubles and formats numbers as money, integer or percent text.
 * Each double goes through Double.toString into a BigDecimal, so the operation works on the
 * shortest decimal form of the value rather than its binary expansion, and the result is turned
 * back into a double. The text formatters follow one pattern: reject empty or non-numeric input
 * with a fixed fallback, round half-up with BigDecimal where asked, then print with a
 * DecimalFormat pattern that uses the default locale's symbols.
 */
package com.bradelix.utils;

import android.text.TextUtils;

import com.android.baselibrary.utils.ValidateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BigDecimalUtils {

    /**
     * Going through decimal strings makes add2(0.1, 0.2) return 0.3, while plain double addition
     * gives 0.30000000000000004. The other arithmetic helpers use the same conversion.
     */
    public static double add2(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    public static double subtract2(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    public static double multiply2(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * Rounds the quotient half-up to scale digits, so divide2(10, 3, 2) gives 3.33 and divide2(2,
     * 3, 2) gives 0.67. A zero divisor makes BigDecimal throw ArithmeticException; a negative
     * scale is rejected before that.
     */
    public static double divide2(double d1, double d2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.divide(bd2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * DecimalFormat rounds half-even by default, so formatMoney(0.125) prints "0.12";
     * formatMoneyRounded rounds half-up instead.
     */
    public static String formatMoney(double money) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String result = df.format(money);
        return result;
    }

    public static String format4Decimals(double val) {
        DecimalFormat df = new DecimalFormat("0.0000");//格式化小数
        String result = df.format(val);
        return result;
    }

    /**
     * Rounds half-up on the decimal string, so 2.675 gives 2.68 even though its binary value lies
     * slightly below 2.675.
     */
    public static double roundToCents(double num) {
        BigDecimal bd = new BigDecimal(Double.toString(num));
        double ret = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return ret;
    }

    /**
     * Empty or non-decimal text yields "0.00". BigDecimal rounds half-up before DecimalFormat sees
     * the value, so "0.125" gives "0.13".
     */
    public static String formatMoneyText(String num) {
        if (TextUtils.isEmpty(num) || !ValidateUtils.isDecimal(num)) {
            return "0.00";
        }
        BigDecimal bd = new BigDecimal(num);
        double ret = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String result = df.format(ret);
        return result;
    }

    /**
     * Rounds half-up before formatting, so 0.125 becomes "0.13" here but "0.12" in formatMoney.
     */
    public static String formatMoneyRounded(double num) {
        BigDecimal bd = new BigDecimal(Double.toString(num));
        double ret = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String result = df.format(ret);
        return result;
    }

    /**
     * 去掉小数末尾多余的0，如 "5000.00" -> "5000"，0.0050 -> "0.005"
     */
    public static String stripZeros(String num) {
        return new BigDecimal(num).stripTrailingZeros().toPlainString();
    }

    /**
     * Double.toString can use exponent form such as 1.0E-5; BigDecimal parses it and toPlainString
     * prints "0.00001".
     */
    public static String stripZeros(double num) {
        return stripZeros(Double.toString(num));
    }

    /**
     * Rounds half-up to a whole number before printing with "#", so "2.5" gives "3" and "-2.5"
     * gives "-3"; invalid or empty text gives "0".
     */
    public static String formatIntegerText(String num) {
        if (TextUtils.isEmpty(num) || !ValidateUtils.isDecimal(num)) {
            return "0";
        }
        BigDecimal bd = new BigDecimal(num);
        double ret = bd.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("#");//格式化整数
        String result = df.format(ret);
        return result;
    }

    /**
     * The "0%" pattern multiplies by 100 and prints no decimals, so "0.256" becomes "26%". Text
     * that fails the decimal check is returned as it was.
     */
    public static String formatPercentText(String num) {
        if (ValidateUtils.isDecimal(num)) {
            double ret = Double.valueOf(num);
            DecimalFormat df = new DecimalFormat("0%");//格式化百分比
            String result = df.format(ret);
            return result;
        } else {
            return "" + num;
        }
    }

    /**
     * Accepts integer as well as decimal text, so "7" gives "7.00"; empty text gives "0.00" and
     * any other text is returned unchanged.
     */
    public static String formatMoneyOrRaw(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0.00";
        }
        if (ValidateUtils.isDecimal(num) || ValidateUtils.isInteger(num)) {
            double ret = Double.valueOf(num);
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String result = df.format(ret);
            return result;
        } else {
            return "" + num;
        }
    }

}
