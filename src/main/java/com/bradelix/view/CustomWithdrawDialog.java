/*
 * A dialog showing a withdrawal summary: a title, a name, the chosen bank, the opening bank and a
 * card number, all passed as strings to the constructor. onCreate inflates the layout and sizes
 * the window to five sixths of the display width. It then binds the text views and copies each
 * stored string into its view through one small setter per field. Outside touches do not close it.
 * The single OK button does not dismiss either; it passes the dialog to the listener, which
 * decides what happens next.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradelix.R;

public class CustomWithdrawDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView tvTitle, tvName, tvSelectBank, tvOpenBank, tvBankCardNumber;
	private Button btnOk;
	
	private Context context;
	/**
	 * Held until onCreate, since the text views do not exist before the layout is inflated.
	 */
	private String title, name, selectBank, openBank, cardNumber;
	
	private OkClickListener listener;
	
	public interface OkClickListener {
		void onOkClick(Dialog dialog);
	}
	
	public CustomWithdrawDialog(Context context, int theme, String title, String name,
			String selectBank, String openBank, String cardNumber, OkClickListener listener) {
		
		super(context, theme);
		this.context = context;
		this.title = title;
		this.name = name;
		this.selectBank = selectBank;
		this.openBank = openBank;
		this.cardNumber = cardNumber;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_withdraw);
		initDialog(context);
		
		tvTitle = (TextView) this.findViewById(R.id.tv_title);
		tvName = (TextView) this.findViewById(R.id.tv_name);
		tvSelectBank = (TextView) this.findViewById(R.id.tv_select_bank);
		tvOpenBank = (TextView) this.findViewById(R.id.tv_open_bank);
		tvBankCardNumber = (TextView) this.findViewById(R.id.tv_bank_card_number);
		btnOk = (Button) this.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(this);
		
		// Each setter writes one independent view, so their order does not matter, and a null
		// string shows as empty text.
		setWithdrawTitle();
		setName();
		setSlectBank();
		setOpenBank();
		setCardNumber();
	}

	
	private void setCardNumber() {
		tvBankCardNumber.setText(cardNumber);
	}

	private void setOpenBank() {
		tvOpenBank.setText(openBank);
	}

	private void setSlectBank() {
		tvSelectBank.setText(selectBank);
	}

	private void setName() {
		tvName.setText(name);
	}

	private void setWithdrawTitle() {
		tvTitle.setText(title);
	}

	private void initDialog(Context context) {		
		setCanceledOnTouchOutside(false);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer arithmetic: a 720-pixel-wide display gives 720/6*5 = 600.
        lp.width = display.getWidth()/6 *5; //设置宽度
        getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_ok:
			// The listener must be set by the time OK is pressed, and closing the dialog is left
			// to it.
			listener.onOkClick(this);
			break;
		}
	}
}
