/*
 * Shows a dialog with one trade-password field, an optional eye checkbox that toggles masking, and
 * up to two text buttons. The second constructor supplies the hint, the button labels, the
 * listener for the right button and the flag that shows the eye toggle. onCreate finds the views,
 * applies the flag and labels in initView, and sizes the window in initDialog. The left button
 * just dismisses the dialog. The right button hands the dialog to the listener, which can read the
 * entry through getText.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelix.R;

public class XyVerifyTradePwdDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Context context;
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    private DialogClickListener listener;
    private TextView dialogTextLeft, dialogTextRight;
    private EditText etTradePwd;
    private CheckBox cbEye;
    /**
     * Shows the eye toggle when true. It is read only in initView during onCreate.
     */
    private boolean flag;
    private TextView tvDiaTitle;

    /**
     * Leaves the hint, labels and listener null and flag false, so both buttons and the eye toggle
     * are hidden.
     */
    public XyVerifyTradePwdDialog(Context context) {
        super(context);
        this.context = context;
    }

    public XyVerifyTradePwdDialog(Context context, int theme, String content, String leftBtnText,
                                  String rightBtnText, DialogClickListener listener, boolean flag) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        this.listener = listener;
        this.flag = flag;
    }

    /**
     * Call this only after onCreate, because the two button views are null until onCreate finds
     * them.
     */
    public void setTextSize(int size) {
        dialogTextLeft.setTextSize(size);
        dialogTextRight.setTextSize(size);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xy_verify_trade_pwd);

        tvDiaTitle = (TextView) findViewById(R.id.tv_dia_title);
        dialogTextLeft = (TextView) findViewById(R.id.dialog_text_left);
        dialogTextRight = (TextView) findViewById(R.id.dialog_text_right);
        etTradePwd = (EditText) findViewById(R.id.et_trade_pwd);
        cbEye = (CheckBox) findViewById(R.id.cb_eye);
        // The dialog itself handles the toggle through onCheckedChanged.
        cbEye.setOnCheckedChangeListener(this);
        dialogTextLeft.setOnClickListener(this);
        dialogTextRight.setOnClickListener(this);
        // These calls follow the view lookups because initView uses those fields and initDialog
        // needs the window prepared by setContentView.
        initView();
        initDialog(context);
        etTradePwd.setHint(content);
    }


    private void initDialog(Context context) {
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer division runs first. A 720-pixel display gives 120 * 5 = 600, and a 725-pixel
        // display also gives 600.
        lp.width = d.getWidth() / 6 * 5; // 宽度为屏幕的5/6
        getWindow().setAttributes(lp);
    }


    private void initView() {
        // The eye toggle switches between the text-class types. With flag off it is hidden and
        // the field stays a text-class password.
        if (flag) {
            cbEye.setVisibility(View.VISIBLE);
            etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            cbEye.setVisibility(View.GONE);
            etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
        // The title is a fixed string resource, independent of the hint passed in.
        tvDiaTitle.setText(context.getResources().getString(R.string.text_credit_verify_trade_pwd));
        // An empty or null button text hides that button.
        if (TextUtils.isEmpty(leftBtnText)) {
            dialogTextLeft.setVisibility(View.GONE);
        } else {
            dialogTextLeft.setText(leftBtnText);
        }

        if (TextUtils.isEmpty(rightBtnText)) {
            dialogTextRight.setVisibility(View.GONE);
        } else {
            dialogTextRight.setText(rightBtnText);
        }
    }


    /**
     * Returns the trimmed entry, so a whitespace-only entry yields an empty string. onCreate must
     * have run first.
     */
    public String getText() {
        String pwd = etTradePwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            pwd = "";
        }
        return pwd;
    }

    /**
     * Resetting the input type moves the cursor, so it is returned to the end.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //设置输入框中的密码可见与不可见之间转换
        String text = etTradePwd.getText().toString();
        if (isChecked) {
            //显示为普通文本
            etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The length here is of the untrimmed text, so the cursor lands after any trailing
            // spaces.
            etTradePwd.setSelection(text.length());

        } else {
            //显示为密码
            etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etTradePwd.setSelection(text.length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_text_left:
                // The left button closes the dialog without notifying the listener.
                dismiss();
                break;
            case R.id.dialog_text_right:
                // The dialog stays open. The listener decides whether to dismiss it.
                listener.onRightBtnClick(this);
                break;

        }

    }


    /**
     * Only the right button is reported here, because the left one dismisses the dialog on its
     * own.
     */
    public interface DialogClickListener {
        public abstract void onRightBtnClick(Dialog dialog);
    }

}
