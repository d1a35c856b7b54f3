/*
 * Centred dialog that shows an HTML-formatted notice from a string resource, with a submit button
 * whose click handling the caller supplies. The constructor builds the views and keeps a reference
 * to the button. setOnClickListener then attaches the caller's listener to that button. The dialog
 * itself never dismisses on submit; that is left to the supplied listener.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradelix.R;

public class OrderSubmitConfirmDialog extends Dialog {

    public OrderSubmitConfirmDialog(Context context) {
        super(context, R.style.widget_dialog_style);
        // Must be set before initView, which reads this.context to load the notice string.
        this.context = context;
        initView(context);
    }

    private Context context;
    private Button submitButton;

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_submit_confirm, null, true);
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        TextView mDesc = (TextView) view.findViewById(R.id.tv_content);
        submitButton = (Button) view.findViewById(R.id.btn_submit_confirm);
        // Html.fromHtml turns markup in the resource into styled text, so the notice can carry
        // formatted parts.
        mDesc.setText(Html.fromHtml(this.context.getString(R.string.text_order_submit_dialog_desc)));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(view);


    }

    private View.OnClickListener confirmClickListener;

    /**
     * A null listener is stored but not applied, so a listener attached earlier stays on the
     * button.
     */
    public void setOnClickListener(View.OnClickListener l) {
        this.confirmClickListener = l;
        if (submitButton != null) {
            if (this.confirmClickListener != null) {
                submitButton.setOnClickListener(confirmClickListener);
            }
        }
    }

}
