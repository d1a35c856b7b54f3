/*
 * A text field for a recommendation code, with a scan icon beside it and a prompt line. Focus
 * turns the surrounding frame yellow and blur turns it normal, and either change hides the prompt.
 * Tapping the scan icon starts ScanCodeActivity for a result with request code 20 from the hosting
 * Activity. setText lets a caller put a value into the field with the cursor at its end.
 */
package com.bradelix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.main.ScanCodeActivity;

public class RecommendCodeEditView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * It is kept for onClick, which casts it to Activity, so this view must be inflated with an
     * Activity context or the cast throws ClassCastException.
     */
    private Context context;
    private EditText editText;
    private TextView promptView;
    private ImageView scanIcon;
    private LinearLayout pwdLayout;

    public RecommendCodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_edittext_recommendcode_view, this, true);
        pwdLayout = (LinearLayout) findViewById(R.id.llay_pwd);
        editText = (EditText) findViewById(R.id.et_content);
        promptView = (TextView) findViewById(R.id.tv_prompt);
        scanIcon = (ImageView) findViewById(R.id.iv_scan);
        editText.setOnFocusChangeListener(this);
        scanIcon.setOnClickListener(this);
    }

    public String getText() {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Null or empty text skips setSelection, because text.length() would throw on null; for "AB12"
     * the cursor goes to 4.
     */
    public void setText(String text) {
        editText.setText(text);
        if (!TextUtils.isEmpty(text))
            editText.setSelection(text.length());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            pwdLayout.setBackgroundResource(R.drawable.edittext_frame_yellow_bg);
        } else {
            pwdLayout.setBackgroundResource(R.drawable.edittext_frame_normal_bg);
        }
        // The prompt hides on every focus change, in either direction.
        promptView.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // Only the scan icon is registered with this listener, so the id check just guards that
        // one case.
        if (view.getId() == R.id.iv_scan) {
            // The result comes back to the hosting Activity's onActivityResult under request code
            // 20, not to this view.
            Intent intent = new Intent(context, ScanCodeActivity.class);
            ((Activity) context).startActivityForResult(intent, 20);
        }
    }
}
