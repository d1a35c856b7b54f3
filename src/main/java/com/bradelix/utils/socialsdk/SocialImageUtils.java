/*
 * Static helpers for share content: reading a URL's body into bytes, shrinking an image under a KB
 * limit by lowering JPEG quality, building timestamped names, checking whether two messenger
 * packages are installed and enabled, and encoding the app icon as PNG bytes. The class holds no
 * state; the private helpers serve only the public methods next to them.
 */
package com.bradelix.utils.socialsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bradelix.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片处理及应用检测工具类
 */
public class SocialImageUtils {

    public static byte[] downloadBytes(String uri) {
        InputStream stream = null;
        HttpURLConnection urlConn = null;

        try {
            URL url = new URL(uri);
            urlConn = (HttpURLConnection) url.openConnection();

            // Any other response code, or a failed connection, leaves stream null, and readStream
            // then returns null.
            if (urlConn.getResponseCode() == 200) {
                stream = urlConn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            return readStream(stream);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
    }

    public static byte[] readStream(InputStream stream) {
        byte[] bitmapBytes = null;

        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int b = 0;

            // Reads a single byte per call until -1, keeping the whole body in memory.
            while ((b = stream.read()) != -1) {
                outputStream.write(b);
            }

            bitmapBytes = outputStream.toByteArray();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmapBytes;
    }

    public static String timestampName(String prefix) {
        // Prefix "img" gives "img" followed by the current time in milliseconds; a null prefix
        // gives the milliseconds alone.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : (prefix + System.currentTimeMillis());
    }

    /**
     * maxKb is in units of 1024 bytes; with maxKb 32 the output is 32768 bytes or less unless even
     * JPEG quality 5 is larger, when that quality 5 picture is returned.
     * Undecodable bytes and images already under the limit come back unchanged.
     */
    public static byte[] compressToSize(byte[] imageBytes, float maxKb) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        // Compares the rounded-up size of a quality-100 JPEG re-encode, not the input's byte
        // length: 32769 bytes becomes 33 KB, which is over a maxKb of 32.
        if (bitmap == null || getSizeKb(bitmap) <= maxKb) return imageBytes;

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);

        // The loop uses the exact size in KB as a float, with no rounding up.
        while (output.toByteArray().length / 1024.0f > maxKb) {
            // Quality drops 100, 95, ... 5; if quality 5 is still too big, that picture is returned.
            quality -= 5;
            if (quality <= 0) {
                break;
            }
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }

        return output.toByteArray();
    }

    /**
     * Rounds up to whole KB: 1025 bytes reports 2 KB.
     */
    private static long getSizeKb(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return (baos.toByteArray().length + 1023) / 1024;
    }

    /**
     * 检测微信是否已安装
     */
    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }

    /**
     * 检测QQ是否已安装
     */
    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // A package that is installed but disabled counts as not installed;
            // NameNotFoundException also leaves the result false.
            if (pi != null && pi.applicationInfo.enabled) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return installed;
    }

    private static byte[] toPngBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        // Recycling happens after compress, and the bytes are already in output, so the result is
        // not affected.
        if (needRecycle)
            bitmap.recycle();

        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {

        }
        return result;
    }

    public static byte[] getAppIconBytes(Context context) {
        // The icon is decoded again on each call and recycled inside toPngBytes.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        return toPngBytes(icon, true);
    }
}
