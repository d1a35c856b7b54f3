package com.android.baselibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads asset and stream text and checks files on disk.
 */
public class FileUtils {

    /**
     * The whole asset as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String name) {
        try {
            return readText(context.getAssets().open(name));
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The whole stream as UTF-8 text; the stream is closed.
     */
    public static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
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
