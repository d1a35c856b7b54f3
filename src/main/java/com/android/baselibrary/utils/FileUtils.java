package com.android.baselibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads asset text and checks files on disk.
 */
public class FileUtils {

    /**
     * The whole asset as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The size in bytes, 0 when the file does not exist.
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }
}
