package com.android.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

/**
 * Shows strings as small bordered tags that wrap onto new lines. setTags(null) clears them.
 */
public class TagCloudView extends FlowLayout {

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (String text : tags) {
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setTextColor(Color.rgb(0xF9, 0x3F, 0x25));
            tag.setPadding((int) (6 * density), (int) (2 * density), (int) (6 * density), (int) (2 * density));
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.rgb(0xF9, 0x3F, 0x25));
            border.setCornerRadius(2 * density);
            tag.setBackgroundDrawable(border);
            addView(tag);
        }
    }
}
