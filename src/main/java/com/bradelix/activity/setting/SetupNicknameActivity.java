/*
 * Edits the member's nickname. The caller's current name pre-fills the field, and save checks the
 * trimmed text and sends it with flag 1. A reply under that flag broadcasts UpdateNameEvent and
 * returns the name to the caller under the "putTitle" extra before the screen closes.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.model.event.UpdateNameEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class SetupNicknameActivity extends BaseActivity implements HttpCallback {
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.btn_save)
    Button btnSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_nickname;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_setup_nickname);
        String loginNickName = getIntent().getStringExtra("loginNickName");
        if(!TextUtils.isEmpty(loginNickName)){
            etNickname.setText(loginNickName);
            // Places the cursor after the pre-filled name.
            etNickname.setSelection(loginNickName.length());
        }
    }

    @OnClick(R.id.btn_save)
    public void onEventClick() {
        String nickname = etNickname.getText().toString().trim();
        // For example, "  Ann  " is sent as "Ann". Blank input, and anything over 20 characters
        // after trimming, is rejected with a toast and no request is made.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.getInstance().show(this, R.string.hint_text_input_nickname);
        } else if (nickname.length() > 20) {
            ToastUtils.getInstance().show(this, R.string.toast_add_nickname_limit);
        } else {
            HttpUtils.requestWithDialogFlag(this, "https://api.shop.example/a/app/updateMemberInfo", new ApiParams(this).buildNickname(nickname), this, true, 1);
        }
    }

    @Override
    public void onResponse(String result, int flag) {
        if (flag == 1) {
            // The name is read from the field again when the reply arrives, not kept from the
            // request. Any reply under flag 1 is treated as success without looking at result.
            EventBus.getDefault().post(new UpdateNameEvent(etNickname.getText().toString().trim()));
            Intent intent = getIntent();
            intent.putExtra("putTitle", etNickname.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int flag) {

    }
}
