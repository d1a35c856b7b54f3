/*
 * Centred help dialog with a title, a body text and an optional icon, closed only through its
 * single button. The three-argument constructor hides the icon, and the four-argument one shows
 * the given drawable resource. Both go through initView, and onClick dismisses when that button is
 * tapped.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;

public class JobHelpDialog extends Dialog implements View.OnClickListener {


    public JobHelpDialog(Context context, String title, String desc) {
        super(context, R.style.widget_dialog_style);
        // Passing false and -1 makes initView take the branch that hides the image.
        initView(context, title, desc, false, -1);
    }

    public JobHelpDialog(Context context, String title, String desc, int iconRes) {
        super(context, R.style.widget_dialog_style);
        initView(context, title, desc, true, iconRes);
    }

    private Context context;

    private void initView(Context context, String title, String desc, boolean showIcon, int iconRes) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_job_help, null, true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // Both flags are false, so neither an outside tap nor the back key closes the dialog; the
        // button handled in onClick is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(view);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView mTvContent = (TextView) view.findViewById(R.id.tv_content);
        ImageView mIvLogo = (ImageView) view.findViewById(R.id.iv_logo);
        mTvTitle.setText(title);
        mTvContent.setText(desc);
        // The icon shows only when requested and the resource is not -1, so the four-argument
        // constructor called with -1 also hides it.
        if (showIcon && iconRes != -1) {
            mIvLogo.setVisibility(View.VISIBLE);
            mIvLogo.setImageResource(iconRes);
        } else {
            mIvLogo.setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_i_know).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Any other id falls to the no-op default; btn_i_know is the only view registered with
        // this listener.
        switch (v.getId()) {
            case R.id.btn_i_know:
                dismiss();
                break;
            default:
                break;
        }
    }
}
