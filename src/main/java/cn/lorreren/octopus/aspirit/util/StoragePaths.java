/*
 * Returns an absolute path to a named file, creating it empty if needed. The file goes in either
 * the app's internal files directory or its app-specific external directory. The result is null
 * when the file does not exist and cannot be created.
 */
package cn.lorreren.octopus.aspirit.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.io.IOException;

public class StoragePaths {

    public static String getFilePath(Context context, String file_name) {
        // On API 23 and above without granted write-storage permission, internal storage is used.
        // Below API 23 the permission is not checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return getOrCreateFile(context.getFilesDir(), file_name);
        } else {
            String externalState = Environment.getExternalStorageState();
            // External storage is chosen only when its state is MEDIA_MOUNTED; any other state
            // falls back to internal.
            if (Environment.MEDIA_MOUNTED.equals(externalState)) {
                return getOrCreateFile(context.getExternalFilesDir(null), file_name);
            } else {
                return getOrCreateFile(context.getFilesDir(), file_name);
            }
        }
    }

    /**
     * Returns the existing file's path, or creates the file. Null results when createNewFile
     * returns false or throws IOException.
     */
    private static String getOrCreateFile(File file, String file_name) {
        String path = null;
        File f = new File(file, file_name);
        if (f.exists()) {
            path = f.getAbsolutePath();
        } else {
            try {
                if (f.createNewFile()) {
                    path = f.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }
}
