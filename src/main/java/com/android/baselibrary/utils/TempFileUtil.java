package com.android.baselibrary.utils;

import android.content.Context;

import java.io.File;

/**
 * The one temporary picture file the camera writes and the OCR screens read back, and small file
 * operations on paths.
 */
public class TempFileUtil {

    private static final String TEMP_FILE_NAME = "pic.jpg";

    public static File getTempFile(Context context) {
        return new File(context.getFilesDir(), TEMP_FILE_NAME);
    }

    /**
     * The same file as getTempFile.
     */
    public static File createTempFile(Context context) {
        return getTempFile(context);
    }

    public static boolean exists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /**
     * Creates the parent directories of the file at path, so the file itself can then be written.
     */
    public static boolean mkdirs(String path) {
        return new File(path).getParentFile().mkdirs();
    }
}
