/*
 * Runs the credit authorization form: the user fills in identity, bank card, industry and income,
 * and submits them. Name and ID number can be filled only by scanning the card with OCR. Camera
 * actions first ask for permission, then start a scan, and the results come back through
 * `onActivityResult` to fill the fields and the `address`/`ethnic`/`frontImagePath` state. The
 * industry and income pickers are built from a dictionary request whose reply arrives in
 * `onResponse` with request code 2. On submit, the inputs are checked in a fixed order, a device
 * id is obtained, and a confirmation dialog sends everything with request code 1; that reply posts
 * `AuthSuccessEvent` and closes the screen.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.KeyboardUtils;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.NetworkUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.TempFileUtil;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.utils.ValidationUtils;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.DictDataModel;
import com.bradelix.model.event.AuthSuccessEvent;
import com.bradelix.utils.ImageUtils;
import com.bradelix.utils.LuhnUtils;
import com.bradelix.utils.OcrUtils;
import com.bradelix.view.BandCardEditText;
import com.bradelix.view.NameAndIdcardVerifyDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * As the `HttpCallback`, this class receives every request it starts, and the integer request code
 * decides which branch of `onResponse` handles the reply.
 */
public class CreditAuthActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_idcard)
    EditText etIdcard;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.et_referral_code)
    EditText etReferralCode;
    @Bind(R.id.iv_scan_referral)
    ImageView ivScanReferral;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.iv_arrow_industry)
    ImageView ivArrowIndustry;
    @Bind(R.id.rl_industry)
    RelativeLayout rlIndustry;
    @Bind(R.id.tv_income_level)
    TextView tvIncomeLevel;
    @Bind(R.id.iv_arrow_income_level)
    ImageView ivArrowIncomeLevel;
    @Bind(R.id.rl_income_level)
    RelativeLayout rlIncomeLevel;
    @Bind(R.id.et_bank_number)
    BandCardEditText etBankNumber;
    @Bind(R.id.iv_scan_bankCard)
    ImageView ivScanBankCard;
    @Bind(R.id.et_open_bank)
    EditText etOpenBank;
    @Bind(R.id.iv_arrow_open_bank)
    ImageView ivArrowOpenBank;

    private String name = "";
    private String phone = "";
    private String frontImagePath = "";
    private String idNumber = "";
    /**
     * `address` and `ethnic` start as "-1" and change only when OCR returns a non-empty value for
     * them. If the card scan lacks that text, "-1" is what gets submitted.
     */
    private String address = "-1";
    private String ethnic = "-1";
    /**
     * Set inside the submit permission callback and kept between submits. A later submit whose
     * permission is denied therefore reuses the value from an earlier successful one.
     */
    private String deviceId = "";
    private Bitmap frontBitmap = null; // 身份证正面图片
    // 行业
    private String industry = "";
    private String incomeLevel = "";
    private String referralCode = "";
    private String bankNumber = "";
    private String openingBank = "";
    /**
     * The index the picker reports is used directly on `industryLabels`, which
     * `initIndustryPicker` rebuilds in the same order as this list.
     */
    private List<DictDataModel.IndustryTypeModel> industryTypeList = null;
    private ArrayList<String> industryLabels = new ArrayList<>();
    // 收入
    private List<DictDataModel.IncomeLevelModel> incomeLevelList = null;
    private ArrayList<String> incomeLevelLabels = new ArrayList<>();
    private ArrayList<String> bankNames = new ArrayList<>();
    /**
     * Built once in `initView` from the `R.array.banks` resource. The industry and income pickers
     * stay null until a dictionary reply builds them.
     */
    private OptionsPickerView bankPicker;
    private String bankCardImagePath = "";

    private OptionsPickerView industryPicker;
    private OptionsPickerView incomeLevelPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_auth;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_auth);
        // The phone number comes from the stored "loginAccount" preference, with "" if none is
        // stored. Submit reads it back from `tvPhone`, so the text shown here is the number that
        // gets sent.
        phone = PreferenceHelper.getInstance(this).getString("loginAccount", "");
        tvPhone.setText(phone);

        // Removing the key listeners stops keyboard entry, so these two fields change only through
        // the OCR callback, which fills them or clears them on failure.
        etIdcard.setKeyListener(null);
        etName.setKeyListener(null);

        String[] array = getResources().getStringArray(R.array.banks);
        for (int i = 0; i < array.length; i++) {
            bankNames.add(array[i]);
        }
        bankPicker = new OptionsPickerView(this);
        bankPicker.setPicker(bankNames);
        bankPicker.setLabels(null);
        bankPicker.setSelectOptions(1);
        bankPicker.setCyclic(false);
        bankPicker.setCancelable(true);

        // The first dictionary load runs without a progress dialog; later retries from the picker
        // rows pass `true` to show one.
        requestDictData(false);
    }

    // 获取字典数据
    private void requestDictData(boolean showProgressFlag) {
        // Request code 2 routes the reply to the dictionary branch of `onResponse`. No parameters
        // are sent.
        HttpUtils.requestWithDialogFlag(this, "https://www.api-host.example:8080/credit/f/app/4_2/dictList",
                null,
                this,
                showProgressFlag,
                2);
    }

    @OnClick({R.id.iv_scan, R.id.iv_scan_referral, R.id.rl_industry, R.id.rl_income_level, R.id.btn_submit
        , R.id.iv_scan_bankCard, R.id.iv_arrow_open_bank})
    public void onClickEvent(View view) {
        // The cases are the seven ids listed in `@OnClick`, and they match the seven listeners set
        // by the view binder.
        switch (view.getId()) {
            case R.id.iv_scan:  // 识别身份证正面
                // Each camera action checks the runtime permission first, then
                // `OcrUtils.isCameraAvailable`; both failures show the same toast. The ID-card
                // scan comes back through `onActivityResult` with request code 102 and contentType
                // "IDCardFront".
                new RxPermissions(this).request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                 if (!granted) {
                                    ToastUtils.getInstance().show(CreditAuthActivity.this, R.string.toast_permissions_camera_prompt);
                                    return ;
                                }
                                if (!OcrUtils.isCameraAvailable()) {
                                    ToastUtils.getInstance().show(CreditAuthActivity.this, R.string.toast_permissions_camera_prompt);
                                    return ;
                                }

                                OcrUtils.scanIdCardFront(CreditAuthActivity.this);
                            }
                        });
                break;
            case R.id.iv_scan_bankCard: // 识别银行卡
                // Same permission and camera checks as the ID-card scan; the result arrives as
                // request code 102 with contentType "bankCard".
                new RxPermissions(this).request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (!granted) {
                                    ToastUtils.getInstance().show(CreditAuthActivity.this, R.string.toast_permissions_camera_prompt);
                                    return ;
                                }
                                if (!OcrUtils.isCameraAvailable()) {
                                    ToastUtils.getInstance().show(CreditAuthActivity.this, R.string.toast_permissions_camera_prompt);
                                    return ;
                                }

                                OcrUtils.scanBankCard(CreditAuthActivity.this);
                            }
                        });
                break;
            case R.id.iv_arrow_open_bank:
                // The keyboard is hidden so it does not cover the picker. The selection listener
                // is replaced on every tap, and its index `i` reads `bankNames`, the same list the
                // picker was given.
                KeyboardUtils.hideKeyboard(this);

                if (bankPicker != null) {
                    bankPicker.show();
                    bankPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int i, int i1, int i2) {
                            String label = bankNames.get(i);
                            etOpenBank.setText(label);
                        }
                    });
                }
                break;
            case R.id.rl_industry:  // 选择行业类型
                // When no industry labels are loaded yet, the dictionary is requested again, this
                // time with a dialog. The picker opens only if an earlier reply has already built
                // it, so a tap made before any reply shows nothing.
                if (industryLabels == null || industryLabels.size() <= 0) {
                    requestDictData(true);
                }
                if (industryPicker != null) {
                    industryPicker.show();
                    industryPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int i, int i1, int i2) {
                            String label = industryLabels.get(i);
                                tvIndustry.setText(label);
                        }
                    });
                }
                break;
            case R.id.rl_income_level:  // 选择收入
                // Works the same way as the industry row, using the income-level labels and
                // picker.
                if (incomeLevelLabels == null || incomeLevelLabels.size() <= 0) {
                    requestDictData(true);
                }
                if (incomeLevelPicker != null) {
                    incomeLevelPicker.show();
                    incomeLevelPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int i, int i1, int i2) {
                            String label = incomeLevelLabels.get(i);
                                tvIncomeLevel.setText(label);
                        }
                    });
                }
                break;
            case R.id.iv_scan_referral: // 扫描二维码获取推荐人
                new RxPermissions(this).request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (!granted) {
                                    ToastUtils.getInstance().show(CreditAuthActivity.this, R.string.toast_permissions_camera_prompt);
                                    return ;
                                }
                                if (!OcrUtils.isCameraAvailable()) {
                                    ToastUtils.getInstance().show(CreditAuthActivity.this, R.string.toast_permissions_camera_prompt);
                                    return ;
                                }

                                Intent intent = new Intent(CreditAuthActivity.this, ScanCodeActivity.class);
                                // Request code 20 is the code `onActivityResult` uses to read the
                                // scanned referral code.
                                startActivityForResult(intent, 20);
                            }
                        });
                break;
            case R.id.btn_submit: // 提交信息
                // Takes a snapshot of every field into the member variables. `showConfirmDialog`
                // and the submit request read these variables, not the views.
                name = etName.getText().toString().trim();
                phone = tvPhone.getText().toString().trim();
                idNumber = etIdcard.getText().toString().trim();
                referralCode = etReferralCode.getText().toString().trim();
                industry = tvIndustry.getText().toString().trim();
                incomeLevel = tvIncomeLevel.getText().toString().trim();
                // Spaces inserted by the card field are removed before validation, so "1234 5678
                // 9012" becomes "123456789012".
                bankNumber = etBankNumber.getText().toString().trim().replaceAll(" ", "");
                openingBank = etOpenBank.getText().toString().trim();
                // The checks run in a fixed order: ID number, address, name, bank card, opening
                // bank, industry, income. The first one that fails shows its toast and returns,
                // and no request is sent.
                if (TextUtils.isEmpty(idNumber)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_ID_No);
                    return ;
                }
                if (!ValidationUtils.isIdCard(idNumber)) {
                    ToastUtils.getInstance().show(this, R.string.toast_xinyong_idcard_match);
                    return ;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.getInstance().show(this, getResources().getString(R.string.toast_credit_idcard_recognize_fail));
                    return ;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_input_name);
                    return ;
                }
                if (!name.matches("[\u4e00-\u9fa5]{2,5}(?:\u00b7[\u4e00-\u9fa5]{2,5})*")) {
                    ToastUtils.getInstance().show(this, R.string.toast_name_not_match);
                    return;
                }
                // `LuhnUtils.isValidBankCard` receives the digits with spaces already removed; an
                // empty number reaches this check too.
                boolean b = LuhnUtils.isValidBankCard(bankNumber);
                if (!b) {
                    // 银行卡号有误
                    ToastUtils.getInstance().show(this, R.string.toast_credit_input_valid_bank_number);
                    return ;
                }
                if (TextUtils.isEmpty(openingBank)) {
                    // 开户行不能为空
                    ToastUtils.getInstance().show(this, R.string.toast_credit_input_openning_bank);
                    return ;
                }

                if (TextUtils.isEmpty(industry)) {
                    ToastUtils.getInstance().show(this, getResources().getString(R.string.hint_credit_select_industry_type));
                    return ;
                }
                if (TextUtils.isEmpty(incomeLevel)) {
                    ToastUtils.getInstance().show(this, getResources().getString(R.string.hint_credit_select_income_level));
                    return ;
                }
                // 获取设备信息
                new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                // A denied permission only shows a toast and then falls through to
                                // the empty check. The stored `deviceId` is either "" (stop here)
                                // or a value kept from an earlier grant (continue).
                                if (!granted) {
                                    ToastUtils.getInstance().show(CreditAuthActivity.this, R.string.toast_credit_permission_read_phone_state);
                                }else {
                                    deviceId = NetworkUtils.getDeviceId(CreditAuthActivity.this);
                                    // If the id equals either of these two zero-filled strings, it
                                    // is replaced with the current time in milliseconds, written
                                    // as a decimal string.
                                    if (TextUtils.equals("000000000000000", deviceId) || TextUtils.equals("00000000000000000", deviceId)) {
                                        long deId = System.currentTimeMillis();
                                        deviceId = deId + "";
                                    }
                                }
                                if (TextUtils.isEmpty(deviceId)) {
                                    ToastUtils.getInstance().show(CreditAuthActivity.this, R.string.toast_credit_no_deviceid);
                                    return ;
                                }
                                // 提交信息前弹框给用户确认信息
                                showConfirmDialog();
                            }
                        });
                break;
            default:
                break;
        }
    }

    // 显示对话框
    private void showConfirmDialog() {
        // The dialog shows the ID number, name, card number and bank for the user to check. Only
        // `onConfirm` sends the request, with request code 1, the built parameters and the
        // front-image path, plus a progress dialog.
        NameAndIdcardVerifyDialog dialog = new NameAndIdcardVerifyDialog(this, idNumber, name, bankNumber, openingBank, new NameAndIdcardVerifyDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                HttpUtils.requestWithDialogMessage(CreditAuthActivity.this, "https://www.api-host.example:8080/credit/f/app/4_3/smrz", new ApiParams(CreditAuthActivity.this)
                        .buildIdcardEnroll(idNumber, phone, name, address, deviceId, ethnic,
                                referralCode, incomeLevel, industry, bankNumber, openingBank), CreditAuthActivity.this, frontImagePath, true, 1);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20: // 扫码回传
                    String scanCode = data.getStringExtra("scanCode");
                    if (!TextUtils.isEmpty(scanCode)) {
                        if (scanCode.contains("=")) {
                            // Keeps only the text after the first "=", so "x?code=AB12" gives
                            // "AB12" and "a=b=c" gives "b=c". A code without "=" is used as it is.
                            String subCode = scanCode.substring(scanCode.indexOf("=") + 1, scanCode.length());
                            etReferralCode.setText(subCode);
                        }else {
                            etReferralCode.setText(scanCode);
                        }
                    }
                    break;
                // Both OCR scans return here, and the "contentType" extra tells the ID-card front
                // apart from the bank card.
                case 102: // 拍照回传
                    if (data != null) {
                        String contentType = data.getStringExtra("contentType");
                        if (!TextUtils.isEmpty(contentType)) {
                             if("IDCardFront".equals(contentType)){
                                // The bitmap from a previous scan is recycled before it is
                                // replaced, and `onDestroy` recycles the current one.
                                if (frontBitmap != null && !frontBitmap.isRecycled()) {
                                    frontBitmap.recycle();
                                }
                                // The captured photo is read from the path `TempFileUtil`
                                // provides, decoded, then saved again under a name built from the
                                // current time. If either step throws `IOException`,
                                // `frontImagePath` still holds the temp path, and recognition runs
                                // on that file.
                                frontImagePath = TempFileUtil.createTempFile(getApplicationContext()).getAbsolutePath();
                                LogUtils.debug("image", "原图大小>>>>" + new File(frontImagePath).length()/1024 + "k");
                                 try {
                                     frontBitmap = ImageUtils.decodeFile(frontImagePath);
                                     frontImagePath = ImageUtils.saveBitmap(frontBitmap, System.currentTimeMillis() + "");
                                     LogUtils.debug("image", "现图大小>>>>" + new File(frontImagePath).length()/1024 + "k");
                                 } catch (IOException e) {
                                     e.printStackTrace();
                                 }

                                if (!TextUtils.isEmpty(frontImagePath)) {
                                    // 解析身份证正面信息
                                    OcrUtils.recognizeIdCardWithCallback(CreditAuthActivity.this,
                                            "front", frontImagePath, new OcrUtils.ResultCallback() {
                                                @Override
                                                public void onResult2(IDCardResult result) {
                                                    // 根据返回信息改变界面
                                                    if (result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                                                        // 有返回信息
                                                        etIdcard.setText(result.getIdNumber().toString().trim() + "");
                                                        // Puts the cursor after the inserted number so the
                                                        // end of it is visible.
                                                        setCursorToEnd(etIdcard, result.getIdNumber().toString().trim());

                                                        if (result.getName() != null && !TextUtils.isEmpty(result.getName().toString())) {
                                                            etName.setText(result.getName().toString());
                                                        }
                                                        if (result.getAddress() != null && !TextUtils.isEmpty(result.getAddress().toString())) {
                                                            address = result.getAddress().toString().trim();
                                                        }
                                                        if (result.getEthnic() != null && !TextUtils.isEmpty(result.getEthnic().toString())) {
                                                            ethnic = result.getEthnic().toString().trim();
                                                        }
                                                    }else {
                                                        // 没有返回信息
                                                        ToastUtils.getInstance().show(CreditAuthActivity.this,
                                                                getResources().getString(R.string.toast_credit_idcard_recognize_fail));
                                                        // A scan without an ID number clears both read-only
                                                        // fields, so submit then stops at the ID-number
                                                        // check.
                                                        etIdcard.setText("");
                                                        etName.setText("");
                                                    }
                                                }
                                            });
                                }
                            }else if ("bankCard".equals(contentType)){
                                 // get bank Card image path
                                 bankCardImagePath = TempFileUtil.createTempFile(getApplicationContext()).getAbsolutePath();
                                 // The card-number and opening-bank fields are handed to
                                 // `OcrUtils.recognizeBankCard` together with the image path.
                                 if (!TextUtils.isEmpty(bankCardImagePath)) {
                                     // 识别银行卡号
                                     OcrUtils.recognizeBankCard(this, bankCardImagePath, etBankNumber, etOpenBank);
                                 }
                             }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Moves the cursor to the end of `content`; for example, "ABC" selects position 3. Empty
     * content leaves the cursor where it is.
     */
    private void setCursorToEnd(EditText edit, String content){
        if (!TextUtils.isEmpty(content)) {
            edit.setSelection(content.length());
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        try {
            if (requestCode == 1) {
                // 识别成功 提交信息成功
                EventBus.getDefault().post(new AuthSuccessEvent());
                ToastUtils.getInstance().showLong(this, R.string.text_submit_success);
                finish();
            }else if (requestCode == 2) {
                // The dictionary sits under the "result" key. A missing or empty value, or a model
                // that parses to null, clears `industryTypeList` but leaves any pickers already
                // built untouched.
                String replyJson = JsonUtils.getString(result, "result",  "");
                if (TextUtils.isEmpty(replyJson)) {
                    industryTypeList = null;
                }else {
                    DictDataModel dictDataModel = JSON.parseObject(replyJson, DictDataModel.class);
                    if (dictDataModel == null) {
                        industryTypeList = null;
                    }else {
                        industryTypeList = dictDataModel.industry_list;
                        if (industryTypeList != null && industryTypeList.size() >= 0) {
                            initIndustryPicker(industryTypeList);
                            // 收入水平
                            incomeLevelList = dictDataModel.incomeList;
                            if (incomeLevelList != null && incomeLevelList.size() >= 0) {
                                initIncomeLevelPicker(incomeLevelList);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化收入picker
    private void initIncomeLevelPicker(List<DictDataModel.IncomeLevelModel> incomeLevelList) {
        // The labels are cleared before refilling, so repeated dictionary replies do not duplicate
        // entries. A new picker replaces the old one each time.
        incomeLevelLabels.clear();
        for (int i = 0; i < incomeLevelList.size(); i++) {
            DictDataModel.IncomeLevelModel model = incomeLevelList.get(i);
            incomeLevelLabels.add(model.label);
        }
        incomeLevelPicker = new OptionsPickerView(this);
        incomeLevelPicker.setPicker(incomeLevelLabels);
        incomeLevelPicker.setLabels(null);
        incomeLevelPicker.setSelectOptions(1);
        incomeLevelPicker.setCyclic(false);
        incomeLevelPicker.setCancelable(true);
    }

    // 初始化行业类型
    private void initIndustryPicker(List<DictDataModel.IndustryTypeModel> industryTypeList) {
        // Works the same way as the income picker: clear, refill in list order, then build a new
        // picker that replaces any earlier one.
        industryLabels.clear();
        for (int i = 0; i < industryTypeList.size(); i++) {
            DictDataModel.IndustryTypeModel model = industryTypeList.get(i);
            industryLabels.add(model.label);
        }
        industryPicker = new OptionsPickerView(this);
        industryPicker.setPicker(industryLabels);
        industryPicker.setLabels(null);
        industryPicker.setSelectOptions(1);
        industryPicker.setCyclic(false);
        industryPicker.setCancelable(true);
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (frontBitmap != null && !frontBitmap.isRecycled()) {
            frontBitmap.recycle();
        }
    }

}
