/*
 * Centred dialog that collects a free-text remark and writes it into a TextView owned by the
 * caller. Confirm trims the input. If the result is empty, the hint shows as a toast and the
 * dialog stays open; otherwise the keyboard is hidden, the dialog closes and the text goes into
 * the target view. Cancel hides the keyboard and closes without touching the target. Back and
 * outside taps are turned off, so the two buttons are the only exits.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;

public class RemarkDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button cancelButton;
    private Button confirmButton;
    private EditText remarkEdit;
    private TextView targetView;
    private String hint;

    public RemarkDialog(Context context, String title, String hint, TextView targetView) {
        super(context, R.style.widget_dialog_style);
        initView(context, title, hint, targetView);
    }

    private void initView(Context context, String title, String hint, TextView targetView) {
        this.context = context;
        this.targetView = targetView;
        // The hint is kept because it doubles as the toast message when confirm is pressed with no
        // text.
        this.hint = hint;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remark, null, true);
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(view);
        TextView mTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        remarkEdit = (EditText) view.findViewById(R.id.et_remark);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_sure);

        mTitle.setText(title);
        remarkEdit.setHint(hint);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Because of the trim, input made only of spaces counts as empty, so "  " is
                // refused.
                String remarkValue = remarkEdit.getText().toString().trim();
                if (TextUtils.isEmpty(remarkValue)) {
                    ToastUtils.getInstance().show(context, hint);
                    // Breaking out here skips hideKeyboard and dismiss, so the user can keep
                    // typing.
                    break;
                }
                // The keyboard is hidden before dismiss, while the dialog still has a focused view
                // whose window token can be passed.
                hideKeyboard();
                dismiss();
                // The target view receives the trimmed text, not the raw input.
                targetView.setText(remarkValue);
                break;
            case R.id.btn_cancel:
                hideKeyboard();
                dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Passes the window token of the focused view. Any exception, including one from a null focus,
     * is swallowed, so closing the dialog goes ahead even if the keyboard call fails.
     */
    private void hideKeyboard() {
        try {
            ((InputMethodManager) remarkEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }
}
