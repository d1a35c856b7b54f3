/*
 * Shows a dialog with two password fields for entering and confirming a trade password. Each field
 * can have an eye checkbox that switches its text between masked and visible. The second
 * constructor supplies the field hints, the submit listener and the flag that shows or hides the
 * eye toggles. onCreate finds the views, applies the flag in initView and sizes the window in
 * initDialog. The sure button hands the dialog to the listener, which can read both entries
 * through the trimmed-text getters. The close icon dismisses the dialog.
 */
package com.bradelix.credit.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;

public class XySetTradePwdDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String content1;
    private String content2;
    private DialogBtnClickListener listener;
    private Button btnSubmit;
    private EditText etTradePwd;
    private EditText etVerifyTradePwd;
    private CheckBox cbEye1;
    private CheckBox cbEye2;
    private ImageView ivClose;
    private TextView tvDiaTitle;
    /**
     * Shows the eye toggles when true. It is set only by the second constructor and read only in
     * initView, so it takes effect once, when the dialog is created.
     */
    private boolean flag;

    /**
     * Leaves the hints and listener null and flag false, so the eye toggles are hidden.
     */
    public XySetTradePwdDialog(Context context) {
        super(context);
        this.context = context;
    }

    public XySetTradePwdDialog(Context context, int theme, String content1, String content2, DialogBtnClickListener listener, boolean flag) {
        super(context, theme);
        this.context = context;
        this.content1 = content1;
        this.content2 = content2;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xy_set_trade_pwd);

        tvDiaTitle = (TextView) findViewById(R.id.tv_dia_title);
        btnSubmit = (Button) findViewById(R.id.btn_sure);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        etTradePwd = (EditText) findViewById(R.id.et_trade_pwd);
        etVerifyTradePwd = (EditText) findViewById(R.id.et_verify_trade_pwd);
        cbEye1 = (CheckBox) findViewById(R.id.cb_eye1);
        cbEye2 = (CheckBox) findViewById(R.id.cb_eye2);
        cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置输入框中的密码可见与不可见之间转换
                String text = getEtTradePwdText();
                if (isChecked) {
                    //显示为普通文本
                    etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type moves the cursor, so it is put back at the end. The
                    // length comes from the trimmed text, so surrounding spaces are not counted.
                    etTradePwd.setSelection(text.length());

                } else {
                    //显示为密码
                    etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etTradePwd.setSelection(text.length());
                }
            }
        });

        cbEye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置输入框中的密码可见与不可见之间转换
                String text = getEtVerifyTradePwdText();
                if (isChecked) {
                    //显示为普通文本
                    etVerifyTradePwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Same cursor handling as the first field, using the confirmation field's
                    // trimmed length.
                    etVerifyTradePwd.setSelection(text.length());

                } else {
                    //显示为密码
                    etVerifyTradePwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etVerifyTradePwd.setSelection(text.length());
                }
            }
        });


        // Both views route to onClick, which tells them apart by view id.
        btnSubmit.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // These calls come after every findViewById above, because initView uses the view fields
        // and initDialog needs the window that setContentView prepared.
        initView();
        initDialog(context);
        etTradePwd.setHint(content1);
        etVerifyTradePwd.setHint(content2);
    }


    private void initDialog(Context context) {
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The division happens before the multiply. A 1080-pixel display gives 180 * 5 = 900, and
        // a 1085-pixel display also gives 900.
        lp.width = d.getWidth() / 6 * 5; // 宽度为屏幕的5/6
        getWindow().setAttributes(lp);
    }


    private void initView() {
        // With flag set, both fields use the text-class password type that the eye toggles switch
        // from. Otherwise the toggles are hidden and the fields use the same password type.
        if (flag) {
            cbEye1.setVisibility(View.VISIBLE);
            etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cbEye2.setVisibility(View.VISIBLE);
            etVerifyTradePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        } else {
            cbEye1.setVisibility(View.GONE);
            etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cbEye2.setVisibility(View.GONE);
            etVerifyTradePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
        // The title comes from a fixed string resource, whatever hints were passed in.
        tvDiaTitle.setText(context.getResources().getString(R.string.text_credit_set_trade_pwd));

    }


    /**
     * Returns the entry with surrounding whitespace removed, so " 1234 " gives "1234" and a blank
     * entry gives an empty string. It reads the view field, so onCreate must have run first.
     */
    public String getEtTradePwdText() {
        String pwd = etTradePwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            pwd = "";
        }
        return pwd;
    }


    /**
     * Applies the same trimming as getEtTradePwdText to the confirmation field.
     */
    public String getEtVerifyTradePwdText() {
        String pwd = etVerifyTradePwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            pwd = "";
        }
        return pwd;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The dialog is not dismissed here. The listener receives this dialog and decides
                // whether to close it.
                listener.onBtnClick(this);
                break;
            case R.id.iv_close:
                dismiss();
                break;

        }

    }


    /**
     * Callback for the sure button. It receives the dialog itself so it can dismiss it when done.
     */
    public interface DialogBtnClickListener {
        public abstract void onBtnClick(Dialog dialog);
    }

}
