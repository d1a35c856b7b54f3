package com.android.baselibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts. One Toast is kept and reused, so a new message replaces the one on screen instead
 * of queueing behind it. The many method names are the same short toast; only showLong is long.
 */
public class ToastUtils {

    private static ToastUtils instance;

    private Toast toast;

    private ToastUtils() {
    }

    public static synchronized ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public void showToast(Context context, String text) {
        display(context, text, Toast.LENGTH_SHORT);
    }

    public void show(Context context, int resId) {
        showToast(context, resId);
    }

    public void show(Context context, String text) {
        showToast(context, text);
    }

    public void makeText(Context context, int resId) {
        showToast(context, resId);
    }

    public void makeText(Context context, String text) {
        showToast(context, text);
    }

    public void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public void showToastText(Context context, String text) {
        showToast(context, text);
    }

    public void showShort(Context context, int resId) {
        showToast(context, resId);
    }

    public void showShortToast(Context context, int resId) {
        showToast(context, resId);
    }

    public void showSuccessText(Context context, int resId) {
        showToast(context, resId);
    }

    public void showSuccessToast(Context context, int resId) {
        showToast(context, resId);
    }

    public void showFailText(Context context, int resId) {
        showToast(context, resId);
    }

    public void showLong(Context context, int resId) {
        display(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private void display(Context context, String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
