/*
 * Confirms a successful password change and returns the user to login after five seconds, or at
 * once when the button is tapped. A CountDownTimer started in initView updates the message every
 * second and, when it finishes, opens LoginActivity with the stored phone and typeFlag 2. The
 * button cancels the timer first so the login screen is not opened a second time. onDestroy
 * cancels the timer so it cannot fire after the screen is gone.
 */
package com.bradelix.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.login.LoginActivity;

public class SetupPwdSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_content)
    TextView tvContent;

    @Bind(R.id.btn_back_login)
    Button btnBackLogin;

    private AutoLoginTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_pwd_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_update_success);
        countDownTimer = new AutoLoginTimer(5000, 1000);
        countDownTimer.start();
    }

    @OnClick(R.id.btn_back_login)
    public void onEventClick() {
        countDownTimer.cancel();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("loginPhone", PreferenceHelper.getInstance(this).getString("loginPhone", ""));
        intent.putExtra("typeFlag", 2);
        // If LoginActivity is already in the task, CLEAR_TOP closes every activity above it,
        // including this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    private class AutoLoginTimer extends CountDownTimer {

        public AutoLoginTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so with 3400 ms left the text reads 3S
            // followed by the prompt.
            tvContent.setText(millisUntilFinished / 1000 + "S"
                    + getResources().getString(R.string.text_auto_login_prompt));
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(SetupPwdSuccessActivity.this, LoginActivity.class);
            intent.putExtra("loginPhone", PreferenceHelper.getInstance(SetupPwdSuccessActivity.this).getString("loginPhone", ""));
            intent.putExtra("typeFlag", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
