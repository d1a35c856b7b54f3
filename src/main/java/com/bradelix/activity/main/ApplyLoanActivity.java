/*
 * Runs a three-step student loan application screen whose three step layouts share one activity
 * and are swapped by visibility. Step one collects a name, a school, an ID number and a purpose
 * and validates them. Step two requires a reason picked from a radio group. Step three shows
 * reference data and submits everything through one HTTP request. State is held in plain String
 * fields: the validated inputs are copied at the step-one button, the reason is kept current by
 * the radio listener, and the school id arrives from a child activity's result. A response to the
 * submit request shows a success dialog that returns to the main screen.
 */
package com.bradelix.activity.main;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.IntentUtils;
import com.android.baselibrary.utils.KeyboardUtils;
import com.android.baselibrary.utils.PreferenceUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.utils.ValidateUtils;
import com.android.baselibrary.widget.DialogBuilder;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.HttpUtils;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.view.ChoiceDialog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as its own radio-group listener and as the HTTP callback for the submit request, so both
 * the reason state and the network result are handled here.
 */
public class ApplyLoanActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, HttpCallback {
    /**
     * Fields annotated with Bind are filled in by the generated view binder, so they are non-null
     * only between bind and unbind.
     */
    @Bind(R.id.et_apply_name)
    EditText etApplyName;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.tv_apply_inSchool)
    TextView tvApplyInSchool;
    @Bind(R.id.rl_apply_inSchool)
    RelativeLayout rlApplyInSchool;
    @Bind(R.id.et_apply_idcard)
    EditText etApplyIdcard;
    @Bind(R.id.tv_apply_loan_purpose)
    TextView tvApplyLoanPurpose;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.rl_apply_loan_purpose)
    RelativeLayout rlApplyLoanPurpose;
    @Bind(R.id.btn_next1)
    Button btnNext1;
    @Bind(R.id.ll_step1)
    LinearLayout llStep1;
    @Bind(R.id.rb_1)
    RadioButton rb1;
    @Bind(R.id.rb_2)
    RadioButton rb2;
    @Bind(R.id.rb_3)
    RadioButton rb3;
    @Bind(R.id.rb_4)
    RadioButton rb4;
    @Bind(R.id.rb_5)
    RadioButton rb5;
    @Bind(R.id.rb_6)
    RadioButton rb6;
    @Bind(R.id.rb_7)
    RadioButton rb7;
    @Bind(R.id.rb_8)
    RadioButton rb8;
    @Bind(R.id.rg_apply_reason)
    RadioGroup rgApplyReason;
    @Bind(R.id.btn_next2)
    Button btnNext2;
    @Bind(R.id.ll_step2)
    LinearLayout llStep2;
    @Bind(R.id.tv_choose_data1)
    TextView tvChooseData1;
    @Bind(R.id.tv_check_data1)
    TextView tvCheckData1;
    @Bind(R.id.tv_choose_data2)
    TextView tvChooseData2;
    @Bind(R.id.tv_check_data2)
    TextView tvCheckData2;
    @Bind(R.id.tv_choose_data3)
    TextView tvChooseData3;
    @Bind(R.id.tv_check_data3)
    TextView tvCheckData3;
    @Bind(R.id.btn_know)
    Button btnKnow;
    @Bind(R.id.ll_step3)
    LinearLayout llStep3;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    /**
     * Created once in initView. onClickEvent checks it for null before showing it.
     */
    private OptionsPickerView optionPicker;
    /**
     * The same two Animation objects are reused for both step transitions: the outgoing step
     * slides out left and the incoming step slides in from the right.
     */
    private Animation slideOutAnim;
    private Animation slideInAnim;

    /**
     * Filled from a resource array in initView. The index the picker reports is looked up in this
     * list, so its order must match what was handed to setPicker.
     */
    private ArrayList<String> purposeList = new ArrayList<>();
    /**
     * Only onActivityResult sets this, from the school picker's result, so it stays empty until a
     * school has been chosen there.
     */
    private String schoolId = "";
    private String loginAccount = "";
    /**
     * Updated on every radio change. An empty value blocks the move from step two to step three.
     */
    private String reason = "";
    /**
     * These four are copied from the views only when btn_next1 is pressed, so the submit request
     * sends the step-one values as they were then, not later edits.
     */
    private String name = "";
    private String school = "";
    private String idCard = "";
    private String loanPurpose = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_loan;
    }

    /**
     * Sets the title and shows the stored login account as the contact. It then loads the
     * animations and fills the radio and reference labels. Finally it builds the purpose picker
     * from its resource array.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.titlebar_student_loan);
        loginAccount = PreferenceUtils.getInstance(this).
                getString("loginAccount", "");
        tvContact.setText(loginAccount);
        slideOutAnim = AnimationUtils.loadAnimation(
                this, R.anim.base_slide_left_out);
        slideInAnim = AnimationUtils.loadAnimation(
                this, R.anim.base_slide_right_in);
        initReasons();
        initChooseData();
        String[] purposes = getResources().
                getStringArray(R.array.apply_loan_purpose);
        // Appends to the list instead of replacing it, so running this a second time on the same
        // instance would duplicate every purpose.
        for (int i = 0; i < purposes.length; i++) {
            purposeList.add(purposes[i]);
        }
        optionPicker = new OptionsPickerView<>(this);
        optionPicker.setPicker(purposeList);
        optionPicker.setTitle(null);
        // Preselects the first purpose. The purpose text view stays empty until the user confirms
        // a selection.
        optionPicker.setSelectOptions(0);
        optionPicker.setCyclic(false);
        optionPicker.setCancelable(true);
        // Puts the arrow back to pointing down whenever the picker closes, including when it is
        // cancelled without a selection.
        optionPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                ivArrow.setImageResource(R.mipmap.icon_arrow_down);
            }
        });
    }

    /**
     * Expects apply_choose_data to hold at least three entries; fewer would throw an index
     * exception here.
     */
    private void initChooseData() {
        String[] chooseData = getResources().
                getStringArray(R.array.apply_choose_data);
        tvChooseData1.setText(chooseData[0]);
        tvChooseData2.setText(chooseData[1]);
        tvChooseData3.setText(chooseData[2]);
        // Html.fromHtml lets the explanation string carry inline markup instead of showing it as
        // plain text.
        tvEmail.setText(Html.fromHtml(getResources().
                getString(R.string.text_apply_loan_explain_03)));
    }

    /**
     * The reason array needs at least eight entries, one per radio button, in button order.
     */
    private void initReasons() {
        String[] reasons = getResources().
                getStringArray(R.array.apply_loan_reasons);
        rb1.setText(reasons[0]);
        rb2.setText(reasons[1]);
        rb3.setText(reasons[2]);
        rb4.setText(reasons[3]);
        rb5.setText(reasons[4]);
        rb6.setText(reasons[5]);
        rb7.setText(reasons[6]);
        rb8.setText(reasons[7]);
        // Registered after the labels are set, so the reason strings read back by onCheckedChanged
        // are already filled in.
        rgApplyReason.setOnCheckedChangeListener(this);
    }

    /**
     * Reloads the title array on each call. Callers pass 0 to 2, one for each reference-data
     * dialog.
     */
    private String getLoanTitle(int position) {
        String[] array = getResources().
                getStringArray(R.array.apply_loan_title);
        return array[position];
    }

    /**
     * Returns the button's trimmed label. A blank label becomes an empty string, which later
     * blocks the step-two check.
     */
    private String getButtonText(RadioButton rb) {
        String reason = rb.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            return "";
        } else {
            return reason;
        }
    }

    @OnClick({R.id.rl_apply_inSchool, R.id.rl_apply_loan_purpose,
            R.id.btn_next1, R.id.btn_next2,
            R.id.tv_check_data1, R.id.tv_check_data2, R.id.tv_check_data3,
            R.id.btn_know})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_apply_inSchool:
                // Request code 13 must match the case in onActivityResult, or the chosen school
                // would be ignored.
                Intent selectSchool = new Intent(this, SelectSchoolActivity.class);
                selectSchool.putExtra("selectSchoolFlag", 1);
                startActivityForResult(selectSchool, 13);
                break;
            case R.id.rl_apply_loan_purpose:
                // Hides the soft keyboard before the picker opens.
                KeyboardUtils.hideSoftInput(this);
                if (optionPicker != null) {
                    ivArrow.setImageResource(R.mipmap.icon_arrow_up);
                    optionPicker.show();
                    // The select listener is set again on every click, after show(), replacing any
                    // earlier one. It maps options1 back to purposeList and restores the arrow.
                    optionPicker.setOnoptionsSelectListener
                            (new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    String purpose = purposeList.get(options1);
                                    tvApplyLoanPurpose.setText(purpose);
                                    ivArrow.setImageResource(R.mipmap.icon_arrow_down);
                                }
                            });
                }
                break;
            case R.id.btn_next1:
                // All four values are stored before validation, so the fields are updated even
                // when a check below fails and returns early.
                name = etApplyName.getText().toString().trim();
                school = tvApplyInSchool.getText().toString().trim();
                idCard = etApplyIdcard.getText().toString().trim();
                loanPurpose = tvApplyLoanPurpose.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_input_name);
                    return;
                }
                // Accepts 2 to 5 CJK ideographs, optionally followed by further groups of a middle
                // dot plus 2 to 5 ideographs. For example two ideographs pass; a single ideograph,
                // or any Latin letter, fails.
                if (!name.matches("[\u4E00-\u9FA5]{2,5}(?:·[\u4E00-\u9FA5]{2,5})*")) {
                    ToastUtils.getInstance().show(this, R.string.toast_name_not_match);
                    return;
                }
                if (TextUtils.isEmpty(school)) {
                    ToastUtils.getInstance().show(this, R.string.hint_credit_school);
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_ID_No);
                    return;
                }
                // Checks the ID number's format through ValidateUtils.isIdCard, separately from
                // the empty check above.
                if (!ValidateUtils.isIdCard(idCard)) {
                    ToastUtils.getInstance().show(this, R.string.toast_xinyong_idcard_match);
                    return;
                }
                if (TextUtils.isEmpty(loanPurpose)) {
                    ToastUtils.getInstance().show(this, R.string.toast_please_choose_loan_purpose);
                    return;
                }
                // Hides step one and shows step two. Step three is also forced hidden so that only
                // one step layout is visible at a time.
                llStep1.setVisibility(View.GONE);
                llStep1.startAnimation(slideOutAnim);
                llStep2.setVisibility(View.VISIBLE);
                llStep2.startAnimation(slideInAnim);
                llStep3.setVisibility(View.GONE);
                break;
            case R.id.btn_next2:
                // The reason comes from the radio listener, not from the views. No selection means
                // reason is still empty and the user stays on step two.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.getInstance().show(this, R.string.toast_please_choose_reason);
                    return;
                }
                llStep2.setVisibility(View.GONE);
                llStep2.startAnimation(slideOutAnim);
                llStep3.setVisibility(View.VISIBLE);
                llStep3.startAnimation(slideInAnim);
                llStep1.setVisibility(View.GONE);
                break;
            case R.id.tv_check_data1:
                // Each check view opens a dialog that pairs the title at its position with its own
                // data array.
                ChoiceDialog.show(this, getLoanTitle(0),
                        getResources().getStringArray(R.array.apply_loan_data1));
                break;
            case R.id.tv_check_data2:
                ChoiceDialog.show(this, getLoanTitle(1),
                        getResources().getStringArray(R.array.apply_loan_data2));
                break;
            case R.id.tv_check_data3:
                ChoiceDialog.show(this, getLoanTitle(2),
                        getResources().getStringArray(R.array.apply_loan_data3));
                break;
            case R.id.btn_know:
                // Builds the request body from the values captured at step one, plus the login
                // account, the school id and the current reason.
                ApiParams builder = new ApiParams(this);
                String url = "https://server.example/a/api/4.0/zxd/application";
                // The type value 1 is passed back unchanged to onResponse and onFailure.
                HttpUtils.requestNoDialog(this, url, builder.
                        buildIdentify(name, loginAccount, schoolId, idCard, loanPurpose, reason), this, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 13 carrying data updates the school. A cancelled
        // pick keeps the earlier school and id.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13:
                    if (data != null) {
                        // The id and the displayed title arrive in separate extras and are stored
                        // together, so the submitted id matches the school that is shown.
                        schoolId = data.getStringExtra("resultId");
                        tvApplyInSchool.setText(data.getStringExtra("putTitle"));
                    }
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case reads the label of the checked button, so the reason text follows the resource
        // strings.
        switch (checkedId) {
            case R.id.rb_1:
                reason = getButtonText(rb1);
                break;
            case R.id.rb_2:
                reason = getButtonText(rb2);
                break;
            case R.id.rb_3:
                reason = getButtonText(rb3);
                break;
            case R.id.rb_4:
                reason = getButtonText(rb4);
                break;
            case R.id.rb_5:
                reason = getButtonText(rb5);
                break;
            case R.id.rb_6:
                reason = getButtonText(rb6);
                break;
            case R.id.rb_7:
                reason = getButtonText(rb7);
                break;
            case R.id.rb_8:
                reason = getButtonText(rb8);
                break;
            // Any other id, such as -1 when the group's check is cleared, falls back to the first
            // button's label.
            default:
                reason = getButtonText(rb1);
                break;
        }
    }

    /**
     * The dialog's only button dismisses it, finishes this activity and opens MainActivity with
     * currentPager set to 0.
     */
    private void showSuccessDialog() {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.toast_submit_success).
                setMessage(R.string.txet_apply_loan_success_explain).
                setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                        IntentUtils.startActivity(ApplyLoanActivity.this,
                                MainActivity.class, "currentPager", 0);
                    }
                }).show();
    }

    /**
     * Shows the success dialog for any response, without reading result or type.
     */
    @Override
    public void onResponse(String result, int type) {
        showSuccessDialog();
    }

    /**
     * A failed request leaves step three on screen with no dialog.
     */
    @Override
    public void onFailure(Request request, IOException e, int type) {

    }
}
