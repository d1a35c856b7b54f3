package com.android.baselibrary.widget.pickerview;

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
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * The bottom sheet the option and time pickers share: a bar with cancel, title and confirm above a
 * row of wheels. The buttons carry the tags "cancel" and "submit" and are handed to onClick(View):
 * confirm calls onSubmit, and either button closes the sheet.
 */
public abstract class BasePickerView implements View.OnClickListener {

    protected final Context context;
    /**
     * The row the subclass adds its wheels to.
     */
    protected final LinearLayout wheelLayout;
    private final TextView titleView;
    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        this.context = context;
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setTag("cancel");
        btnCancel.setOnClickListener(this);
        Button btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setTag("submit");
        btnSubmit.setOnClickListener(this);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(btnCancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        contentView.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        wheelLayout = new LinearLayout(context);
        contentView.addView(wheelLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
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

    /**
     * Adds a wheel taking an equal share of the row's width.
     */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Called when confirm is clicked, before the sheet closes.
     */
    protected abstract void onSubmit();

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            onSubmit();
        }
        dismiss();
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

    /**
     * Told when the sheet closes, however it closes; o is the picker.
     */
    public interface OnDismissListener {
        void onDismiss(Object o);
    }
}
