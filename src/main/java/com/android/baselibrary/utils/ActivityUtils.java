package com.android.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Starts activities with one extra, opens the dialer and reads the app's version.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> target, String key, int value) {
        Intent intent = new Intent(context, target);
        intent.putExtra(key, value);
        launch(context, intent);
    }

    public static void startActivity(Context context, Class<?> target, String key, String value) {
        Intent intent = new Intent(context, target);
        intent.putExtra(key, value);
        launch(context, intent);
    }

    public static void startActivityWithExtra(Context context, Class<?> target, String key, int value) {
        startActivity(context, target, key, value);
    }

    public static void startActivityWithExtra(Context context, Class<?> target, String key, String value) {
        startActivity(context, target, key, value);
    }

    public static void startWithExtra(Context context, Class<?> target, String key, int value) {
        startActivity(context, target, key, value);
    }

    public static void startActivityWithIntExtra(Context context, Class<?> target, String key, int value) {
        startActivity(context, target, key, value);
    }

    public static void start(Context context, Class<?> target, String key, int value) {
        startActivity(context, target, key, value);
    }

    /**
     * Opens the dialer with the number filled in; the user still presses call.
     */
    public static void callPhone(Context context, String number) {
        launch(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * A context that is not an Activity (an adapter's or the application's) needs a new task.
     */
    private static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
