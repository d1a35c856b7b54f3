package com.android.baselibrary.widget;

import android.content.Context;
import android.text.TextUtils;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * A drakeet MaterialDialog built by chained setters; a button click does not dismiss it, its
 * listener does.
 */
public class MaterialDialogBuilder extends MaterialDialog {

    public MaterialDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Sets the title only when it has text, so an empty one leaves the dialog without a title.
     */
    public MaterialDialog setTitleIfNotEmpty(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        return this;
    }
}
