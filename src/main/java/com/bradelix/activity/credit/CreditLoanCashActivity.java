/*
 * Runs a credit application form that collects name, contact number, school, ID number, three
 * emergency contacts, shipping address, entrance date and schooling length, then submits them in
 * one request. Values come from three places: text typed into fields, two pickers that write into
 * text views, and child screens whose results arrive through onActivityResult or a
 * SelectSchoolEvent. The next button copies every input into string members and checks them in a
 * fixed order. It then requests phone-state permission to read a device id, derives a graduation
 * date, and shows a confirmation dialog; only the dialog's positive button sends the request. The
 * flag in the server's reply chooses which screen opens next.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.KeyboardUtils;
import com.android.baselibrary.utils.NetworkUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.TempFileUtil;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.utils.ValidateUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bigkoo.pickerview.TimePickerView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.model.ContacterRelationModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.OcrUtils;
import com.bradelix.view.TimePickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements HttpCallback so submitApply can pass this activity as the callback. Request type 1 is
 * the only type onResponse handles.
 */
public class CreditLoanCashActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.et_apply_name)      //姓名
            EditText etApplyName;
    @Bind(R.id.tv_contact)      //联系号码
            TextView tvContact;
    @Bind(R.id.tv_apply_inSchool)     //入学学校
            TextView tvApplyInSchool;
    @Bind(R.id.rl_apply_inSchool)     //选择入学学校
            RelativeLayout rlApplyInSchool;
    @Bind(R.id.et_apply_idcard)     //身份证号码
            EditText etApplyIdcard;
    @Bind(R.id.iv_scan)     //扫描照片
            ImageView ivScan;
    @Bind(R.id.btn_next1)        //下一步
            Button btnNext1;
    @Bind(R.id.ll_step1)        //填写资料的控件栏
            LinearLayout llStep1;
    /**
     * tvContacter only shows a summary of the three contact names built in onActivityResult. The
     * submitted values live in the nine contacter fields.
     */
    @Bind(R.id.tv_contacter)
    TextView tvContacter;
    @Bind(R.id.rl_emergency_contacter)
    RelativeLayout rlEmergencyContacter;
    @Bind(R.id.et_shipping_address)
    EditText etShippingAddress;
    /**
     * tvEntranceDate and tvLengthOfSchooling are filled only by the two pickers. The next button
     * reads their text back, so the displayed text is exactly the value that gets validated and
     * submitted.
     */
    @Bind(R.id.tv_entrance_date)
    TextView tvEntranceDate;
    @Bind(R.id.rl_entrance_date)
    RelativeLayout rlEntranceDate;
    @Bind(R.id.tv_length_of_schooling)
    TextView tvLengthOfSchooling;
    @Bind(R.id.rl_length_of_schooling)
    RelativeLayout rlLengthOfSchooling;
    @Bind(R.id.cb_checkbox)
    CheckBox cbCheckbox;
    @Bind(R.id.tv_agree_protocol)
    TextView tvAgreeProtocol;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_loan_cash;
    }

    /**
     * Both pickers are built once in initPickers and reused. Each tap on their row shows the
     * picker again and sets a fresh selection listener.
     */
    private TimePickerDialog timePicker;
    private com.bigkoo.pickerview.OptionsPickerView optionsPicker;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The contact number is the stored loginAccount, or an empty string if that preference is
        // missing. The same value is later sent as the applicant's account.
        setTitleText(R.string.title_bar_credit_loan_cash_apply);
        loginAccount = PreferenceHelper.getInstance(this).getString("loginAccount", "");
        tvContact.setText(loginAccount);
        initPickers();

        tvAgreeProtocol.setText(Html.fromHtml(getString(R.string.text_credit_apply_protocol)));
        // The agreement checkbox is the only control here that changes btnNext1's enabled state.
        // Unchecking it blocks the next step however complete the form is.
        cbCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnNext1.setEnabled(isChecked);
            }
        });
    }

    private void initPickers() {
        timePicker = new TimePickerDialog(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Years from 1880 through ten years after the current year can be picked. The chosen date
        // is formatted as yyyy-MM-dd when selected.
        timePicker.setRange(1880, Calendar.getInstance().get(Calendar.YEAR) + 10);
        timePicker.setDate(new Date(), 4);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);

        String[] stringArray = getResources().getStringArray(R.array.length_of_schooling);
        // Copies the array entries in order. Order matters because getSchoolingYears maps
        // positions 0, 1 and 2 to 3, 4 and 5 years.
        for (int i = 0; i < stringArray.length; i++) {
            lengthOfSchoolingOptions.add(stringArray[i]);
        }
        optionsPicker = new com.bigkoo.pickerview.OptionsPickerView<>(this);
        optionsPicker.setPicker(lengthOfSchoolingOptions);
        optionsPicker.setLabels((String) null);
        // Preselects index 1, which getSchoolingYears maps to 4 years, the same as its default.
        optionsPicker.setSelectOptions(1);
        optionsPicker.setCyclic(false);
        optionsPicker.setCancelable(true);
    }

    /**
     * Form state starts as empty strings, not null, so the TextUtils.isEmpty checks and request
     * building work before any input arrives.
     */
    private String schoolId = "";
    private String loginAccount = "";
    private String applyName = "";
    private String schoolName = "";
    private String applyIdCard = "";

    private String contacterSummary = "";
    private String shippingAddress = "";
    private String entranceDate = "";
    private String graduationDate = "";
    private String schoolingLength = "";
    private ArrayList<String> lengthOfSchoolingOptions = new ArrayList<>();
    /**
     * contacters holds the list returned by the contact screen. The nine name, relationship and
     * phone fields below copy entries 0 to 2 from it and are set nowhere else.
     */
    private List<ContacterRelationModel> contacters = new ArrayList<>();
    private String contacterName1 = "";
    private String contacterName2 = "";
    private String contacterName3 = "";
    private String contacterRelationship1 = "";
    private String contacterRelationship2 = "";
    private String contacterRelationship3 = "";
    private String contacterPhone1 = "";
    private String contacterPhone2 = "";
    private String contacterPhone3 = "";
    /**
     * deviceId is filled only inside the next-button flow, after READ_PHONE_STATE is granted.
     */
    private String deviceId = "";

    /**
     * Handles all seven clickable views and branches on the view's id.
     */
    @OnClick({R.id.rl_apply_inSchool, R.id.btn_next1, R.id.iv_scan, R.id.rl_emergency_contacter, R.id.rl_entrance_date, R.id.rl_length_of_schooling, R.id.tv_agree_protocol})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_agree_protocol:
                ActivityUtils.startActivity(this, WebViewActivity.class, "typeFlag", 10);
                break;
            case R.id.iv_scan:
                // Camera permission is requested on every tap. A denial and an unavailable camera
                // show the same toast. A successful scan's front-side result is processed in
                // onActivityResult under request code 102.
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(new String[]{"android.permission.CAMERA"}).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Boolean granted = (Boolean) o;
                        if (!granted) {
                            ToastUtils.getInstance().show(CreditLoanCashActivity.this, R.string.toast_permissions_camera_prompt);
                        } else {
                            if (!OcrUtils.isCameraAvailable()) {
                                ToastUtils.getInstance().show(CreditLoanCashActivity.this, R.string.toast_permissions_camera_prompt);
                                return;
                            }
                            OcrUtils.scanIdCardFront(CreditLoanCashActivity.this);
                        }
                    }
                });
                break;

            case R.id.rl_emergency_contacter:      //点击添加紧急联系人
                // Contacts permission gates the contact entry screen. That screen's list comes
                // back as request 98.
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(new String[]{"android.permission.READ_CONTACTS"}).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Boolean granted = (Boolean) o;
                        if (!granted) {
                            ToastUtils.getInstance().show(CreditLoanCashActivity.this, R.string.toast_permissions_not_prompt);
                        } else {
                            Intent intent = new Intent(CreditLoanCashActivity.this, CreditAddContacterActivity.class);
                            startActivityForResult(intent, 98);
                        }
                    }
                });
                break;
            case R.id.rl_apply_inSchool:      //选择学校
                // The chosen school can come back through request 13 or through a
                // SelectSchoolEvent handled in onEventMainThread; either path sets schoolId.
                Intent intent = new Intent(this, SelectSchoolNewActivity.class);
                intent.putExtra("selectSchoolFlag", 1);
                startActivityForResult(intent, 13);
                break;
            case R.id.rl_entrance_date:
                // Closes any soft keyboard left open by a text field before the picker appears.
                KeyboardUtils.hideSoftInput(this);
                if (timePicker != null) {
                    timePicker.show();
                    timePicker.setOnMyTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            String time = DateUtils.formatDate(date,
                                    "yyyy-MM-dd");
                            // The yyyy-MM-dd text set here is the format the graduation-date step
                            // converts to a year.
                            tvEntranceDate.setText(time);
                        }
                    });
                }
                break;
            case R.id.rl_length_of_schooling:
                KeyboardUtils.hideSoftInput(this);
                if (optionsPicker != null) {
                    optionsPicker.show();
                    optionsPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3) {
                            // options1 is an index into lengthOfSchoolingOptions. The option's
                            // text, not the index, is shown, and getSchoolingYears later maps that
                            // text back to years.
                            String strOp1 = lengthOfSchoolingOptions.get(options1);
                            tvLengthOfSchooling.setText(strOp1);
                        }
                    });
                }
                break;
            case R.id.btn_next1:         //下一步
                // Copies every input into the members. Trimming makes whitespace-only input count
                // as empty below. Checks run in order, and the first failure shows its toast and
                // returns, so each tap shows at most one message.
                applyName = etApplyName.getText().toString().trim();
                schoolName = tvApplyInSchool.getText().toString().trim();
                applyIdCard = etApplyIdcard.getText().toString().trim();
                shippingAddress = etShippingAddress.getText().toString().trim();
                entranceDate = tvEntranceDate.getText().toString().trim();
                schoolingLength = tvLengthOfSchooling.getText().toString().trim();

                if (TextUtils.isEmpty(applyName)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_input_name);
                    return;
                } else if (!applyName.matches("[\u4e00-\u9fa5]{2,5}(?:\u00b7[\u4e00-\u9fa5]{2,5})*")) {
                    ToastUtils.getInstance().show(this, R.string.toast_name_not_match);
                    return;
                }
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.getInstance().show(this, R.string.hint_credit_school);
                    return;
                }
                if (TextUtils.isEmpty(applyIdCard)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_ID_No);
                    return;
                } else if (!ValidateUtils.isIdCard(applyIdCard)) {
                    ToastUtils.getInstance().show(this, R.string.toast_xinyong_idcard_match);
                    return;
                }

                // A well-formed ID must also pass CommonUtils.isAdultIdCard; otherwise the
                // age-limit toast is shown.
                if (!CommonUtils.isAdultIdCard(applyIdCard)) {
                    ToastUtils.getInstance().show(this, R.string.toast_credit_apply_limit_year);
                    return;
                }
                // All nine contact values must be non-empty. They are set only when the contact
                // screen returns its list, so this check requires that screen to have been
                // completed.
                if (TextUtils.isEmpty(contacterRelationship1) ||
                        TextUtils.isEmpty(contacterRelationship2) ||
                        TextUtils.isEmpty(contacterRelationship3) ||
                        TextUtils.isEmpty(contacterPhone1) ||
                        TextUtils.isEmpty(contacterPhone2) ||
                        TextUtils.isEmpty(contacterPhone3) ||
                        TextUtils.isEmpty(contacterName1) ||
                        TextUtils.isEmpty(contacterName2) ||
                        TextUtils.isEmpty(contacterName3)) {
                    ToastUtils.getInstance().show(this, R.string.hint_emergenct_contacter);
                    return;
                }
                if (TextUtils.isEmpty(shippingAddress)) {
                    ToastUtils.getInstance().show(this, R.string.hint_please_input_shipping_address);
                    return;
                }
                if (TextUtils.isEmpty(entranceDate)) {
                    ToastUtils.getInstance().show(this, R.string.hint_credit_entrance_date);
                    return;
                }
                if (TextUtils.isEmpty(schoolingLength)) {
                    ToastUtils.getInstance().show(this, R.string.hint_credit_length_of_schooling);
                    return;
                }

                // Phone-state permission is requested only after every field check passes. Denying
                // it stops submission with a toast, and the form keeps its values.
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(new String[]{"android.permission.READ_PHONE_STATE"}).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Boolean granted = (Boolean) o;
                        if (!granted) {
                            ToastUtils.getInstance().show(CreditLoanCashActivity.this, R.string.toast_credit_permission_read_phone_state);
                        } else {
                            deviceId = NetworkUtils.getDeviceId(CreditLoanCashActivity.this);
                            // an all-zero device id is replaced by the current time
                            if (TextUtils.equals("000000000000000", deviceId) || TextUtils.equals("00000000000000000", deviceId)) {
                                deviceId = "" + System.currentTimeMillis();
                            }
                            // After the zero-id replacement, an empty id still blocks submission.
                            if (TextUtils.isEmpty(deviceId)) {
                                ToastUtils.getInstance().show(CreditLoanCashActivity.this, R.string.toast_credit_no_deviceid);
                                return;
                            }

                            // Graduation date is the entrance year plus the schooling years, on
                            // the first of June. For example, entrance year N with the third
                            // option gives (N+5)-06-01. A year that fails to parse counts as 0.
                            String enrollYearStr = DateUtils.convertFormat(entranceDate, "yyyy-MM-dd", "yyyy");
                            int schoolingYears = getSchoolingYears(schoolingLength);
                            graduationDate = (CommonUtils.parseIntOrDefault(enrollYearStr, 0) + schoolingYears) + "-06-01";
                            // Nothing is sent yet; submission waits for the user to confirm the ID
                            // number.
                            showIdCardConfirm(applyIdCard);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Compares the text against the current resource array rather than the picker's stored list.
     * Empty or unmatched text, and any entry past the third, yields the default of 4.
     */
    private int getSchoolingYears(String schoolingLength) {
        int years = 4;
        String[] schoolingArray = getResources().getStringArray(R.array.length_of_schooling);
        if (!TextUtils.isEmpty(schoolingLength)) {
            if (TextUtils.equals(schoolingArray[0], schoolingLength)) {
                years = 3;
            } else if (TextUtils.equals(schoolingArray[1], schoolingLength)) {
                years = 4;
            } else if (TextUtils.equals(schoolingArray[2], schoolingLength)) {
                years = 5;
            }
        }
        return years;
    }

    /**
     * Shows the ID number for a second look. Confirming dismisses the dialog and submits. Modify
     * only dismisses, so the user edits the form and taps next again, which reruns every check.
     */
    private void showIdCardConfirm(String idCard) {
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
        dialog.setTitleIfNotEmpty(getResources().getString(R.string.text_credit_check_id_again)).setMessage(idCard)
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        submitApply();
                    }
                })
                .setNegativeButton(R.string.btn_modify, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Sends every collected field as request type 1 without a progress dialog, and the reply
     * reaches onResponse. buildSchoolEnroll takes these strings by position, so reordering them
     * changes which parameter each value fills.
     */
    private void submitApply() {
        HttpUtils.requestNoDialog(this, "https://www.lender.example:8080/xinyong/f/app/xy20XjdV2", new ApiParams(this).
                buildSchoolEnroll(loginAccount, applyIdCard, applyName, schoolId, schoolName, shippingAddress, entranceDate, graduationDate, deviceId,
                        contacterRelationship1, contacterRelationship2, contacterRelationship3,
                        contacterPhone1, contacterPhone2, contacterPhone3, contacterName1, contacterName2, contacterName3)
                , this, 1);
    }

    /**
     * imagePath is set when a scan result arrives and is forwarded to CreditUploadInfoActivity. It
     * stays empty if no scan happened.
     */
    private String imagePath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled child screen leaves all form state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 13:    //选择入学学校
                    if (data != null) {
                        // resultId becomes the submitted schoolId. putTitle is displayed and later
                        // read back from the text view as schoolName.
                        schoolId = data.getStringExtra("resultId");
                        tvApplyInSchool.setText(data.getStringExtra("putTitle"));
                    }
                    break;
                case 98:
                    contacters = (List<ContacterRelationModel>) data.getSerializableExtra("emergencyContacter");
                    // A null or empty list returns early, keeping any contacts chosen earlier.
                    // Otherwise entries 0, 1 and 2 are copied.
                    if (contacters == null || contacters.size() == 0) {
                        return;
                    }

                    contacterName1 = contacters.get(0).name;
                    contacterName2 = contacters.get(1).name;
                    contacterName3 = contacters.get(2).name;
                    contacterRelationship1 = contacters.get(0).relationship;
                    contacterRelationship2 = contacters.get(1).relationship;
                    contacterRelationship3 = contacters.get(2).relationship;
                    contacterPhone1 = contacters.get(0).phonenumber;
                    contacterPhone2 = contacters.get(1).phonenumber;
                    contacterPhone3 = contacters.get(2).phonenumber;

                    // The summary is the resource string filled with the three names. It replaces
                    // the displayed text only when the result is non-empty.
                    String summary = getString(R.string.text_credit_emergency_contacters, contacterName1, contacterName2, contacterName3);
                    if (!TextUtils.isEmpty(summary)) {
                        contacterSummary = summary;
                        tvContacter.setText(contacterSummary);
                    }
                    break;
                case 102:
                    if (data != null) {
                        String contentType = data.getStringExtra("contentType");
                        // The app's temp-file path is saved whenever data is present, even if
                        // recognition does not run. Recognition runs only for the IDCardFront
                        // content type and writes into etApplyIdcard.
                        imagePath = TempFileUtil.getTempFile(getApplicationContext()).getAbsolutePath();
                        if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType) && !TextUtils.isEmpty(imagePath)) {
                            OcrUtils.recognizeIdCard(this, "front", imagePath, etApplyIdcard);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Only events with a non-empty school id are used. If the address is empty, schoolId still
        // changes but the displayed school text keeps its previous value.
        if (event instanceof SelectSchoolEvent) {
            if (!TextUtils.isEmpty(((SelectSchoolEvent) event).getSchoolId())) {
                schoolId = ((SelectSchoolEvent) event).getSchoolId();
                String schoolAddress = ((SelectSchoolEvent) event).getSchoolAddress();
                if (!TextUtils.isEmpty(schoolAddress)) {
                    tvApplyInSchool.setText(schoolAddress);
                }
            }
        }
    }

    @Override
    public void onResponse(String data, int type) {
        switch (type) {
            case 1:
                // Reads the result object and then its flag; a reply missing either one returns
                // with no visible change. Flag "0" opens CreditUploadInfoActivity with typeFlag 1
                // and the scan's imagePath. Flag "1" opens CreditTestResultActivity. Any other
                // flag does nothing.
                String result = JsonUtils.getString(data, "result", "");
                if (TextUtils.isEmpty(result)) return;
                String flag = JsonUtils.getString(result, "flag", "");
                if (TextUtils.isEmpty(flag)) return;
                if (TextUtils.equals("0", flag)) {
                    Intent intent = new Intent(this, CreditUploadInfoActivity.class);
                    intent.putExtra("typeFlag", 1);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                } else if (TextUtils.equals("1", flag)) {
                    ActivityUtils.startActivity(this, CreditTestResultActivity.class, "typeFlag", 1);
                }
                break;
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int type) {

    }
}
