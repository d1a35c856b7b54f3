/*
 * A modal dialog asking for password-style input. The constructor stores the title and hint text,
 * the button labels, the listener and a flag. onCreate inflates the layout, binds the views,
 * applies those values and sizes the window. The eye checkbox switches the field between masked
 * and visible text and keeps the cursor at the end. The left button closes the dialog, while the
 * right button hands the dialog to the listener, which reads getText() and decides whether to
 * dismiss it. Views exist only once onCreate has run, so setTextSize and getText need the dialog
 * to have been shown first.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 
 * @Description: 自定义Dialog,添加一个EditText输入框,
 * 				二次代码修改：添加眼睛功能
 *
 */
public class CustomPayDialogView extends Dialog implements android.view.View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener{
	Context context;
	private TextView dialogTextLeft, dialogTextRight, tvDiaTitle;
	private EditText etPayPwd;
	private CheckBox cbEye;
	private String content;//标题及输入框提示文字
	private String leftBtnText,rightBtnText;//左右按钮的文字
	private DialogClickListener listener;
	
	/**
	 * Set at construction; when true the eye toggle is shown, otherwise it is hidden.
	 */
	private boolean flag;
	

	/**
	 * Leaves content, labels and listener null, so initView shows an empty title and hides both
	 * buttons.
	 */
	public CustomPayDialogView(Context context) {
		super(context);
		this.context = context;
	}
	
	public CustomPayDialogView(Context context, int theme, String content,
			String leftBtnText, String rightBtnText, DialogClickListener listener, boolean flag) {
		super(context, theme);
		this.context = context;
		this.content = content;
		this.leftBtnText = leftBtnText;
		this.rightBtnText = rightBtnText;
		this.listener = listener;	
		this.flag = flag;
	}

	public interface DialogClickListener {
        public void onRightBtnClick(Dialog dialog);
    }
	
	public void setTextSize(int size) {
		dialogTextLeft.setTextSize(size);
		dialogTextRight.setTextSize(size);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay);
		
		tvDiaTitle = (TextView) findViewById(R.id.tv_dia_title);
		dialogTextLeft = (TextView)findViewById(R.id.dialog_text_left);
		dialogTextRight = (TextView)findViewById(R.id.dialog_text_right);
		etPayPwd = (EditText)findViewById(R.id.et_pay_pwd);
		cbEye = (CheckBox) findViewById(R.id.cb_eye);
		cbEye.setOnCheckedChangeListener(this);
		dialogTextLeft.setOnClickListener(this);
		dialogTextRight.setOnClickListener(this);
		// initView must run after the findViewById calls above, because it writes into those
		// views.
		initView();
		initDialog(context);
		etPayPwd.setHint(content);	
	}

	private void initDialog(Context context) {		
		setCanceledOnTouchOutside(false);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer division happens first: a 1080-pixel-wide display gives 1080/6*5 = 900, and a
        // 1081-pixel one also gives 900.
        lp.width = display.getWidth()/6 *5; //设置宽度
        getWindow().setAttributes(lp);
	}
	
	private void initView() {
		//根据flag设置是否显示眼睛按钮及输入类型
		if (flag) {
			cbEye.setVisibility(View.VISIBLE);
			etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}else {
			// Both branches start the field masked; without the toggle it stays masked for the
			// dialog's lifetime.
			cbEye.setVisibility(View.GONE);
			etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		
		tvDiaTitle.setText(content);
		// An empty or missing label hides that button instead of showing a blank one.
		if (TextUtils.isEmpty(leftBtnText)) {
			dialogTextLeft.setVisibility(View.GONE);
		}else {
			dialogTextLeft.setText(leftBtnText);
		}
		if (TextUtils.isEmpty(rightBtnText)) {
			dialogTextRight.setVisibility(View.GONE);
		}else {
			dialogTextRight.setText(rightBtnText);
		}
	}
	
	public String getText() {
		// Surrounding spaces are dropped, so whitespace-only input comes back as an empty string,
		// and the result is never null.
		String str = etPayPwd.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			str = "";
		}
		return str;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String str = etPayPwd.getText().toString();
		if (isChecked) {
			// Changing the input type moves the cursor, so it is put back after the text.
			etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			etPayPwd.setSelection(str.length());
		}else {
			etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			etPayPwd.setSelection(str.length());
		}
	}
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.dialog_text_left:
            // Only the left button closes the dialog by itself.
            dismiss();
            break;
        case R.id.dialog_text_right:
        	// The dialog stays open; the listener receives it so it can read the input and dismiss
        	// the dialog when done.
        	listener.onRightBtnClick(this);
            break;
		}
	}
}
