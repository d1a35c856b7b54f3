/*
 * Offers help topics, a feedback form and a customer-service call. initView fills the grid from
 * four drawables and the matching title and description arrays. A grid tap opens the web view with
 * the title and link at the same index. Sending feedback requires a login and non-empty text; the
 * text is then posted, and on any response the screen shows a success toast and closes. The call
 * row opens a confirm dialog whose positive button requests the phone permission and places the
 * call.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.adapter.HelpAdapter;
import com.bradelix.model.AdapterModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 帮助反馈页面
 */
public class HelpAcitivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.gv_help_question)
    GridView gvQuestion;
    @Bind(R.id.rl_call)
    RelativeLayout rlCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_help);
        gvQuestion.setAdapter(new HelpAdapter(this, buildQuestionItems(), R.layout.item_gridview_help_question));
    }

    @OnClick({R.id.rl_call, R.id.bt_send})
    public void onEventClick(View view) {
        if (view.getId() == R.id.bt_send) {
            // Only a true result from CommonUtils.requireLogin lets the submission go on; the
            // empty-text check comes after it.
            if (CommonUtils.requireLogin(this)) {
                String content = etContent.getText().toString();
                // Empty text shows a prompt and returns before any request; text made only of
                // spaces is not empty and is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.getInstance().showToast(this, R.string.text_input_feedback_content);
                    return;
                }

                // Flag 1 tags the request, but onResponse does not look at the flag and treats any
                // response as a successful submission.
                HttpUtils.requestWithDialogFlag(HelpAcitivity.this, "https://backend.example/a/app/adviceSubmit",
                        new ApiParams(HelpAcitivity.this).buildAdvice(content), HelpAcitivity.this, true, 1);
            }
        } else if (view.getId() == R.id.rl_call) {
            // Declared final so both button listeners can dismiss this same dialog.
            final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
            dialog.setMessage(getResources().getString(R.string.text_customer_phone))
                    .setPositiveButton(getResources().getString(R.string.btn_call_phone),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The Boolean grant result comes back through subscribe, and a
                                    // refusal shows a toast; ActivityUtils.callPhone below runs
                                    // right after subscribing, within the same click.
                                    new RxPermissions(HelpAcitivity.this)
                                            .request(new String[]{"android.permission.CALL_PHONE"})
                                            .subscribe(new rx.functions.Action1() {
                                                @Override
                                                public void call(Object o) {
                                                    // The untyped Action1 receives an Object, which is
                                                    // cast here to the Boolean grant result.
                                                    onPermissionResult((Boolean) o);
                                                }

                                                public void onPermissionResult(Boolean granted) {
                                                    if (!granted) {
                                                        ToastUtils.getInstance().showToast(HelpAcitivity.this,
                                                                HelpAcitivity.this.getResources().getString(R.string.toast_permissions_not_prompt));
                                                    }
                                                }
                                            });
                                    ActivityUtils.callPhone(HelpAcitivity.this,
                                            HelpAcitivity.this.getResources().getString(R.string.help_kefu_phone));
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.btn_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
            dialog.show();
        }
    }

    @OnItemClick(R.id.gv_help_question)
    public void OnItemClick(int position) {
        // Both arrays are indexed by the grid position, so their order must match the grid's
        // items; a position past the end of either array throws.
        String[] arrayTitle = getResources().getStringArray(R.array.help_question_type_title);
        String[] arrayUrl = getResources().getStringArray(R.array.help_question_type_link);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("typeFlag", 9);
        intent.putExtra("putTitle", arrayTitle[position]);
        intent.putExtra("putUrl", arrayUrl[position]);
        startActivity(intent);

    }

    @Override
    public void onResponse(String result, int flag) {
        // Runs for every flag and any result content: it shows a success toast and closes the
        // screen.
        ToastUtils.getInstance().showSuccessToast(this, R.string.toast_submit_success);
        finish();
    }

    @Override
    public void onFailure(Request call, IOException e, int flag) {

    }

    /**
     * The title and description arrays must hold at least four entries in the order of the
     * drawables, the order AnswerActivity reads them in: account, order, pay, points.
     */
    private List<AdapterModel> buildQuestionItems() {
        List<AdapterModel> items = new ArrayList<AdapterModel>();
        int[] resourceIds = {
                R.drawable.help_drawable_top_account_selector, R.drawable.help_drawable_top_order_selector,
                R.drawable.help_drawable_top_pay_selector, R.drawable.help_drawable_top_jifen_selector
        };
        String[] arrayTitle = getResources().getStringArray(R.array.help_question_type_title);
        String[] arrayDesc = getResources().getStringArray(R.array.help_question_type_desc);
        // The loop runs once per drawable, so title or description entries past the fourth are
        // never shown in the grid.
        for (int i = 0; i < resourceIds.length; i++) {
            items.add(new AdapterModel(arrayTitle[i], arrayDesc[i], resourceIds[i]));
        }
        return items;
    }
}
