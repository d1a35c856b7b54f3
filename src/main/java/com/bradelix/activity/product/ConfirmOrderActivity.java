/*
 * Drives the order-confirmation screen for a single item: it shows the product passed in the
 * launching intent, loads the default shipping address, lets the user pick a down-payment ratio
 * and an instalment plan, and submits the order. Every network call goes through HttpUtils with
 * this activity as the callback, and onResponse and onFailure route each result by its
 * request-code field. The requests run as a chain: settle, then the ratio list when instalments
 * are allowed, then the plan list. The plan request needs payableAmount to be set first. payMode,
 * stageFee, payableAmount, rateId and the stage values are shared state that responses, grid taps
 * and ratio choices all rewrite, and submitOrder sends whatever they hold at that moment.
 */
package com.bradelix.activity.product;

import okhttp3.Request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.address.AddressManagerActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.AddressModel;
import com.bradelix.model.ProductListItemModel;
import com.bradelix.model.RepaymentDetailModel;
import com.bradelix.model.StagePaymentInfoModel;
import com.bradelix.model.StageRateModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.ShippingAddressEvent;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.StageRateUtils;
import com.bradelix.view.OrderSubmitConfirmDialog;
import com.bradelix.view.PaymentMethodDialog;
import com.bradelix.view.RemarkDialog;
import com.bradelix.view.RepaymentDetailDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 创建订单（订单确认）页面
 */
public class ConfirmOrderActivity extends BaseActivity implements HttpCallback, PaymentMethodDialog.OnPaymentSelectedListener {

    /**
     * 初始化商品结算信息，获取预下单信息
     */
    private final int settleRequestCode = 1;
    /**
     * 提交订单
     */
    private final int submitRequestCode = 3;
    /**
     * 获取可分期方案
     */
    private final int canFenqiRequestCode = 4;
    /**
     * 获取首付比例列表
     */
    private final int sfRateRequestCode = 2;
    /**
     * 获取还款详情
     */
    private final int mayRepayRequestCode = 7;

    /**
     * 加载状态页面
     */
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    /**
     * 地址栏
     */
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * 有地址的布局
     */
    @Bind(R.id.rlay_address)
    RelativeLayout rlayAddress;
    /**
     * 无地址布局
     */
    @Bind(R.id.rlay_address_empty)
    RelativeLayout rlayAddressEmpty;
    /**
     * 收货人
     */
    @Bind(R.id.tv_order_name)
    TextView tvName;
    /**
     * 收货人电话
     */
    @Bind(R.id.tv_order_phone)
    TextView tvPhone;
    /**
     * 收货人地址
     */
    @Bind(R.id.tv_order_address)
    TextView tvAddress;
    /**
     * 分期期数选择
     */
    @Bind(R.id.gv_staging_month)
    GridView gvStagingMonth;
    /**
     * 每月应还金额、总价
     */
    @Bind(R.id.tv_lottery_product_name)
    TextView tvBuyPrice;
    /**
     * Shows the chosen down-payment ratio label; PaymentMethodDialog is given this view, and the
     * plan-list response compares its text with the zero-down label.
     */
    @Bind(R.id.tv_sf_payment)
    TextView tvSfPayment;
    /**
     * 商品图片
     */
    @Bind(R.id.iv_lottery_product_img)
    ImageView ivSelectedProductImg;
    /**
     * 商品名称
     */
    @Bind(R.id.tv_product_name)
    TextView tvSelectedProductName;
    /**
     * 商品规格
     */
    @Bind(R.id.tv_product_attr)
    TextView tvSelectedProductAttr;
    /**
     * 商品价格
     */
    @Bind(R.id.tv_selected_product_price)
    TextView tvSelectedProductPrice;
    /**
     * 商品数量
     */
    @Bind(R.id.tv_selected_product_count)
    TextView tvSelectedProductCount;

    /**
     * 订单备注
     */
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    /**
     * 订单推荐人
     */
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    /**
     * 协议勾选框
     */
    @Bind(R.id.cb_checkbox)
    CheckBox cbCheckbox;
    /**
     * 协议
     */
    @Bind(R.id.tv_agree_protocol)
    TextView tvAgreeProtocol;
    /**
     * 下单
     */
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * 每期应还详情入口
     */
    @Bind(R.id.iv_order_help)
    ImageView ivOrderHelp;

    /**
     * 备注、推荐人对话框
     */
    private RemarkDialog remarkDialog, recommendDialog;

    /**
     * 收货地址ID
     */
    private String addressId;

    /**
     * 分期方案适配器
     */
    private StagingAdapter stagingAdapter;
    /**
     * Down-payment ratio strings from the ratio request, parsed as decimals when stageFee is
     * computed; kept so onClickEvent can check whether the only choice is 0.00.
     */
    private List<String> paymentOptions = new ArrayList<>();
    /**
     * Created only after a non-empty ratio list arrives, so it stays null when instalments are off
     * or that request failed; the later uses check it for null.
     */
    private PaymentMethodDialog paymentPicker;

    /**
     * 首付方式点击布局
     */
    @Bind(R.id.rl_sf_payment_bg)
    RelativeLayout rlSfPaymentBg;

    /**
     * 商品单价
     */
    private String unitPrice = "";

    /**
     * 商品成本价，用于计算首付及分期金额
     */
    private String costPrice = "";

    /**
     * 扣除首付后的分期金额
     */
    private String payableAmount = "";

    /**
     * 根据分期方案显示的价格
     */
    private String displayPrice = "";

    /**
     * 分期标识
     */
    private String creditStageFlag = "1";
    /**
     * 0全款 1月结
     */
    private String payMode = "1";
    /**
     * 当前选中分期方案的ID
     */
    private String rateId = "";
    /**
     * 分期编码
     */
    private String creditStageCode = "";

    /**
     * 分期方案数据
     */
    private List<StageRateModel> stageRates = new ArrayList<>();

    /**
     * The instalment count, rate and service rate of the chosen plan are sent unchanged with the
     * order. They are set from the last plan when the list loads, or from the tapped grid item.
     */
    private String stageCount = "";
    private String stageRateValue = "";
    private String serviceRate = "";
    /**
     * Chosen down-payment ratio as a string, such as 0.2; it starts as the first option in the
     * ratio list.
     */
    private String selectedStage = "";
    /**
     * Down payment in money, computed as costPrice times the ratio, so 1000.00 at 0.2 gives 200.
     * It is zero when no instalment is chosen. On submission a positive value sends the user to
     * payment rather than to the contract screen.
     */
    private double stageFee = 0;

    /**
     * 商品ID
     */
    private String productId = "";

    /**
     * 查看应还款详情的弹框
     */
    private RepaymentDetailDialog stagingDetailDialog;

    /**
     * 首次加载分期方案时默认选中最大期数
     */
    private boolean firstStageLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * initViews runs before requestSettle so that the grid adapter and the intent-derived prices
     * exist when the first response arrives. The reload listener repeats only the settle request,
     * whose response restarts the rest of the chain.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_confirm_order);

        initViews();

        requestSettle();

        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSettle();
            }
        });
    }

    /**
     * Reads creditStageFlag, creditStageCode and the product from the intent; without a product
     * the error view is shown and the price fields stay empty.
     */
    private void initViews() {
        // The stored preference text is formatted into the protocol string, and the result is
        // rendered as HTML.
        String electricity = PreferenceHelper.getInstance(this).getString("spElectricityContract", "");
        tvAgreeProtocol.setText(Html.fromHtml(getString(R.string.text_credit_common_protocol, electricity)));

        // Each dialog is handed the TextView it edits; submitOrder later reads the remark and
        // recommender text back from those views.
        remarkDialog = new RemarkDialog(this,
                getResources().getString(R.string.text_order_beizhu),
                getResources().getString(R.string.text_input_order_beizhu),
                tvRemark
        );

        recommendDialog = new RemarkDialog(this,
                getResources().getString(R.string.text_order_recommend),
                getResources().getString(R.string.text_input_order_recommend),
                tvRecommend
        );

        // Index 0 of stageRates is always the no-instalment entry, because every rebuild of the
        // list puts it first. Grid position 0 therefore means full payment, and real plans start
        // at 1.
        stageRates.add(0, new StageRateModel(getString(R.string.text_not_huangou), "", ""));

        stagingAdapter = new StagingAdapter(this, stageRates, R.layout.item_gridview_product_sort_view);
        gvStagingMonth.setAdapter(stagingAdapter);

        // Ticking or unticking the protocol box enables or disables the confirm button.
        cbCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnConfirm.setEnabled(isChecked);
            }
        });

        Intent intent = getIntent();
        creditStageCode = intent.getStringExtra("creditStageCode");
        creditStageFlag = intent.getStringExtra("creditStageFlag");

        ProductListItemModel model = (ProductListItemModel) intent.getSerializableExtra("serializableItem");
        if (model == null) {
            showError();
        } else {
            productId = model.id;
            // unitPrice is the displayed price and the full-payment amount; costPrice is the base
            // for the down payment and the instalment amounts.
            unitPrice = BigDecimalUtils.formatMoneyRounded(model.unitPrice);
            costPrice = BigDecimalUtils.formatMoneyRounded(model.costPrice);

            CommonUtils.loadImage(this, ivSelectedProductImg, model.picUrl,
                    R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06
            );
            tvSelectedProductName.setText(model.productTitle);
            tvSelectedProductAttr.setText(model.skuSxzd4Names);
            tvSelectedProductPrice.setText(getString(R.string.amount_unit, BigDecimalUtils.formatMoneyRounded(model.unitPrice)));
            tvSelectedProductCount.setText("x1");

            // When instalments are allowed, the down-payment row stays active and the price waits
            // for the plan list. Otherwise full payment is fixed and the total price is shown
            // immediately.
            if (CommonUtils.isFlagYes(creditStageFlag)) {
                payMode = "1";

            } else {
                //不可分期，只能全款支付
                payMode = "0";

                rlSfPaymentBg.setEnabled(false);
                tvSfPayment.setEnabled(false);

                updatePriceDisplay(BigDecimalUtils.formatMoneyOrRaw(unitPrice));
            }
        }
    }

    /**
     * 查询可分期方案
     */
    private void requestCanFenqiInfo() {
        // Asks for plans on the amount left after the down payment, so payableAmount must already
        // be set; the reply arrives under canFenqiRequestCode.
        String url = "https://credit.example:8080/qgxinyong/f/app/4_0/canFenqiInfo40";
        Map<String, String> params = new ApiParams(this).buildTrade(payableAmount, creditStageCode);
        HttpUtils.requestWithDialogFlag(this, url, params, this, true, canFenqiRequestCode);
    }

    /**
     * 获取首付比例
     */
    private void requestSfRate(boolean hasDialog) {
        String url = "https://credit.example:8080/qgxinyong/f/app/xy20shopSfbl";
        // Sends no parameters; hasDialog is false on the automatic call made after settle.
        HttpUtils.requestWithDialogFlag(this, url, null, this, hasDialog, sfRateRequestCode);
    }

    /**
     * 点每期应还详情时需要调用该接口
     */
    private void requestRepayInfo(boolean isNeedFetch) {
        String url = "https://credit.example:8080/qgxinyong/f/app/4_0/mayRepayInfo40";
        // Uses the current rateId and payableAmount, so the detail matches the plan and ratio
        // chosen at the moment of the tap.
        Map<String, String> params = new ApiParams(this).buildRateMoney(rateId, payableAmount);
        HttpUtils.requestWithDialogFlag(this, url, params, this, isNeedFetch, mayRepayRequestCode);
    }

    /**
     * 获取结算信息（默认收货地址等）
     */
    private void requestSettle() {
        // Shows the loading view first; the response or failure then replaces it with the content
        // or error view.
        if (null != loadingContentLayout) {
            loadingContentLayout.showLoadingView();
        }
        String url = "https://shop.example/a/api/4.0/order/settle";
        Map<String, String> params = new ApiParams(this).buildMemberStore();
        HttpUtils.requestWithDialogFlag(this, url, params, this, false, settleRequestCode);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // Settle: an empty body counts as an error. Otherwise the content is shown and, when
            // instalments are allowed, the ratio request starts without a dialog.
            if (id == settleRequestCode) {
                if (TextUtils.isEmpty(response)) {
                    showError();
                } else {
                    showContent();

                    if (CommonUtils.isFlagYes(creditStageFlag)) {
                        requestSfRate(false);
                    }

                    //获取默认收货地址
                    String defualtAddress = JsonUtils.getString(response, "defualtAddress", "");
                    if (!TextUtils.isEmpty(defualtAddress)) {
                        AddressModel addressModel = JSON.parseObject(defualtAddress, AddressModel.class);

                        // The default address is used only when its lyXqxxId equals the stored
                        // schoolAddressId. Otherwise the empty-address layout stays and addressId
                        // stays unset, which blocks submission until an address is picked.
                        String addressScope = PreferenceHelper.getInstance(this).getString("schoolAddressId", "");
                        if (addressModel.lyXqxxId.equals(addressScope)) {
                            this.addressId = addressModel.id;
                            rlayAddressEmpty.setVisibility(View.GONE);
                            rlayAddress.setVisibility(View.VISIBLE);
                            tvName.setText(addressModel.recvrName);
                            tvPhone.setText(addressModel.phoneNo);
                            tvAddress.setText(addressModel.spAddr);
                        }
                    }
                }
            } else if (id == sfRateRequestCode) {
                // Ratio list: the first option becomes selectedStage and payableAmount starts at
                // the full costPrice before plans are requested. An empty or missing list ends the
                // chain here.
                String result = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(result)) {
                    List<String> options = JSON.parseArray(result, String.class);
                    if (null != options && options.size() != 0) {
                        paymentOptions.clear();
                        paymentOptions.addAll(options);

                        paymentPicker = new PaymentMethodDialog(this, paymentOptions, tvSfPayment, this);
                        selectedStage = (String) paymentPicker.getAdapter().getItem(0);

                        payableAmount = costPrice;

                        requestCanFenqiInfo();
                    }
                }
            } else if (id == submitRequestCode) {
                String result = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(result)) {
                    // Disabled once the server returns a result, so the same order cannot be sent
                    // twice from this screen.
                    btnConfirm.setEnabled(false);

                    String orderId = JsonUtils.getString(result, "orderId", "");
                    String billIds = JsonUtils.getString(result, "xfBillId", "");
                    String clmIds = JsonUtils.getString(result, "contractId", "");
                    String clmToken = JsonUtils.getString(result, "token", "");

                    /*
                     支付方式 0：全款支付；1：月结。
                     */
                    if (TextUtils.equals("0", payMode)) {//全款支付
                        // Full payment goes straight to the payment screen, passing only the order
                        // id.
                        ActivityUtils.startActivity(this, ProductPayActivity.class, "orderId", orderId);
                    } else if (TextUtils.equals("1", payMode)) {//月结
                        // With a down payment the user pays first, and the bill and contract ids
                        // are passed along. With none, the user goes to the contract screen when
                        // both a contract id and a token came back; otherwise only a toast is
                        // shown.
                        if (stageFee > 0) {
                            Intent intentPay = new Intent(this, ProductPayActivity.class);
                            intentPay.putExtra("orderId", orderId);
                            intentPay.putExtra("billId", billIds);
                            intentPay.putExtra("contractId", clmIds);
                            intentPay.putExtra("contractToken", clmToken);
                            startActivity(intentPay);

                        } else {
                            if (!TextUtils.isEmpty(clmIds) && !TextUtils.isEmpty(clmToken)) {
                                Intent intentContract = new Intent(this, ProductContractActivity.class);

                                intentContract.putExtra("contractId", clmIds);
                                intentContract.putExtra("contractToken", clmToken);
                                intentContract.putExtra("billId", billIds);
                                intentContract.putExtra("orderId", orderId);
                                startActivity(intentContract);
                            } else {
                                ToastUtils.getInstance().showToast(this, "测试数据，已下单成功了！");
                            }
                        }
                    }
                } else {
                    ToastUtils.getInstance().showToast(this, "下单失败，请重试");
                }
            } else if (id == canFenqiRequestCode) {
                // Plan list: a non-empty willRepayDetail array replaces the plans that follow the
                // leading entry, and an empty one falls back to full payment.
                String result = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(result)) {
                    String willRepayDetail = JsonUtils.getString(result, "willRepayDetail", "");
                    if (!TextUtils.isEmpty(willRepayDetail)) {
                        List<StageRateModel> detailList = JSON.parseArray(willRepayDetail, StageRateModel.class);
                        if (null != detailList && detailList.size() != 0 && !TextUtils.equals("[]", willRepayDetail)) {
                            stageRates.clear();
                            stageRates.add(0, new StageRateModel(getString(R.string.text_not_huangou), "", ""));
                            stageRates.addAll(detailList);
                            stagingAdapter.notifyDataSetChanged();

                            //首次加载，或非零首付，或零首付且已选分期时
                            if (firstStageLoad || !TextUtils.equals("零首付", tvSfPayment.getText().toString().trim()) || (TextUtils.equals("零首付", tvSfPayment.getText().toString().trim()) && stagingAdapter.getSelectedIndex() != 0)) {
                                //默认选中最大期
                                stagingAdapter.setSelectedIndex(stageRates.size() - 1);

                                if (null != paymentPicker) {
                                    selectedStage = (String) paymentPicker.getAdapter().getItem(paymentPicker.getAdapter().getSelectedPosition());
                                }
                                // Recomputed from the ratio dialog's current position: costPrice
                                // 1000.00 at ratio 0.3 gives stageFee 300 and payableAmount from
                                // 700. Unparseable strings count as 0.
                                stageFee = BigDecimalUtils.multiply2(CommonUtils.parseDoubleOrDefault(costPrice, 0), CommonUtils.parseDoubleOrDefault(selectedStage, 0));
                                payableAmount = BigDecimalUtils.formatMoney(BigDecimalUtils.subtract2(CommonUtils.parseDoubleOrDefault(costPrice, 0), stageFee));

                                payMode = "1";

                                rateId = StageRateUtils.getRateId(stageRates, true);

                                stageCount = String.valueOf(StageRateUtils.getFqqs(stageRates, true));
                                stageRateValue = BigDecimalUtils.format4Decimals(StageRateUtils.getFqRate(stageRates, true));
                                serviceRate = BigDecimalUtils.format4Decimals(StageRateUtils.getFwRate(stageRates, true));

                                updatePriceDisplay(BigDecimalUtils.formatMoneyText(stageRates.get(stageRates.size() - 1).monthNeedRepay));

                                firstStageLoad = false;
                            }
                        } else {
                            // Otherwise the list is rebuilt as the leading entry plus whatever was
                            // parsed, and position 0 is selected. Mode becomes full payment, and
                            // the ratio resets to its first option with the zero-down label.
                            stageRates.clear();
                            stageRates.add(0, new StageRateModel(getString(R.string.text_not_huangou), "", ""));
                            stageRates.addAll(detailList);
                            stagingAdapter.setSelectedIndex(0);
                            stagingAdapter.notifyDataSetChanged();

                            payMode = "0";

                            if (null != paymentPicker) {
                                selectedStage = (String) paymentPicker.getAdapter().getItem(0);
                                paymentPicker.getAdapter().setSelectedPosition(0);
                                tvSfPayment.setText(getString(R.string.text_0_payment));
                            }
                            updatePriceDisplay(BigDecimalUtils.formatMoneyOrRaw(unitPrice));
                        }
                    }
                }
            } else if (id == mayRepayRequestCode) {
                // Repayment detail needs both allSxFwMoney and a non-empty per-period array; if
                // any piece is missing, no dialog is shown.
                String results = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(results)) {
                    String allSxFwMoney = JsonUtils.getString(results, "allSxFwMoney", "");
                    if (!TextUtils.isEmpty(allSxFwMoney)) {
                        String result = JsonUtils.getString(results, "result", "");
                        if (!TextUtils.isEmpty(result)) {
                            List<StagePaymentInfoModel> details = JSON.parseArray(result, StagePaymentInfoModel.class);
                            if (null != details && 0 < details.size() && !TextUtils.equals("[]", result)) {
                                if (null != stagingDetailDialog) {
                                    stagingDetailDialog = null;
                                }
                                // A fresh dialog is built from the parsed periods on each reply,
                                // so it reflects the plan at request time.
                                stagingDetailDialog = new RepaymentDetailDialog(this, buildRepaymentDetail(details, allSxFwMoney, details.size() - 1));
                                if (null != stagingDetailDialog) {
                                    stagingDetailDialog.show();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An exception in any branch ends on the loading layout's error view.
            ex.printStackTrace();
            showError();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int id) {
        // -3 and -2 switch to the error view. Any other failed id restores the content, and a
        // failed ratio or plan request falls back to full payment with only the leading entry.
        if (id == -3 || id == -2) {
            showError();
        } else {
            showContent();

            if (id == sfRateRequestCode || id == canFenqiRequestCode) {
                payMode = "0";
                stageRates.clear();
                stageRates.add(0, new StageRateModel(getString(R.string.text_not_huangou), "", ""));
                stagingAdapter.setSelectedIndex(0);
                stagingAdapter.notifyDataSetChanged();
                updatePriceDisplay(BigDecimalUtils.formatMoneyOrRaw(unitPrice));
                //下次加载分期方案时重新默认选中最大期
                firstStageLoad = true;
            }
        }
    }

    /**
     * 加载异常时
     */
    private void showError() {
        if (null != loadingContentLayout) {
            loadingContentLayout.showErrorView();
        }
    }

    /**
     * 加载完界面响应后
     */
    private void showContent() {
        if (null != loadingContentLayout) {
            loadingContentLayout.showContent();
        }
    }

    /**
     * 创建应还款期数数据
     */
    private RepaymentDetailModel buildRepaymentDetail(List<StagePaymentInfoModel> details, String allSxFwMoney, int selectedIndex) {
        // orderMoney is the financed amount after the down payment, not the item price. Each
        // period becomes one item numbered from 1, so three periods give items 1, 2 and 3. Missing
        // or unparseable amounts become 0.
        RepaymentDetailModel model = new RepaymentDetailModel();
        model.orderMoney = CommonUtils.parseDoubleOrDefault(BigDecimalUtils.formatMoneyOrRaw(payableAmount), 0);
        model.stagingCount = details.size();
        model.stagingServiceCharges = CommonUtils.parseDoubleOrDefault(BigDecimalUtils.formatMoneyOrRaw(allSxFwMoney), 0);

        model.itemModels = new ArrayList<>();
        for (int i = 0; i < model.stagingCount; i++) {
            model.itemModels.add(new RepaymentDetailModel().new RepaymentItemModel(
                    i + 1,
                    CommonUtils.parseDoubleOrDefault(BigDecimalUtils.formatMoneyOrRaw(details.get(i).allMoney), 0),
                    CommonUtils.parseDoubleOrDefault(BigDecimalUtils.formatMoneyOrRaw(details.get(i).sxFwMoney), 0)
            ));
        }
        return model;
    }


    /**
     * Also stores the price in displayPrice. Flag 0 and full payment both show the total and hide
     * the help icon, while instalment mode shows the per-period amount and the help icon. Any
     * other creditStageFlag, including null when the intent lacked the extra, changes neither
     * view.
     */
    private void updatePriceDisplay(String displayPrice) {
        this.displayPrice = displayPrice;
        if (TextUtils.equals("0", creditStageFlag)) {
            //只显示商品总价
            ivOrderHelp.setVisibility(View.GONE);
            tvBuyPrice.setText(Html.fromHtml(getString(R.string.text_product_total_price, this.displayPrice)));
        } else if (TextUtils.equals("1", creditStageFlag)) {
            if (TextUtils.equals("0", payMode)) {
                //全款
                ivOrderHelp.setVisibility(View.GONE);
                tvBuyPrice.setText(Html.fromHtml(getString(R.string.text_product_total_price, this.displayPrice)));
            } else {
                //分期，显示每期应还金额
                ivOrderHelp.setVisibility(View.VISIBLE);
                tvBuyPrice.setText(Html.fromHtml(getString(R.string.text_product_monthly_price_red, this.displayPrice)));
            }
        }
    }

    @Override
    public void onPaymentSelected(String payment, int position) {
        // A new ratio changes the financed amount, so plans are re-requested: costPrice 500.00 at
        // 0.1 gives stageFee 50 and payableAmount from 450.
        selectedStage = payment;
        stageFee = BigDecimalUtils.multiply2(CommonUtils.parseDoubleOrDefault(costPrice, 0), CommonUtils.parseDoubleOrDefault(payment, 0));
        payableAmount = BigDecimalUtils.formatMoney(BigDecimalUtils.subtract2(CommonUtils.parseDoubleOrDefault(costPrice, 0), stageFee));

        requestCanFenqiInfo();
    }

    @OnItemClick(R.id.gv_staging_month)
    public void onItemClick(int position) {
        // The selection is updated first so the grid redraws at once; the dropped detail dialog is
        // rebuilt on the next help tap.
        stagingAdapter.setSelectedIndex(position);

        if (null != stagingDetailDialog) {
            stagingDetailDialog = null;
        }

        // No instalment: the ratio resets to its first option, stageFee to 0 and payableAmount to
        // unitPrice rather than costPrice. Plans are then refetched for that amount.
        if (0 == position) {//选择不分期时
            payMode = "0";

            rlSfPaymentBg.setEnabled(true);
            tvSfPayment.setEnabled(true);

            tvSfPayment.setText(getString(R.string.text_0_payment));
            if (null != paymentPicker && null != paymentPicker.getAdapter()) {
                paymentPicker.getAdapter().setSelectedPosition(0);
                selectedStage = (String) paymentPicker.getAdapter().getItem(0);
            }

            stageFee = 0;
            payableAmount = unitPrice;

            updatePriceDisplay(BigDecimalUtils.formatMoneyOrRaw(unitPrice));

            requestCanFenqiInfo();
        } else {//选择分期
            payMode = "1";
            // Plan values come straight from the tapped entry, and payableAmount reuses the
            // current stageFee, so the ratio chosen earlier still applies.
            rateId = stageRates.get(position).rateId;

            stageCount = stageRates.get(position).fqqs;
            stageRateValue = stageRates.get(position).fqRate;
            serviceRate = stageRates.get(position).fwRate;

            rlSfPaymentBg.setEnabled(true);
            tvSfPayment.setEnabled(true);

            payableAmount = BigDecimalUtils.formatMoney(BigDecimalUtils.subtract2(CommonUtils.parseDoubleOrDefault(costPrice, 0), stageFee));
            updatePriceDisplay(BigDecimalUtils.formatMoneyText(stageRates.get(position).monthNeedRepay));
        }
    }


    @OnClick({R.id.rlay_address_empty, R.id.rlay_address, R.id.tv_recommend, R.id.tv_remark, R.id.tv_agree_protocol, R.id.btn_confirm, R.id.rl_sf_payment_bg, R.id.iv_order_help})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rlay_address_empty://选择收货地址
            case R.id.rlay_address://编辑原收货地址
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("shippingAddressFlag", 2);
                // The chosen address comes back through onActivityResult under request code
                // 0x0010.
                startActivityForResult(intent, 0x0010);
                break;
            case R.id.rl_sf_payment_bg:
                // The ratio picker opens unless its only option is 0.00, in which case there is
                // nothing to choose.
                if (null != paymentPicker && (paymentOptions.size() != 1 || !TextUtils.equals("0.00", paymentOptions.get(0)))) {
                    paymentPicker.show();
                }
                break;
            case R.id.tv_recommend:
                recommendDialog.show();
                break;
            case R.id.tv_remark:
                remarkDialog.show();
                break;
            case R.id.iv_order_help:
                //应还款详情
                requestRepayInfo(true);
                break;
            case R.id.btn_confirm:
                // Instalment orders pass through a confirmation dialog first; other modes submit
                // directly once an address is set.
                if (CommonUtils.isFlagYes(payMode)) {
                    confirmAndSubmit();
                } else {

                    if (TextUtils.isEmpty(addressId)) {
                        ToastUtils.getInstance().showToast(this, R.string.text_select_shipping_address);
                    } else {
                        submitOrder();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the address before showing the confirm dialog. The dialog's button dismisses it and
     * submits, and submitOrder checks the address again.
     */
    private void confirmAndSubmit() {
        if (TextUtils.isEmpty(addressId)) {
            ToastUtils.getInstance().showToast(this, R.string.text_select_shipping_address);
        } else {
            final OrderSubmitConfirmDialog orderSubmitConfirmDialog = new OrderSubmitConfirmDialog(this);
            orderSubmitConfirmDialog.show();
            orderSubmitConfirmDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderSubmitConfirmDialog.dismiss();
                    submitOrder();
                }
            });
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Sends the current shared state with the quantity fixed at 1 and the trimmed remark and
        // recommender text; the reply comes back under submitRequestCode while a loading text is
        // shown.
        if (TextUtils.isEmpty(addressId)) {
            ToastUtils.getInstance().showToast(this, R.string.text_select_shipping_address);
        } else {
            String remarkStr = tvRemark.getText().toString().trim();
            String recommendStr = tvRecommend.getText().toString().trim();

            String url = "https://shop.example/a/api/5.0/order/submit5_1";

            Map<String, String> params = new ApiParams(this).buildPlaceOrder(addressId, productId, 1,
                    payMode, rateId, stageCount, stageRateValue, serviceRate,
                    selectedStage,
                    remarkStr,
                    recommendStr
            );

            HttpUtils.requestWithLoadingText(this, url, params, this, R.string.toast_submit_order_loading, submitRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, fills the address views from the returned model and stores its id for
        // submission.
        if (requestCode == 0x0010) {//修改收货地址成功
            if (resultCode == Activity.RESULT_OK) {
                rlayAddress.setVisibility(View.VISIBLE);
                rlayAddressEmpty.setVisibility(View.GONE);
                AddressModel addressModel = (AddressModel) data.getSerializableExtra("serializableItem");

                tvName.setText(addressModel.recvrName);
                tvPhone.setText(addressModel.phoneNo);
                tvAddress.setText(addressModel.spAddr);

                addressId = addressModel.id;
            }
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // super runs first. Only ShippingAddressEvent is handled here, and an empty id clears
        // addressId so confirm refuses until a new address is chosen.
        super.onEventMainThread(event);
        if (event instanceof ShippingAddressEvent) {//订单地址选择事件
            if (TextUtils.isEmpty(((ShippingAddressEvent) event).getId())) {//没有选择地址
                addressId = "";
                rlayAddress.setVisibility(View.GONE);
                rlayAddressEmpty.setVisibility(View.VISIBLE);
            } else {
                rlayAddress.setVisibility(View.VISIBLE);
                rlayAddressEmpty.setVisibility(View.GONE);

                addressId = ((ShippingAddressEvent) event).getId();
                tvName.setText(((ShippingAddressEvent) event).getNickname());
                tvPhone.setText(((ShippingAddressEvent) event).getPhone());
                tvAddress.setText(((ShippingAddressEvent) event).getAddress());
            }
        }
    }

    /**
     * The adapter holds the activity's own stageRates list, so clearing and refilling that list
     * and then calling notifyDataSetChanged refreshes the grid. selectedIndex picks the item that
     * is drawn in red.
     */
    private class StagingAdapter extends ListLayoutAdapter<StageRateModel> {
        private int selectedIndex = 0;
        private Context context3;
        private List<StageRateModel> _stageRates;

        public StagingAdapter(Context context, List<StageRateModel> list, int layoutResId) {
            super(context, list, layoutResId);
            this.context3 = context;
            this._stageRates = list;
        }

        /**
         * Also notifies the grid, so callers need no separate refresh.
         */
        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            notifyDataSetChanged();
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void convert(GenericViewHolder holder, int position) {
            StageRateModel thisRate = _stageRates.get(position);
            setStageText(position, (TextView) holder.findView(R.id.tv_text), thisRate.fqqs, thisRate.cycDays);
        }

        /**
         * Position 0 shows its fqqs text unchanged. Elsewhere, a 30-day cycle uses the month form
         * with the count passed twice, and other cycles show the count and total days, so 3
         * periods of 15 days give 45. Unparseable numbers count as 0.
         */
        private void setStageText(int position, TextView view, String stageCount, String stageDays) {
            if (position == 0) {
                view.setText(stageCount);
            } else if (TextUtils.isEmpty(stageDays)) {
                view.setText(ConfirmOrderActivity.this.getString(R.string.text_credit_rate_stage, stageCount));
            } else {
                int count = CommonUtils.parseIntOrDefault(stageCount, 0);
                int days = CommonUtils.parseIntOrDefault(stageDays, 0);

                int total = count * days;

                if (days == 30) {
                    // 按月分期
                    view.setText(ConfirmOrderActivity.this.getString(R.string.text_credit_rate_stage_describe_1, stageCount, stageCount));
                } else {
                    // 显示期数及总天数
                    view.setText(ConfirmOrderActivity.this.getString(R.string.text_credit_rate_stage_describe, stageCount, total));
                }
            }

            // When selectedIndex is -1, the text color and background are not touched.
            if (selectedIndex != -1) {
                if (selectedIndex == position) {
                    view.setTextColor(context3.getResources().getColor(R.color.text_red_color));
                    view.setBackgroundResource(R.drawable.btn_bg_frame_red);
                } else {
                    view.setTextColor(context3.getResources().getColor(R.color.text_gray_color));
                    view.setBackgroundResource(R.drawable.btn_bg_frame_gray);
                }
            }
        }

    }
}
