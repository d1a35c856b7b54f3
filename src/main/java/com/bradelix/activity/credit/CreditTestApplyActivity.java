/*
 * Collects a credit application and submits it. The form takes a name and ID number typed in, the
 * school from a picker screen or an event, and three emergency contacts from a contact screen.
 * Ticking the agreement box enables the check button. A tap validates the fields in a fixed order
 * and shows a confirmation dialog. Only on confirm is the request sent, with this activity as
 * callback, and onResponse opens the result screen. The picker results and the event write into
 * fields that the validation reads later.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.KeyboardUtils;
import com.android.baselibrary.utils.SharedPreferencesUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.utils.ValidateUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.model.ContacterRelationModel;
import com.bradelix.model.CreditResultModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.CreditVerifyDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 个人信用检测申请界面
 */
public class CreditTestApplyActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.et_idcard)
    EditText etIdcard;
    @Bind(R.id.tv_agree_protocol)
    TextView tvAgreeProtocol;
    @Bind(R.id.cb_checkbox)
    CheckBox cbCheckbox;
    @Bind(R.id.btn_check_amount)
    Button btnCheckAmount;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.rl_select_school)
    RelativeLayout rlSelectSchool;
    @Bind(R.id.tv_contacter)
    TextView tvContacter;
    @Bind(R.id.rl_emergency_contacter)
    RelativeLayout rlEmergencyContacter;

    /**
     * Empty until a school is picked through onActivityResult or a SelectSchoolEvent. Submission
     * is refused while it is empty, even if the school label shows text.
     */
    private String schoolCode = "";
    /**
     * Loaded from shared preferences in initView, shown as the contact, and sent with the
     * application.
     */
    private String loginAccount = "";
    private String name = "";
    private String idCardNo = "";
    private String schoolName = "";
    /**
     * Filled only after the contact screen returns a list. It is the value the submit check uses
     * to decide whether contacts were given.
     */
    private String emergencyContactSummary = "";

    /**
     * Replaced by the list returned from the contact screen. Entries 0 to 2 are copied into the
     * nine fields below.
     */
    private List<ContacterRelationModel> emergencyContacters = new ArrayList<>();
    private String contacter1Name = "";
    private String contacter2Name = "";
    private String contacter3Name = "";
    private String contacter1Relation = "";
    private String contacter2Relation = "";
    private String contacter3Relation = "";
    private String contacter1Phone = "";
    private String contacter2Phone = "";
    private String contacter3Phone = "";

    @Override
    public int getLayoutId() {

        return R.layout.activity_credit_test_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTitleText(R.string.titlebar_credit_test);

        tvAgreeProtocol.setText(Html.fromHtml(getString(R.string.text_credit_apply_protocol)));

        // When the "loginAccount" preference is missing, "" is used, so the contact view shows
        // nothing.
        loginAccount = SharedPreferencesUtils.getInstance(this).getString("loginAccount", "");
        tvContact.setText(loginAccount);

        cbCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // The button's enabled state follows every change of the agreement checkbox.
                btnCheckAmount.setEnabled(isChecked);
            }
        });

    }


    @OnClick({R.id.rl_select_school, R.id.tv_agree_protocol, R.id.rl_emergency_contacter, R.id.btn_check_amount})
    public void onClickEvent(View view) {

        switch (view.getId()) {

            case R.id.tv_agree_protocol:
                // The protocol page opens WebViewActivity with typeFlag 10. No result is expected
                // back.
                ActivityUtils.startActivityWithExtra(this, WebViewActivity.class, "typeFlag", 10);

                break;

            case R.id.rl_select_school:

                // The keyboard is closed before leaving, because the name or ID field may still
                // have focus.
                KeyboardUtils.hideSoftInput(this);

                Intent intent = new Intent(this, SelectSchoolNewActivity.class);
                intent.putExtra("selectSchoolFlag", 1);

                // Request code 13 must match the case in onActivityResult that reads the chosen
                // school.
                startActivityForResult(intent, 13);

                break;

            case R.id.rl_emergency_contacter:

                Intent intent2 = new Intent(this, CreditAddContacterActivity.class);
                // Request code 98 must match the case that reads the contact list.
                startActivityForResult(intent2, 98);

                break;

            case R.id.btn_check_amount:

                // The trimmed inputs are stored in fields because the dialog's confirm callback
                // reads them later.
                name = etName.getText().toString().trim();
                idCardNo = etIdcard.getText().toString().trim();
                schoolName = tvSchool.getText().toString().trim();

                // The device id is final so the anonymous confirm listener can capture it.
                final String clientID = DeviceUtils.getDeviceId(this);

                // Checks run in this order, and only the first failure shows its toast. For
                // example, an empty ID number with a valid name stops at the ID-number hint, and
                // the school and contacts are never checked.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_input_name);
                } else if (!name.matches("[\u4e00-\u9fa5]{2,5}(?:·[\u4e00-\u9fa5]{2,5})*")) {
                    ToastUtils.getInstance().show(this, R.string.toast_name_not_match);
                } else if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_ID_No);
                } else if (!ValidateUtils.isIdCard(idCardNo)) {
                    ToastUtils.getInstance().show(this, R.string.toast_xinyong_idcard_match);
                } else if (!CommonUtils.isAdultIdCard(idCardNo)) {
                    ToastUtils.getInstance().show(this, R.string.toast_credit_apply_limit_year);
                } else if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.getInstance().show(this, R.string.hint_credit_school);
                } else if (TextUtils.isEmpty(schoolCode)) {
                    ToastUtils.getInstance().show(this, R.string.toast_credit_shcool_code);
                } else if (TextUtils.isEmpty(emergencyContactSummary)) {
                    ToastUtils.getInstance().show(this, R.string.hint_emergenct_contacter);
                } else if (TextUtils.isEmpty(clientID)) {
                    ToastUtils.getInstance().show(this, R.string.toast_credit_no_deviceid);
                } else {

                    // The dialog shows the entered name and ID number. Closing it without
                    // confirming sends nothing.
                    CreditVerifyDialog dialog = new CreditVerifyDialog(this, getResources().getString(R.string.text_credit_verify_info), name, idCardNo, new CreditVerifyDialog.OnVerifyConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // The request shows a loading text while it runs and reports back
                            // through onResponse or onFailure with state code 1.
                            HttpUtils.requestWithLoadingText(CreditTestApplyActivity.this, "https://credit.example:8080/qgxinyong/f/app/xy20accessXyV2", new RequestParams(CreditTestApplyActivity.this).getCreditApplyParams(loginAccount, idCardNo, name, schoolCode, schoolName, clientID), CreditTestApplyActivity.this, R.string.data_submitting, 1);
                        }
                    });
                    dialog.show();
                }

                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a back press in the picker, change nothing.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 13:

                    if (data != null) {

                        String schoolName = data.getStringExtra("putTitle");
                        // The code is taken from "resultId" whenever data is present. The label is
                        // updated only when "putTitle" is non-empty.
                        schoolCode = data.getStringExtra("resultId");

                        if (TextUtils.isEmpty(schoolName)) {

                        } else {

                            tvSchool.setText(schoolName);
                        }
                    }
                    break;

                case 98:

                    // The contact screen's list arrives as a Serializable extra under
                    // "emergencyContacter" and is cast to the model list.
                    emergencyContacters = (List<ContacterRelationModel>) data.getSerializableExtra("emergencyContacter");

                    if (emergencyContacters != null && emergencyContacters.size() != 0) {

                        // The name, relationship and phone of the first three entries are copied
                        // into their own fields.
                        contacter1Name = emergencyContacters.get(0).name;
                        contacter2Name = emergencyContacters.get(1).name;
                        contacter3Name = emergencyContacters.get(2).name;
                        contacter1Relation = emergencyContacters.get(0).relationship;
                        contacter2Relation = emergencyContacters.get(1).relationship;
                        contacter3Relation = emergencyContacters.get(2).relationship;
                        contacter1Phone = emergencyContacters.get(0).phonenumber;
                        contacter2Phone = emergencyContacters.get(1).phonenumber;
                        contacter3Phone = emergencyContacters.get(2).phonenumber;

                        // The summary is built from the three names with a formatted string
                        // resource.
                        String emergenctContact = getString(R.string.text_credit_emergency_contacters, contacter1Name, contacter2Name, contacter3Name);

                        if (!TextUtils.isEmpty(emergenctContact)) {

                            // Setting the summary here is what lets the submit check on
                            // emergencyContactSummary pass.
                            emergencyContactSummary = emergenctContact;
                            tvContacter.setText(emergencyContactSummary);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);

        if (event instanceof SelectSchoolEvent) {

            // Unlike the picker result, an event without a school id leaves both the code and the
            // label unchanged.
            if (!TextUtils.isEmpty(((SelectSchoolEvent)event).getSchoolId())) {

                schoolCode = ((SelectSchoolEvent) event).getSchoolId();

                String schoolName = ((SelectSchoolEvent) event).getSchoolAddress();

                if (TextUtils.isEmpty(schoolName)) {

                } else {

                    tvSchool.setText(schoolName);
                }
            }
        }
    }

    @Override
    public void onResponse(String response, int stateCode) {

        // Here any non-null parsed model opens the result screen. The flag is not checked, unlike
        // on the entry screen.
        String result = JsonUtils.getString(response, "result", "");

        if (!TextUtils.isEmpty(result)) {

            CreditResultModel model = JSON.parseObject(result, CreditResultModel.class);

            if (model != null) {

                Intent intent = new Intent(this, CreditTestResultActivity.class);

                intent.putExtra("creditResultModel", model);
                startActivity(intent);

            }
        }
    }

    @Override
    public void onFailure(Request request, IOException exception, int stateCode) {


    }
}
