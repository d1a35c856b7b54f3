/*
 * Centred confirmation dialog that lists an ID card number, a name, a bank card and an issuing
 * bank, with cancel and confirm buttons. The constructor stores the listener in a public field and
 * then builds the views. The confirm handler reads that field at click time, so a listener given
 * later through setListener or a direct assignment replaces the constructor's one. Cancel, the
 * back key and an outside touch all just close the dialog.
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
import android.widget.Button;
import android.widget.TextView;

import com.bradelix.R;

public class NameAndIdcardVerifyDialog extends Dialog {
    private Context context;
    public NameAndIdcardVerifyDialog(Context context, String idcard, String name, String bankCard, String openBank, final OnConfirmListener listener) {
        super(context, R.style.widget_dialog_style);
        this.context = context;
        this.listener = listener;
        // The listener argument is passed on, but initView does not read it; the confirm button
        // uses the field set on the line above.
        initView(context, idcard, name, bankCard, openBank, listener);
    }

    private void initView(Context context, String idcard, String name, String bankCard, String openBank, final OnConfirmListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_name_and_idcard_verify, null, true);
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        TextView tvIdcard = (TextView) view.findViewById(R.id.tv_idcard);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvBankCard = (TextView) view.findViewById(R.id.tv_bank_card);
        TextView tvOpenBank = (TextView) view.findViewById(R.id.tv_open_bank);
        Button mCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button mSure = (Button) view.findViewById(R.id.btn_sure);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(view);

        // Null or empty values skip setText, so the label keeps whatever text the layout defines
        // instead of being cleared.
        if (!TextUtils.isEmpty(idcard)) {
            tvIdcard.setText(idcard);
        }
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        if (!TextUtils.isEmpty(bankCard)) {
            tvBankCard.setText(bankCard);
        }
        if (!TextUtils.isEmpty(openBank)) {
            tvOpenBank.setText(openBank);
        }
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The sure button uses the listener field, set by the constructor or by setListener.
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read once, so dismiss and the callback both work with the same
                // listener within one tap.
                OnConfirmListener current = NameAndIdcardVerifyDialog.this.listener;
                // With no listener, a confirm tap does nothing and the dialog stays open, unlike a
                // cancel tap.
                if (current != null) {
                    dismiss();
                    current.onConfirm();
                }
            }
        });

    }

    /**
     * Public, so callers can also assign it directly. A null value makes the confirm button inert.
     */
    public OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {


        void onConfirm();
    }
}
