/*
 * Drives a three-step cash advance. In step 1 the user picks an amount on a seek bar in steps of
 * 100, a purpose and an installment plan; in step 2 they enter a bank card and opening bank; step
 * 3 shows the result. Three server calls all report back to this activity as the HttpCallback:
 * type 1 loads the credit limit and floor, type 2 submits the order, and type 3 fetches
 * installment options for the current amount. The seek bar, grid and picker callbacks write shared
 * fields (wantAmount, rateId, effectType, card data). The validation steps and the submit call
 * then read those fields. A type 1 response starts the chain by configuring the seek bar, which
 * triggers type 3. A confirmed type 2 order then opens the contract screen, and its OK result
 * reveals step 3.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.KeyboardUtils;
import com.android.baselibrary.utils.TempFileUtil;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.CustomGridView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.adapter.StageRateAdapter;
import com.bradelix.model.EffectModel;
import com.bradelix.model.FlexibleFieldModel;
import com.bradelix.model.StageRateModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.LuhnUtils;
import com.bradelix.utils.OcrUtils;
import com.bradelix.utils.StageRateUtils;
import com.bradelix.view.BandCardEditText;
import com.bradelix.view.CreditRateDialog;
import com.bradelix.view.EffectDialog;
import com.bradelix.view.MySeekBar;
import com.bradelix.view.VerifyDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Responses and failures for every request come through onResponse and onFailure, told apart only
 * by the integer request type passed when the request was made.
 */
public class CreditImprestCashActivity extends BaseActivity implements HttpCallback {

    /**
     * Fields are package-private so the companion binder in this package can assign them during
     * bind.
     */
    @Bind(R.id.tv_bg_step1)
    TextView tvBgStep1;
    @Bind(R.id.tv_step2)
    TextView tvStep2;
    @Bind(R.id.v_1ine1)
    View v1ine1;
    @Bind(R.id.tv_bg_step2)
    TextView tvBgStep2;
    @Bind(R.id.tv_step3)
    TextView tvStep3;
    @Bind(R.id.v_1ine2)
    View v1ine2;
    @Bind(R.id.tv_bg_step3)
    TextView tvBgStep3;
    @Bind(R.id.tv_can_carry_amount)
    TextView tvCanCarryAmount;
    @Bind(R.id.tv_want_carry_amount)
    TextView tvWantCarryAmount;
    @Bind(R.id.tv_stage_type)
    TextView tvStageType;
    @Bind(R.id.icon_arrow_right)
    ImageView ivArrowRight;
    @Bind(R.id.tv_month_payment)
    TextView tvMonthPayment;
    @Bind(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @Bind(R.id.tv_agree_protocol_1)
    TextView tvAgreeProtocol1;
    @Bind(R.id.btn_apply_1)
    Button btnApply1;
    @Bind(R.id.ll_apply_step_1)
    LinearLayout llApplyStep1;
    @Bind(R.id.et_bank_number)
    BandCardEditText etBankNumber;
    @Bind(R.id.et_open_bank)
    EditText etOpenBank;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @Bind(R.id.ll_bank)
    LinearLayout llBank;
    @Bind(R.id.btn_apply_2)
    Button btnApply2;
    @Bind(R.id.ll_apply_step_2)
    LinearLayout llApplyStep2;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    @Bind(R.id.btn_i_know)
    Button btnIKnow;
    @Bind(R.id.ll_apply_step_3)
    LinearLayout llApplyStep3;
    @Bind(R.id.rl_stage_type)
    RelativeLayout rlStageType;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.seek_bar)
    MySeekBar seekBar;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    @Bind(R.id.tv_promote)
    TextView tvPromote;
    @Bind(R.id.iv_reduce)
    ImageView ivReduce;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.gv_staging_month)
    CustomGridView gvStagingMonth;
    @Bind(R.id.tv_effect)
    TextView tvEffect;
    @Bind(R.id.rl_effect)
    RelativeLayout rlEffect;
    @Bind(R.id.tv_warning)
    TextView tvWarning;
    @Bind(R.id.tv_loan_title_1)
    TextView tvLoanTitle1;
    @Bind(R.id.tv_loan_title_2)
    TextView tvLoanTitle2;
    @Bind(R.id.tv_loan_title_3)
    TextView tvLoanTitle3;
    @Bind(R.id.tv_loan_title_4)
    TextView tvLoanTitle4;
    @Bind(R.id.tv_loan_title_5)
    TextView tvLoanTitle5;
    @Bind(R.id.cb_checkbox_protocol)
    CheckBox cbCheckboxProtocol;

    private String bankNumber = "";//银行卡号
    private String openBank = "";//开户银行
    private CreditRateDialog popupView;
    /**
     * Requested amount as a whole-number string, read by the type 3 request and the final order;
     * step 1 rejects it when empty, "0" or "0.".
     */
    private String wantAmount = "";
    /**
     * Raw available-credit string from the type 1 response before any formatting.
     */
    private String canCarryAmount = "";
    private OptionsPickerView bankPicker;
    private Animation slideOutAnim;
    private Animation slideInAnim;
    private String remark = "";
    private FlexibleFieldModel fieldModel;
    /**
     * fqRate, fwRate and rateId describe the currently selected installment plan; an empty rateId
     * makes step 1 refuse to continue.
     */
    private String fqRate = "";
    private String fwRate = "";
    private String rateId = "";
    /**
     * Same list instance the adapter renders, so it is always cleared and refilled in place and
     * followed by notifyDataSetChanged instead of being replaced.
     */
    private List<StageRateModel> stageRates = new ArrayList<>();
    private StageRateAdapter stageAdapter;
    private List<String> stageMonths = new ArrayList<>();
    private String monthNeedRepay = "";
    private String serviceFee = "";
    private ArrayList<String> bankNames = new ArrayList<>();
    /**
     * Index into stageRates of the highlighted plan; set to the last entry after each type 3 load
     * and to the tapped position afterwards.
     */
    private int selectedStageIndex;
    private String cameraImagePath = "";
    private EffectDialog effectPicker;
    private List<String> effectNames = new ArrayList<>();
    private String effectType = "";
    private int monthCount;
    /**
     * Lowest selectable amount as an integer; the seek bar's zero position corresponds to
     * initMoney / 100 hundreds.
     */
    private int initMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_imprest_cash;
    }

    /**
     * Animations are loaded before anything can switch steps, and setupViews runs before
     * loadCreditInfo so the adapter exists by the time the type 3 response fills it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        slideOutAnim = AnimationUtils.loadAnimation(CreditImprestCashActivity.this,
                R.anim.base_slide_left_out);
        slideInAnim = AnimationUtils.loadAnimation(CreditImprestCashActivity.this,
                R.anim.base_slide_right_in);
        setTitleText(R.string.title_bar_credit_imprest_cash);
        loadIntentData();
        setupViews();
        loadCreditInfo();
        // The error view's reload action repeats only the type 1 request; everything after it is
        // rebuilt from that response.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCreditInfo();
            }
        });
    }

    /**
     * Without a "field" extra the labels keep their layout defaults and only the resource title
     * set in initView shows.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        fieldModel = (FlexibleFieldModel) intent.getSerializableExtra("field");
        if (fieldModel != null) {
            setTitleText(fieldModel.advancepage_title);
            tvBgStep1.setText(fieldModel.advancepage_yzds);
            tvBgStep2.setText(fieldModel.advancepage_account);
            tvLoanTitle1.setText(fieldModel.advancepage_kyzed);
            tvLoanTitle2.setText(fieldModel.advancepage_yzje);
            tvLoanTitle3.setText(fieldModel.advancepage_xfyt);
            tvLoanTitle4.setText(fieldModel.advancepage_fqqs);
            tvLoanTitle5.setText(fieldModel.advancepage_myjx);
            // The protocol label is HTML from a string resource with the model's text inserted
            // into its placeholder.
            cbCheckboxProtocol.setText(
                    Html.fromHtml(getString(R.string.text_credit_common_protocol,
                            fieldModel.advancepage_jzhght)));
        }
    }

    /**
     * Choosing an item only changes tvEffect's text; btn_apply_1 later reads that text back as
     * effectType.
     */
    private void setupEffectPicker(List<EffectModel> effectList) {
        for (int i = 0; i < effectList.size(); i++) {
            effectNames.add(effectList.get(i).value);
        }
        effectPicker = new EffectDialog(CreditImprestCashActivity.this, effectNames);
        effectPicker.setOnItemEffectListener(new EffectDialog.EffectListener() {
            @Override
            public void onItemSelected(String text, int position) {
                tvEffect.setText(text);
            }
        });
    }

    /**
     * Example: an amount of "2350" gives curMoney 23 and wantAmount "2300"; with initMoney 500 the
     * max is 23 - 5 = 18, and setProgress(23) is clamped to 18, which maps back to (5 + 18) * 100
     * = 2300. An unparsable amount falls back to 100, so curMoney 1.
     */
    private void setupSeekBar(String canCarryAmount) {
        if (TextUtils.isEmpty(canCarryAmount)) {
            return;
        }
        // amounts are handled in steps of 100
        int curMoney = CommonUtils.parseIntOrDefault(canCarryAmount.split("\\.")[0], 100) / 100;
        wantAmount = String.valueOf(curMoney * 100);
        tvWantCarryAmount.setText(getString(R.string.unit_amount_symbol, wantAmount));
        seekBar.setEnabled(true);
        // setMax must come before setProgress, because the progress is clamped to whatever max is
        // in force at the time.
        seekBar.setMax(curMoney - initMoney / 100);
        seekBar.setProgress(curMoney);
        // The listener is attached after setProgress, so the initial position does not fire
        // onProgressChanged; the explicit requestStageRates at the end covers that first load.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress step is 100; e.g. progress 3 with initMoney 500 gives (5 + 3) *
                // 100 = 800.
                wantAmount = String.valueOf((initMoney / 100 + progress) * 100);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvWantCarryAmount.setText(getString(R.string.unit_amount_symbol,
                                wantAmount));
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Rates are refetched only when a drag ends, giving one type 3 request per drag
                // rather than one per progress change.
                popupView = null;
                wantAmount = String.valueOf((seekBar.getProgress() + initMoney / 100)
                        * 100);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvWantCarryAmount.setText(getString(R.string.unit_amount_symbol,
                                wantAmount));
                        requestStageRates();
                    }
                });
            }
        });
        requestStageRates();
    }

    /**
     * Request type 1 carries only the user id; the false flag and the frame's loading view replace
     * a dialog for this first load.
     */
    private void loadCreditInfo() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showLoadingView();
        }
        HttpUtils.requestWithDialogFlag(CreditImprestCashActivity.this,
                "https://api.lender.example:8080/credit/f/app/5_0/mayYzgzInfo50",
                new ApiParams(CreditImprestCashActivity.this).buildUserIdOnly(),
                CreditImprestCashActivity.this, false, 1);
    }

    private void setupViews() {
        // btnApply2 follows the protocol checkbox, so step 2 can be submitted only while the box
        // is ticked.
        cbCheckboxProtocol.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnApply2.setEnabled(isChecked);
            }
        });
        tvExplain.setText(Html.fromHtml(getResources().getString(R.string
                .text_cash_advance_result_explain)));
        tvWarning.setText(getResources().getString(R.string.text_cash_advance_warning));
        tvPromote.setText("");
        String bankName[] = getResources().getStringArray(R.array.banks);
        for (int i = 0; i < bankName.length; i++) {
            bankNames.add(bankName[i]);
        }
        // Bank picker built from the banks string array; bankNames holds the same order, so a
        // picker index can be used directly to read from it.
        bankPicker = new OptionsPickerView<String>
                (CreditImprestCashActivity.this);
        bankPicker.setPicker(bankNames);// 一级选择器
        bankPicker.setLabels((String) null);
        // Preselects the second entry of the list.
        bankPicker.setSelectOptions(1);
        bankPicker.setCyclic(false);
        bankPicker.setCancelable(true);
        // Adapter shares stageRates by reference; updates elsewhere become visible only after
        // notifyDataSetChanged.
        stageAdapter = new StageRateAdapter(CreditImprestCashActivity.this, stageRates,
                R.layout.item_gridview_product_sort_view);
        gvStagingMonth.setAdapter(stageAdapter);
    }

    @OnClick({R.id.btn_i_know, R.id.tv_look_look, R.id.tv_promote_amount, R.id.iv_reduce, R.id
            .iv_add, R.id.iv_scan, R.id.iv_arrow_down, R.id.rl_effect, R.id.btn_apply_1, R.id
            .btn_apply_2, R.id.tv_agree_protocol_1, R.id.rl_stage_type, R.id.tv_promote})
    public void onClickEvent(View view) {
        // Branches act on the view id passed in by the binder's click listeners; ids not listed in
        // the switch do nothing.
        switch (view.getId()) {
            case R.id.iv_scan:
                RxPermissions rxPermissions = new RxPermissions(CreditImprestCashActivity.this);
                // Scanning starts only after the camera permission is granted and OcrUtils reports
                // a camera; both failures show the same toast.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            ToastUtils.getInstance().showToast(CreditImprestCashActivity.this, R.string
                                    .toast_permissions_camera_prompt);
                        } else {
                            if (!OcrUtils.isCameraAvailable()) {
                                ToastUtils.getInstance().showToast(CreditImprestCashActivity.this, R.string
                                        .toast_permissions_camera_prompt);
                                return;
                            }
                            OcrUtils.scanBankCard(CreditImprestCashActivity.this);
                        }
                    }
                });
                break;
            case R.id.iv_arrow_down:
                // The keyboard is hidden first so it does not cover the picker; the selection
                // listener is set again on every open and writes the chosen bank name into
                // etOpenBank.
                KeyboardUtils.hideSoftInput(CreditImprestCashActivity.this);
                if (bankPicker != null) {
                    bankPicker.show();
                    bankPicker.setOnoptionsSelectListener(
                            new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    String bankName = bankNames.get(options1);
                                    etOpenBank.setText(bankName);
                                }
                            });
                }
                break;
            case R.id.btn_i_know:
                // Returns to MainActivity with page index 0 and closes this screen; tv_look_look
                // does the same with index 2.
                ActivityUtils.startWithExtra(CreditImprestCashActivity.this, MainActivity.class,
                        "currentPager", 0);
                finish();
                break;
            case R.id.tv_look_look:
                ActivityUtils.startWithExtra(CreditImprestCashActivity.this, MainActivity.class,
                        "currentPager", 2);
                finish();
                break;
            case R.id.tv_promote_amount:
                Intent intent = new Intent(CreditImprestCashActivity.this,
                        CreditPromoteAmountActivity.class);
                intent.putExtra("typeFlag", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_reduce:
                // After stepping the bar by one unit (one hundred), rates are requested again for
                // the new amount.
                seekBar.decrementProgress();
                requestStageRates();
                break;
            case R.id.iv_add:
                seekBar.incrementProgress();
                requestStageRates();
                break;
            case R.id.rl_effect:
                if (effectPicker != null) {
                    effectPicker.show();
                }
                break;
            // Checks run in order (amount, then plan, then purpose), and only the first failing
            // one shows a toast; passing all three moves to step 2 without any server call.
            case R.id.btn_apply_1:
                effectType = tvEffect.getText().toString().trim();
                if (TextUtils.isEmpty(wantAmount) || TextUtils.equals("0", wantAmount) || TextUtils
                        .equals("0.", wantAmount)) {
                    ToastUtils.getInstance().showToast(CreditImprestCashActivity.this, R.string
                            .toast_credit_input_want_withdraw);
                } else if (TextUtils.isEmpty(rateId)) {
                    ToastUtils.getInstance().showToast(CreditImprestCashActivity.this, R.string
                            .toast_credit_choose_month_count);
                } else if (TextUtils.isEmpty(effectType)) {
                    ToastUtils.getInstance().showToast(CreditImprestCashActivity.this, R.string
                            .toast_credit_select_effect_type);
                } else {
                    showApplyStep2();
                }
                break;
            case R.id.tv_agree_protocol_1:
                ActivityUtils.startWithExtra(CreditImprestCashActivity.this, WebViewActivity.class,
                        "typeFlag", 11);
                break;
            case R.id.btn_apply_2:
                // All spaces are removed because the card field may show grouped digits; the Luhn
                // check then runs on the bare number.
                bankNumber = etBankNumber.getText().toString().trim().replaceAll(" ", "");
                openBank = etOpenBank.getText().toString().trim();
                if (!LuhnUtils.isValidBankCard(bankNumber)) {
                    ToastUtils.getInstance().showToast(CreditImprestCashActivity.this, R.string
                            .toast_credit_input_valid_bank_number);
                } else if (TextUtils.isEmpty(openBank)) {
                    ToastUtils.getInstance().showToast(CreditImprestCashActivity.this, R.string
                            .toast_credit_input_openning_bank);
                } else {
                    showConfirmDialog();
                }
                break;
        }
    }

    /**
     * The order is sent only from the dialog's confirm callback, as request type 2 with the true
     * flag, using the field values read at that moment.
     */
    private void showConfirmDialog() {
        VerifyDialog verifyDialog = new VerifyDialog(this, bankNumber, openBank,
                new VerifyDialog
                        .VerifyListener() {
                    @Override
                    public void onConfirm() {
                        HttpUtils.requestWithDialogFlag(CreditImprestCashActivity.this,
                                "https://api.lender.example:8080/credit/f/app/5_0/yzgzConsume50",
                                new ApiParams(CreditImprestCashActivity.this)
                                        .buildRateTrade(wantAmount, rateId, openBank, bankNumber,
                                                effectType),
                                CreditImprestCashActivity.this, true, 2);
                    }
                });
        verifyDialog.show();
    }

    /**
     * A negative progress skips the network and clears the plan area; otherwise request type 3
     * asks for plans matching wantAmount.
     */
    public void requestStageRates() {
        if (seekBar.getProgress() < 0) {
            resetStageRates();
            tvStageType.setTextColor(getResources().getColor(R.color.text_gray_dark_color_2));
            tvStageType.setText("");
        } else {
            HttpUtils.requestWithDialogFlag(CreditImprestCashActivity.this,
                    "https://api.lender.example:8080/credit/f/app/4_0/canFenqiInfo40",
                    new ApiParams(CreditImprestCashActivity.this).buildTyTrade(wantAmount),
                    CreditImprestCashActivity.this, false, 3);
        }
    }

    /**
     * Slides step 1 out and step 2 in, then colours the first connector line and step-2 labels to
     * mark progress.
     */
    private void showApplyStep2() {
        llApplyStep1.setVisibility(View.GONE);
        llApplyStep1.startAnimation(slideOutAnim);
        llApplyStep2.setVisibility(View.VISIBLE);
        llApplyStep2.startAnimation(slideInAnim);
        v1ine1.setBackgroundColor(getResources().getColor(R.color.background_red_color));
        tvStep2.setTextColor(getResources().getColor(R.color.background_red_color));
        tvBgStep2.setTextColor(getResources().getColor(R.color.text_white_color));
        tvBgStep2.setBackgroundDrawable(getResources().getDrawable(R.drawable
                .shape_label_cash_advance_select));
    }

    /**
     * requestType 1: credit info, 2: submitted order, 3: stage rates
     */
    @Override
    public void onResponse(String response, int requestType) {
        // Any exception while parsing is printed and swallowed, leaving the screen as it was
        // before the response.
        try {
            if (requestType == 1) {
                if (loadingContentLayout != null) {
                    // Content is shown before parsing, so an empty result then switches straight
                    // to the error view via hideLoading.
                    loadingContentLayout.showContent();
                }
                String result = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(result)) {
                    hideLoading();
                } else {
                    canCarryAmount = JsonUtils.getString(result, "canYzMoney", "");
                    remark = JsonUtils.getString(result, "remark", "");
                    String forceMoneyStr = BigDecimalUtils.formatMoneyText(JsonUtils.getString(result,
                            "initMoney", ""));
                    // initMoney is the formatted initMoney string with zeros stripped, parsed as
                    // an int, defaulting to 0.
                    initMoney = CommonUtils.parseIntOrDefault(BigDecimalUtils.stripZeros(forceMoneyStr), 0);
                    // Setup continues only when both canYzMoney and the jkYt purpose list are
                    // present; otherwise the content shows without a configured seek bar.
                    if (!TextUtils.isEmpty(canCarryAmount)) {
                        String jkYt = JsonUtils.getString(result, "jkYt", "");
                        if (!TextUtils.isEmpty(jkYt)) {
                            List<EffectModel> effectList = JSON.parseArray(jkYt,
                                    EffectModel.class);
                            if (effectList != null && effectList.size() >= 0) {
                                setupEffectPicker(effectList);
                                tvAttention.setText(getString(R.string
                                        .text_credit_deposit_explain, remark));
                                tvCanCarryAmount.setText(getString(R.string.unit_amount_symbol,
                                        BigDecimalUtils.formatMoneyText(canCarryAmount)));
                                wantAmount = BigDecimalUtils.stripZeros(BigDecimalUtils.formatMoneyText
                                        (canCarryAmount));
                                // Example: available 300 with a floor of 500 gives 300 < 500, so
                                // every control stays disabled and the wanted amount reads 0.
                                if (CommonUtils.parseIntOrDefault(wantAmount.split("\\.")[0], 0) < initMoney) {
                                    btnApply1.setVisibility(View.VISIBLE);
                                    btnApply1.setEnabled(false);
                                    ivReduce.setEnabled(false);
                                    ivAdd.setEnabled(false);
                                    tvWantCarryAmount.setText(getString(R.string
                                            .unit_amount_symbol, "0"));
                                    seekBar.setEnabled(false);
                                } else {
                                    setupSeekBar(wantAmount);
                                }
                            }
                        }
                    }
                }
            } else if (requestType == 2) {
                String result = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(result)) {
                    String contractId = JsonUtils.getString(result, "contractId", "");
                    String contractToken = JsonUtils.getString(result, "token", "");
                    String billId = JsonUtils.getString(result, "xfBillId", "");
                    // The contract screen opens only when both contractId and token are present;
                    // its OK result under request code 37 reveals step 3.
                    if (TextUtils.isEmpty(contractId) || TextUtils.isEmpty(contractToken)) {
                        ToastUtils.getInstance().showToast(CreditImprestCashActivity.this, "测试数据，已下单成功了！");
                    } else {
                        Intent intent = new Intent(CreditImprestCashActivity.this,
                                ProductContractActivity.class);
                        intent.putExtra("contractId", contractId);
                        intent.putExtra("contractToken", contractToken);
                        intent.putExtra("billId", billId);
                        startActivityForResult(intent, 37);
                    }
                }
            } else if (requestType == 3) {
                String result = JsonUtils.getString(response, "result", "");
                if (result != null && !TextUtils.isEmpty(result)) {
                    String willRepayDetail = JsonUtils.getString(result, "willRepayDetail", "");
                    // An empty or "[]" plan list clears the plan area and shows the reduce-amount
                    // hint.
                    if (TextUtils.isEmpty(willRepayDetail)) {
                        resetStageRates();
                    } else {
                        List<StageRateModel> stageList = JSON.parseArray
                                (willRepayDetail, StageRateModel.class);
                        if (stageList == null || stageList.size() < 0 || TextUtils.equals
                                ("[]", willRepayDetail)) {
                            resetStageRates();
                        } else {
                            // stageRates is refilled in place and stageMonths is rebuilt from each
                            // entry's fqqs in the same order.
                            stageRates.clear();
                            stageRates.addAll(stageList);
                            stageMonths.clear();
                            for (int i = 0; i < stageRates.size(); i++) {
                                stageMonths.add(stageRates.get(i).fqqs);
                            }
                            setupStageGrid();
                            tvStageType.setTextColor(getResources().getColor(R.color
                                    .text_gray_dark_color_2));
                            btnApply1.setVisibility(View.VISIBLE);
                            btnApply1.setEnabled(true);
                            ivAdd.setEnabled(true);
                            ivReduce.setEnabled(true);
                            rlStageType.setClickable(true);
                            // Initial rate, id and month count come from StageRateUtils; the
                            // repayment and fee shown come from the last entry, which the adapter
                            // highlights.
                            fqRate = BigDecimalUtils.stripZeros(StageRateUtils.getFqRate(stageRates, true));
                            rateId = StageRateUtils.getRateId(stageRates, true);
                            monthCount = StageRateUtils.getFqqs(stageRates, true);
                            fwRate = BigDecimalUtils.stripZeros(StageRateUtils.getFwRate(stageRates, true));
                            // Example: three plans returned give index 2.
                            selectedStageIndex = stageRates.size() - 1;
                            stageAdapter.setSelectedIndex(selectedStageIndex);
                            monthNeedRepay = stageRates.get(selectedStageIndex).monthNeedRepay;
                            serviceFee = stageRates.get(selectedStageIndex).everySxf;
                            showRepayInfo(monthNeedRepay, serviceFee);
                        }
                    }
                } else {
                    resetStageRates();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the grid in place of the stage label and arrow; setOnItemClickListener replaces any
     * earlier listener, so repeated loads do not stack handlers.
     */
    private void setupStageGrid() {
        tvStageType.setText("");
        ivArrowRight.setVisibility(View.GONE);
        gvStagingMonth.setVisibility(View.VISIBLE);
        stageAdapter.notifyDataSetChanged();
        gvStagingMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {
                // A tap copies the chosen entry into the shared plan fields that btn_apply_1 and
                // the order request read.
                stageAdapter.setSelectedIndex(position);
                fqRate = stageRates.get(position).fqRate;
                fwRate = stageRates.get(position).fwRate;
                rateId = stageRates.get(position).rateId;
                // An unparsable month count becomes 0.
                monthCount = CommonUtils.parseIntOrDefault(stageRates.get(position).fqqs, 0);
                selectedStageIndex = position;
                monthNeedRepay = stageRates.get(position).monthNeedRepay;
                serviceFee = stageRates.get(position).everySxf;
                showRepayInfo(monthNeedRepay, serviceFee);
            }
        });
    }

    /**
     * Leaves step 1 unsubmittable: the apply button is shown but disabled, the plan row cannot be
     * clicked and the grid is emptied and hidden.
     */
    private void resetStageRates() {
        tvMonthPayment.setText("");
        tvStageType.setTextColor(getResources().getColor(R.color.text_red_color));
        tvStageType.setText(getResources().getString(R.string.text_credit_reduce_amount));
        tvServiceCharge.setText("");
        btnApply1.setVisibility(View.VISIBLE);
        btnApply1.setEnabled(false);
        ivArrowRight.setVisibility(View.GONE);
        rlStageType.setClickable(false);
        stageRates.clear();
        stageAdapter.notifyDataSetChanged();
        gvStagingMonth.setVisibility(View.GONE);
    }

    /**
     * Monthly payment is formatted as money and rendered as HTML; the fee is inserted into its
     * string resource unformatted.
     */
    private void showRepayInfo(String monthNeedRepay, String serviceFee) {
        tvMonthPayment.setText(Html.fromHtml(getResources().getString(R.string
                .unit_amount_symbol, BigDecimalUtils.formatMoneyText(monthNeedRepay))));
        tvServiceCharge.setText(getString(R.string.text_credit_service_Fee, serviceFee));
    }

    /**
     * Despite its name, this shows the error view, whose reload action repeats request type 1.
     */
    private void hideLoading() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    /**
     * Same transition as step 2, applied to the second connector line and the step-3 labels.
     */
    private void showApplyStep3() {
        llApplyStep2.setVisibility(View.GONE);
        llApplyStep2.startAnimation(slideOutAnim);
        llApplyStep3.setVisibility(View.VISIBLE);
        llApplyStep3.startAnimation(slideInAnim);
        v1ine2.setBackgroundColor(getResources().getColor(R.color.background_red_color));
        tvStep3.setTextColor(getResources().getColor(R.color.background_red_color));
        tvBgStep3.setTextColor(getResources().getColor(R.color.text_white_color));
        tvBgStep3.setBackgroundDrawable(getResources().getDrawable(R.drawable
                .shape_label_cash_advance_select));
    }

    @Override
    public void onFailure(Request call, IOException ioException, int requestType) {
        // A failed load shows the error view; a failed plan fetch clears the plans but blanks the
        // hint text; a failed order submission changes nothing on screen.
        if (requestType == 1) {
            hideLoading();
        } else if (requestType == 3) {
            resetStageRates();
            tvStageType.setTextColor(getResources().getColor(R.color.text_gray_dark_color_2));
            tvStageType.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: 37 comes from the contract screen and 102 carries scan
        // results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 37:
                    showApplyStep3();
                    break;
                case 102:
                    if (data != null) {
                        String resultType = data.getStringExtra("contentType");
                        if (!TextUtils.isEmpty(resultType)) {
                            // For a bank card result the captured image is read from the temp file
                            // path, and recognition writes into both the card-number and
                            // opening-bank fields.
                            if ("bankCard".equals(resultType)) {
                                cameraImagePath = TempFileUtil.getTempFile(getApplicationContext())
                                        .getAbsolutePath();
                                if (!TextUtils.isEmpty(cameraImagePath)) {
                                    /** 识别银行卡，并给银行卡号和开户银行输入框赋值 */
                                    OcrUtils.recognizeBankCard(CreditImprestCashActivity.this,
                                            cameraImagePath, etBankNumber, etOpenBank);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }
}
