package com.android.baselibrary.widget;

import android.content.Context;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * A drakeet MaterialDialog with a title, a message and buttons whose listeners dismiss it.
 */
public class DialogBuilder extends MaterialDialog {

    public DialogBuilder(Context context) {
        super(context);
    }
}
