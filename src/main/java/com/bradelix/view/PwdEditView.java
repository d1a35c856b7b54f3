/*
 * A password field with an eye check box, a prompt line and a framed container whose background
 * shows the field state. The frame turns yellow on focus and normal on blur, showPrompt and
 * hidePrompt also set it to normal, and showErrorFrame turns it red. Toggling the box, or gaining
 * focus, picks the visible or masked input type and moves the cursor to the end. If an outside
 * ImageView was passed to setEyeIcon, its image is updated at the same time. Any focus change
 * hides the prompt, so a prompt set by showPrompt lasts only until focus next moves.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

public class PwdEditView extends LinearLayout implements View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
    private EditText editText;
    private TextView promptView;
    private CheckBox eyeCheckBox;
    /**
     * This is not part of the inflated layout and stays null until setEyeIcon gives it a view,
     * which is why every use checks for null.
     */
    private ImageView eyeIcon;
    /**
     * It is the frame around the field, and its background is the only sign of normal, focused or
     * error state.
     */
    private LinearLayout pwdLayout;

    public PwdEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_edittext_pwd_view, this, true);
        editText = (EditText) findViewById(R.id.et_content);
        promptView = (TextView) findViewById(R.id.tv_prompt);
        eyeCheckBox = (CheckBox) findViewById(R.id.cb_eye);
        pwdLayout = (LinearLayout) findViewById(R.id.llay_pwd);
        eyeCheckBox.setOnCheckedChangeListener(this);
        editText.setOnFocusChangeListener(this);
    }

    /**
     * The frame is reset to normal rather than red, so showing a prompt also clears an earlier
     * showErrorFrame.
     */
    public void showPrompt(int resId) {
        pwdLayout.setBackgroundResource(R.drawable.edittext_frame_normal_bg);
        promptView.setVisibility(VISIBLE);
        promptView.setText(resId);
    }

    public void hidePrompt() {
        pwdLayout.setBackgroundResource(R.drawable.edittext_frame_normal_bg);
        promptView.setVisibility(GONE);
    }

    /**
     * Spaces are trimmed before the empty test, so an entry of only spaces returns "".
     */
    public String getText() {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    /**
     * 设置眼睛图标
     */
    public void setEyeIcon(ImageView view, int gravity) {
        // The new view gets the same image used for visible mode at once, before any toggle or
        // focus change; passing null turns the icon updates off.
        eyeIcon = view;
        if (eyeIcon != null)
            eyeIcon.setBackgroundResource(R.mipmap.icon_lanmao_miaomiao);
    }

    public void showErrorFrame() {
        pwdLayout.setBackgroundResource(R.drawable.edittext_frame_red_bg);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The length is taken before the input type changes, so setSelection puts the cursor after
        // the last character.
        String text = editText.getText().toString();
        if (isChecked) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码明文
            editText.setSelection(text.length());//光标移动到最后
            if (eyeIcon != null)
                eyeIcon.setBackgroundResource(R.mipmap.icon_lanmao_miaomiao);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码暗文
            editText.setSelection(text.length());//光标移动到最后
            if (eyeIcon != null)
                eyeIcon.setBackgroundResource(R.mipmap.icon_lanmao_dangyan);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String text = editText.getText().toString();
        // On focus gain the field mirrors the current box state, in case the type was changed
        // while it was unfocused.
        if (hasFocus) {
            if (eyeCheckBox.isChecked()) {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码明文
                editText.setSelection(text.length());//光标移动到最后
                if (eyeIcon != null)
                    eyeIcon.setBackgroundResource(R.mipmap.icon_lanmao_miaomiao);
            } else {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码暗文
                editText.setSelection(text.length());//光标移动到最后
                if (eyeIcon != null)
                    eyeIcon.setBackgroundResource(R.mipmap.icon_lanmao_dangyan);
            }
            // The yellow frame is applied after the input type, so it replaces any red frame from
            // showErrorFrame.
            pwdLayout.setBackgroundResource(R.drawable.edittext_frame_yellow_bg);
        } else {
            // On blur the frame goes back to normal and the icon gets the visible-mode image,
            // whatever the box state is.
            pwdLayout.setBackgroundResource(R.drawable.edittext_frame_normal_bg);
            if (eyeIcon != null)
                eyeIcon.setBackgroundResource(R.mipmap.icon_lanmao_miaomiao);
        }
        // This runs on both gain and loss of focus.
        promptView.setVisibility(GONE);
    }
}
