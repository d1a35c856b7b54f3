/*
 * Produces the MD5 digest of a string as 32 hex characters, lowercase from md5 and uppercase from
 * md5Upper. SignUtils uses the uppercase form for request signatures. Both print failures and
 * return a fallback value instead of throwing.
 */
package com.bradelix.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密 的 MD5
 */
public class Md5Utils {
    /**
     * MD5加密(32位小写)
     * @param plainText
     * @return
     */
    public final static String md5(String plainText) {
        String resultString = "";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, while md5Upper fixes
            // UTF-8, so the two can hash different bytes for non-ASCII input.
            byte[] digest = md.digest(plainText.getBytes());
            StringBuffer buf = new StringBuffer();
            // 把密文转换成十六进制的字符串形式
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0–255, so a byte of -1 becomes "ff"
                // rather than the sign-extended "ffffffff".
                int b = (digest[i] & 0xFF);
                String hexstr = Integer.toHexString(b);
                // A value below 16 gives one hex digit, so a 0 is prepended to keep two characters
                // per byte. For example, 0x0a becomes "0a".
                if (hexstr.length() == 1) {
                    buf.append(0);
                }
                buf.append(hexstr);
            }
            resultString = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The result is an empty string if MD5 is not available.
        return resultString;
    }

    /**
     * MD5加密(32位大写)
     * @param plainText
     * @return
     */
    public final static String md5Upper(String plainText) {
        String result = null;
        char hexDigits[] = { '0', '1', '2', '3', '4', '5','6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] strTemp = plainText.getBytes("utf-8");
            MessageDigest mdTemp =MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = md[i];
                // The byte is sign-extended to int, but after the unsigned shift by 4 the mask 0xf
                // keeps only the high nibble. Example: byte 0xAB (-85) gives indexes 10 then 11,
                // producing "AB".
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned on any failure, including an unsupported charset.
        return result;
    }
}
