// Stand-in for the FontsManager font helper (com.sloop.fonts), which no registry serves:
// sets one typeface from the app's assets on texts.
package com.sloop.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * initFormAssets loads the typeface; changeFonts sets it on a TextView or on every TextView
 * inside a ViewGroup. A font missing from the assets leaves the texts in the default font.
 */
public class FontsManager {

    private static Typeface typeface;

    public static void initFormAssets(Context context, String fontPath) {
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        } catch (RuntimeException e) {
            Log.w("FontsManager", "font not in assets: " + fontPath, e);
            typeface = null;
        }
    }

    public static void changeFonts(View view) {
        if (typeface == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeFonts(group.getChildAt(i));
            }
        }
    }
}
