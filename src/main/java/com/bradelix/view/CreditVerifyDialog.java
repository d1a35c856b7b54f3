/*
 * Centred confirmation dialog that shows a title, a name and an ID card number, and lets the user
 * either go back to edit or submit. The constructor inflates the layout and binds the three
 * strings once. The modify button only closes the dialog, while the submit button closes it and
 * then calls the confirm listener.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradelix.R;

public class CreditVerifyDialog extends Dialog {
    public CreditVerifyDialog(Context context, String title, String name, String idcard, final OnVerifyConfirmListener listener) {
        super(context, R.style.widget_dialog_style);
        initView(context, title, name, idcard, listener);
    }

    private void initView(Context context, String title, String name, String idcard, final OnVerifyConfirmListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_credit_verify, null, true);
        final Window dialogWindow = getWindow();
        // The attributes are read and written back unchanged, so the gravity call is the only
        // change to the window: it centres the dialog.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvIdcard = (TextView) view.findViewById(R.id.tv_idcard);
        Button btnModify = (Button) view.findViewById(R.id.btn_modify);
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        tvTitle.setText(title);
        tvName.setText(name);
        tvIdcard.setText(idcard);
        btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing and can open another dialog or screen.
                dismiss();
                // A null listener is allowed. Submit then just closes the dialog, like the modify
                // button.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface OnVerifyConfirmListener {

        void onConfirm();
    }
}
