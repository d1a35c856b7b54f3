/*
 * Centred confirmation dialog built from dialog_verify that shows a bank card number, a bank name
 * and an explanation text, with the beneficiary-name and ID-card rows hidden. Cancel, back or an
 * outside tap only dismisses it, while confirm dismisses and then calls VerifyListener.onConfirm.
 * The submit handler reads the field when it is clicked, so a setListener call after construction
 * replaces the listener given to the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 校验对话框
 */
public class VerifyDialog extends Dialog {

	private Context context;

	public interface VerifyListener 
	{
		void onConfirm();
	}
	
	/**
	 * May be null; while it is, tapping confirm does nothing and the dialog stays open.
	 */
	public VerifyListener listener;

	public VerifyDialog(Context context, String bankNo, String bankName, VerifyListener listener) {
		super(context, R.style.widget_dialog_style);

		this.context = context;
		this.listener = listener;
		setupView(context, bankNo, bankName, listener);
	}

	private void setupView(Context context, String bankNo, String bankName, final VerifyListener listener) 
	{
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_verify, null, true);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);

		RelativeLayout rl1 = (RelativeLayout)view.findViewById(R.id.rl_beneficiary_name);
		RelativeLayout rl2 = (RelativeLayout)view.findViewById(R.id.rl_idcard);

		rl1.setVisibility(View.GONE);
		rl2.setVisibility(View.GONE);

		TextView tvIdcard = (TextView) view.findViewById(R.id.tv_idcard);
		TextView tvName = (TextView) view.findViewById(R.id.tv_name);
		TextView tvBankNo = (TextView) view.findViewById(R.id.tv_bank_card);
		TextView tvBankName = (TextView) view.findViewById(R.id.tv_open_bank);
		TextView tvExplain = (TextView) view.findViewById(R.id.tv_explain);

		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btnSubmit = (Button) view.findViewById(R.id.btn_sure);
		// With both flags on, the back key and taps outside the window close the dialog without
		// notifying the listener.
		setCanceledOnTouchOutside(true);
		setCancelable(true);

		setContentView(view);

		// Empty or null values leave whatever text the layout declares for these views.
		if (!TextUtils.isEmpty(bankNo))
		{
			tvBankNo.setText(bankNo);
		}
		if (!TextUtils.isEmpty(bankName))
		{
			tvBankName.setText(bankName);
		}
		
		tvExplain.setText(context.getString(R.string.text_credit_cash_loan_explain));
		   
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (VerifyDialog.this.listener != null)
				{
					// Dismisses first, so the dialog is already closing when onConfirm runs.
					dismiss();
					VerifyDialog.this.listener.onConfirm();
				}
			}
		});
	}

	public void setListener(VerifyListener listener)
	{
		this.listener = listener;
	}
}
