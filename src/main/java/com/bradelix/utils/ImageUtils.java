package com.bradelix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前处理照片：按比例缩小读取，再以 JPEG 保存到 SD 卡
 */
public class ImageUtils {
    /**
     * 缩小后的图片宽高都不超过这个值
     */
    private static final int MAX_SIZE = 1000;

    /**
     * 读取图片，宽或高超过 MAX_SIZE 时按 2 的倍数缩小
     */
    public static Bitmap decodeFile(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 保存为 SD 卡 shopapp 目录下的 fileName.jpg，返回文件路径
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "shopapp");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
