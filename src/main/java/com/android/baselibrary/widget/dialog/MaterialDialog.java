package com.android.baselibrary.widget.dialog;

import android.content.Context;

/**
 * The base library's name for the served drakeet MaterialDialog: title, message and two buttons
 * whose listeners dismiss the dialog themselves.
 */
public class MaterialDialog extends me.drakeet.materialdialog.MaterialDialog {

    public MaterialDialog(Context context) {
        super(context);
    }
}
