package com.bradelix.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bradelix.R;

/**
 * 列表对话框：显示标题和一组条目（如申请所需资料），点确定关闭
 */
public class ChoiceDialog {

    public static void show(Context context, String title, String[] items) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, null)
                .setPositiveButton(R.string.btn_sure, null)
                .show();
    }
}
