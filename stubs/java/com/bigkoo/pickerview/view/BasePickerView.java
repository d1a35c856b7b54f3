// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves:
// the bottom sheet the option and time pickers share, shown in a Dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * A bar with cancel, title and confirm above the wheels a subclass adds to contentContainer.
 * The two buttons carry the tags "cancel" and "submit" and are handed to onClick(View).
 */
public abstract class BasePickerView implements View.OnClickListener {

    protected final LinearLayout contentContainer;
    private final TextView titleView;
    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(createButton(context, "cancel", android.R.string.cancel));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(createButton(context, "submit", android.R.string.ok));
        contentContainer.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
    }

    private Button createButton(Context context, String tag, int textRes) {
        Button button = new Button(context);
        button.setTag(tag);
        button.setText(textRes);
        button.setOnClickListener(this);
        return button;
    }

    protected View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Whether a tap outside the sheet closes it.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
