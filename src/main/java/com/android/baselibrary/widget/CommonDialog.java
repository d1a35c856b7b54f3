package com.android.baselibrary.widget;

import android.content.Context;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * A drakeet MaterialDialog shown and closed through showDialog and dismissDialog.
 */
public class CommonDialog extends MaterialDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
