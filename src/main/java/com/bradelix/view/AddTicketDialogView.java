/*
 * A dialog for entering a ticket code, either typed or scanned. The constructors size the window
 * to 5/8 of the screen width and turn off dismissal on outside taps. onCreate then inflates the
 * layout and wires three controls: the left button dismisses, the right button calls the
 * DialogClickListener, and the scan icon starts ScanCodeActivity. The input field exists only
 * after onCreate, so getText needs the dialog to have been shown first.
 */
package com.bradelix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradelix.R;
import com.bradelix.activity.main.ScanCodeActivity;

public class AddTicketDialogView extends Dialog implements View.OnClickListener {

	private DialogClickListener listener;
	private Context context;
	private EditText etTicketCode;
	private ImageView ivScan;

	public AddTicketDialogView(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		initDialog(context);
	}

	/**
	 * 传入监听者，处理右侧按钮的点击事件
	 */
	public AddTicketDialogView(Context context, DialogClickListener listener) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.listener = listener;
		initDialog(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_ticket);
		etTicketCode = (EditText) findViewById(R.id.et_ticket_code);
		ivScan= (ImageView)findViewById(R.id.iv_scan);
		
		findViewById(R.id.dialog_text_left).setOnClickListener(this);
		findViewById(R.id.dialog_text_right).setOnClickListener(this);
		ivScan.setOnClickListener(this);
	}

	/**
	 * 初始化dialog参数
	 */
	private void initDialog(Context context) {
		this.setCanceledOnTouchOutside(false);
		WindowManager wm = this.getWindow().getWindowManager();

		Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		// The integer division runs first: a width of 1080 pixels gives 1080 / 8 = 135, then 135 ×
		// 5 = 675.
		p.width = d.getWidth() / 8 * 5; // 宽度设置为屏幕的5/8
		this.getWindow().setAttributes(p);
	}

	public void setListener(DialogClickListener listener) {
		this.listener = listener;
	}
	
	public String getText(){
		String text = etTicketCode.getText().toString().trim();
		if(TextUtils.isEmpty(text)){
			text = "";
		}
		return text;
	}
	
	public void setText(String text){
		// A call made before onCreate is ignored. The text must be non-null, and the cursor is
		// moved to its end.
		if(etTicketCode!=null){
			etTicketCode.setText(text);
			etTicketCode.setSelection(text.length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_text_left:
			this.dismiss();
			break;
		case R.id.dialog_text_right:
				if(listener!=null){		
					// The listener receives this dialog, and this button does not dismiss it by
					// itself. With no listener set, the button does nothing.
					listener.onRightBtnClick(this);
				}			
			break;
		case R.id.iv_scan:
		   //扫码获取券码
		   Intent intent=new Intent(context,ScanCodeActivity.class);
		   ((Activity)context).startActivityForResult(intent, 20);
		 	break;
		default:
			break;
		}

	}

	public interface DialogClickListener {
		void onRightBtnClick(Dialog dialog);
	}
}
