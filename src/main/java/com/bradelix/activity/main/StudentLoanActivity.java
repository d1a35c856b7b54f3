/*
 * Collects a student loan application form, checks each entry in turn and sends it as one request.
 * ButterKnife binds the layout fields, and initView fills the eight reason buttons, the three
 * material labels and the purpose picker from string arrays. The school comes back either through
 * onActivityResult or through a SelectSchoolEvent, and both write schoolId and the school label;
 * the checked radio button writes loanReason, and the picker writes the purpose label. On submit,
 * onEventClick reads all of these and stops at the first failed check with a toast. Otherwise it
 * posts through HttpUtils with this activity as the callback, and onResponse shows a success
 * dialog that returns to the main screen.
 */
package com.bradelix.activity.main;

import okhttp3.Request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.KeyboardUtils;
import com.android.baselibrary.utils.ValidateUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.view.LoanDataDialog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts both as the listener for the reason group and as the callback for the submit request, so
 * results from either arrive on this instance.
 */
public class StudentLoanActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, HttpCallback {
    /**
     * The bound fields stay package-visible so the binder in the same package can assign them;
     * they are null before binding and after unbinding.
     */
    @Bind(R.id.et_apply_name)
    EditText etApplyName;
    @Bind(R.id.et_apply_idcard)
    EditText etApplyIdcard;
    @Bind(R.id.et_apply_explain)
    EditText etApplyExplain;
    @Bind(R.id.tv_apply_loan_purpose)
    TextView tvApplyLoanPurpose;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.rl_apply_loan_purpose)
    RelativeLayout rlApplyLoanPurpose;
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
    @Bind(R.id.tv_choose_data1)
    TextView tvChooseData1;
    @Bind(R.id.tv_choose_data2)
    TextView tvChooseData2;
    @Bind(R.id.tv_choose_data3)
    TextView tvChooseData3;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_apply_inSchool)
    TextView tvApplyInSchool;
    @Bind(R.id.rl_apply_inSchool)
    RelativeLayout rlApplyInSchool;
    @Bind(R.id.et_apply_phone)
    EditText etApplyPhone;

    /**
     * Holds the purpose strings in resource order, so a picker index maps directly to the text
     * shown; it is filled in initView.
     */
    private ArrayList<String> loanPurposeList = new ArrayList<>();
    private OptionsPickerView loanPurposePicker;
    /**
     * Starts empty and is replaced when a school is selected; submit sends it as it stands,
     * because the school check looks at the label, not at this id.
     */
    private String schoolId = "";
    /**
     * The empty string is what submit uses to detect that no reason has been chosen yet.
     */
    private String loanReason = "";//贷款原因,通过RadioButton来选择

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_loan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.titlebar_student_loan);
        initLoanReasons();//初始化贷款原因
        initChooseData();//初始化选择资料

        // The purpose list is appended to, not replaced, so initView is expected to run once per
        // instance; a second call would list every purpose twice.
        String[] loan_purpose = getResources().getStringArray(R.array.apply_loan_purpose);
        for (int i = 0; i < loan_purpose.length; i++) {
            loanPurposeList.add(loan_purpose[i]);
        }
        loanPurposePicker = new OptionsPickerView(StudentLoanActivity.this);
        loanPurposePicker.setPicker(loanPurposeList);
        loanPurposePicker.setLabels((String) null);
        // The wheel starts on the first purpose and does not wrap, and the picker can be
        // cancelled; cancelling leaves the purpose label unchanged.
        loanPurposePicker.setSelectOptions(0);
        loanPurposePicker.setCyclic(false);
        loanPurposePicker.setCancelable(true);
        // Dismissal resets the arrow whether or not an option was picked, pairing with the up
        // arrow set when the picker opens.
        loanPurposePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {//弹窗消失回调
                ivArrow.setImageResource(R.mipmap.icon_arrow_down);
            }
        });
    }

    private void initChooseData() {
        // Needs at least three titles, or indexing throws here; the same positions 0 to 2 choose
        // titles from a separate array in getLoanDataTitle.
        String dataTitles[] = getResources().getStringArray(R.array.apply_choose_data);
        tvChooseData1.setText(dataTitles[0]);
        tvChooseData2.setText(dataTitles[1]);
        tvChooseData3.setText(dataTitles[2]);
    }

    private void initLoanReasons() {
        // Needs at least eight reasons, one per button in button order; a shorter array throws
        // here.
        String reasons[] = getResources().getStringArray(R.array.apply_loan_reasons);
        rb1.setText(reasons[0]);
        rb2.setText(reasons[1]);
        rb3.setText(reasons[2]);
        rb4.setText(reasons[3]);
        rb5.setText(reasons[4]);
        rb6.setText(reasons[5]);
        rb7.setText(reasons[6]);
        rb8.setText(reasons[7]);
        rgApplyReason.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.rl_apply_inSchool, R.id.rl_apply_loan_purpose, R.id.tv_choose_data1, R.id.tv_choose_data2, R.id.tv_choose_data3, R.id.btn_submit})
    public void onEventClick(View view) {
        // Each clickable id reaches this switch through the binder's debounced listener; ids not
        // listed here do nothing.
        switch (view.getId()) {
            case R.id.rl_apply_inSchool:
                Intent intent = new Intent(StudentLoanActivity.this, SelectSchoolNewActivity.class);
                intent.putExtra("selectSchoolFlag", 1);
                // Request code 13 is the one onActivityResult matches to read the chosen school
                // back; the extra with value 1 is passed to the school screen.
                startActivityForResult(intent, 13);
                break;
            case R.id.btn_submit:
                // Every value is trimmed first, so input made only of spaces counts as empty in
                // the checks below.
                String name = etApplyName.getText().toString().trim();
                String inSchool = tvApplyInSchool.getText().toString().trim();
                String idcard = etApplyIdcard.getText().toString().trim();
                String explain = etApplyExplain.getText().toString().trim();
                String loanPurpose = tvApplyLoanPurpose.getText().toString().trim();
                String phone = etApplyPhone.getText().toString().trim();
                // The checks run in form order. The first one that fails shows its toast and
                // returns, so each tap shows one message and nothing is sent until all checks
                // pass.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstance().showToast(this,R.string.hint_text_input_name);
                    return;
                }

                // A name is two to five CJK ideographs, optionally followed by more groups of two
                // to five joined by a middle dot. A three-character name passes; a name with Latin
                // letters or digits, or a single character, fails.
                if (!name.matches("[\u4e00-\u9fa5]{2,5}(?:\u00b7[\u4e00-\u9fa5]{2,5})*")) {
                    ToastUtils.getInstance().showToast(this,R.string.toast_name_not_match);
                    return;
                }

                if(TextUtils.isEmpty(phone)){
                    ToastUtils.getInstance().showToast(this,R.string.text_job_add_input_phone);
                    return;
                }

                // The input must start with 13 to 19 and then one more digit, with 8 digits at the
                // end. For example, 13812345678 and 16612345678 pass.
                if(!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")){
                    ToastUtils.getInstance().showToast(this,R.string.hint_text_input_phone_matches);
                    return;
                }

                // Only the school label's text is checked here, not schoolId.
                if(TextUtils.isEmpty(inSchool)){
                    ToastUtils.getInstance().showToast(this,R.string.hint_credit_school);
                    return;
                }

                if (TextUtils.isEmpty(idcard)) {
                    ToastUtils.getInstance().showToast(this,R.string.hint_text_ID_No);
                    return;
                }

                // ValidateUtils decides the ID format; an empty value never reaches it because of
                // the check above.
                if (!ValidateUtils.isIdCard(idcard)) {
                    ToastUtils.getInstance().showToast(this,R.string.toast_xinyong_idcard_match);
                    return;
                }

                if (TextUtils.isEmpty(loanPurpose)) {
                    ToastUtils.getInstance().showToast(this,R.string.toast_please_choose_loan_purpose);
                    return;
                }

                // loanReason is set only in onCheckedChanged, so this check fails until one of the
                // eight buttons has been checked.
                if (TextUtils.isEmpty(loanReason)) {
                    ToastUtils.getInstance().showToast(this,R.string.toast_please_choose_reason);
                    return;
                }

                // Response id 1 tags this request. onResponse does not look at it.
                HttpUtils.requestNoDialog(this, "https://loan-api.example/a/api/4.0/zxd/application",
                        new ApiParams(this).buildIdentify(name, phone, schoolId, idcard, loanPurpose, loanReason), this, 1);
                // The screen stays open after sending; it is finished only from the success
                // dialog.
                break;
            case R.id.rl_apply_loan_purpose:
                // Hiding the soft keyboard first keeps it from staying open over the picker.
                KeyboardUtils.hideSoftInput(this);
                if (loanPurposePicker != null) {
                    ivArrow.setImageResource(R.mipmap.icon_arrow_up);
                    loanPurposePicker.show();
                    // A new select listener replaces the previous one on every open. options1
                    // indexes loanPurposeList, whose order matches the list given to setPicker.
                    loanPurposePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String item = loanPurposeList.get(options1);
                            tvApplyLoanPurpose.setText(item);
                            ivArrow.setImageResource(R.mipmap.icon_arrow_down);
                        }
                    });
                }
                break;
            case R.id.tv_choose_data1:
                // Each material label opens its own detail array, titled by the same index into
                // the title array, so positions 0, 1 and 2 must line up across the title array and
                // the three data arrays.
                LoanDataDialog.show(this, getLoanDataTitle(0), getResources().getStringArray(R.array.apply_loan_data1));
                break;
            case R.id.tv_choose_data2:
                LoanDataDialog.show(this, getLoanDataTitle(1), getResources().getStringArray(R.array.apply_loan_data2));
                break;
            case R.id.tv_choose_data3:
                LoanDataDialog.show(this, getLoanDataTitle(2), getResources().getStringArray(R.array.apply_loan_data3));
                break;
        }
    }

    private void showSubmitSuccess() {
        // builder is final so the button's click handler can dismiss the same dialog it belongs
        // to.
        final MaterialDialogBuilder builder = new MaterialDialogBuilder(this);
        builder.setTitle(R.string.toast_submit_success).setMessage(R.string.txet_apply_loan_success_explain)
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        // finish runs before MainActivity starts, so this screen leaves the back
                        // stack; the currentPager extra of 0 is passed to MainActivity.
                        finish();

                        //跳转到首页
                        ActivityUtils.startActivity(StudentLoanActivity.this, MainActivity.class, "currentPager", 0);
                    }
                })
                .show();
    }

    /**
     * 获取 提示资料弹窗 标题
     */
    private String getLoanDataTitle(int position) {
        // position is 0, 1 or 2, coming from the three material clicks; the array is loaded again
        // on every call.
        return getResources().getStringArray(R.array.apply_loan_title)[position];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, so the previous school stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 13:
                    if (data != null) {
                        // schoolId and the label come from two separate extras; a null data intent
                        // leaves both unchanged.
                        schoolId = data.getStringExtra("resultId");
                        String departmentName = data.getStringExtra("putTitle");
                        tvApplyInSchool.setText(departmentName);
                    }
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Only an event with a non-empty school id replaces schoolId. The label changes only when
        // the address is also non-empty, so the id can change while the old label stays.
        if (event instanceof SelectSchoolEvent && !TextUtils.isEmpty(((SelectSchoolEvent) event).getSchoolId())) {
            this.schoolId = ((SelectSchoolEvent) event).getSchoolId();
            String schoolAddress = ((SelectSchoolEvent) event).getSchoolAddress();
            if (!TextUtils.isEmpty(schoolAddress)) {
                tvApplyInSchool.setText(schoolAddress);
            }
        }
    }

    @Override
    public void onResponse(String result, int responseId) {
        // The success dialog is shown for any response, without reading result or responseId;
        // request 1 is the only one this screen sends.
        showSubmitSuccess();
    }

    @Override
    public void onFailure(Request call, IOException e, int responseId) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id of -1, which the group reports when it is cleared, or any other unlisted id falls
        // to the default case, which uses the first button's text.
        switch (checkedId) {
            case R.id.rb_1:
                loanReason = getRadioButtonText(rb1);
                break;
            case R.id.rb_2:
                loanReason = getRadioButtonText(rb2);
                break;
            case R.id.rb_3:
                loanReason = getRadioButtonText(rb3);
                break;
            case R.id.rb_4:
                loanReason = getRadioButtonText(rb4);
                break;
            case R.id.rb_5:
                loanReason = getRadioButtonText(rb5);
                break;
            case R.id.rb_6:
                loanReason = getRadioButtonText(rb6);
                break;
            case R.id.rb_7:
                loanReason = getRadioButtonText(rb7);
                break;
            case R.id.rb_8:
                loanReason = getRadioButtonText(rb8);
                break;
            default:
                loanReason = getRadioButtonText(rb1);
                break;
        }
    }

    private String getRadioButtonText(RadioButton rb) {
        // Returns the trimmed label, so a button whose text is only spaces gives "", and submit
        // treats the reason as not chosen.
        String reason = rb.getText().toString().trim();
        return TextUtils.isEmpty(reason) ? "" : reason;
    }
}
