/*
 * Runs the order payment screen: it loads an order, shows its amounts, and takes payment through
 * Alipay or WeChat, with a credit instalment section when the order allows credit. initView reads
 * order and contract ids from the intent, fills the pay rows and coupon list, then starts the
 * order request. Responses arrive in onResponse keyed by request code: the order response can
 * chain the credit request, and that can chain the token request, each one updating shared fields
 * that later drive payment. Alipay success goes through onPaySuccess to a success or contract
 * page. Back and the title back button ask through a dialog before leaving.
 */
package com.bradelix.activity.product;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.CustomListView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.activity.order.MyOrderActivity;
import com.bradelix.adapter.ChooseCouponAdapter;
import com.bradelix.model.ChooseCouponModel;
import com.bradelix.model.CreditInfoModel;
import com.bradelix.model.MyOrderDetailModel;
import com.bradelix.model.ProductPaymentModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.pay.AlipayPayManager;
import com.bradelix.view.OrderPayOtherView;
import com.bradelix.view.OrderPayStyleView;
import com.bradelix.wxapi.WXPayManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

/**
 * <p>
 * Description:订单支付页面
 * </p>
 */
public class ProductPayActivity extends BaseActivity implements HttpCallback {
    /**
     * Request codes passed to HttpUtils and handed back to onResponse and onFailure; they only
     * need to differ from one another.
     */
    private static final int ORDER_INFO = 0x01;
    private static final int CREDIT_INFO = 0x03;
    private static final int TOKEN_CODE = 0X04;

    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    // 订单总金额
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    // 我的信用
    @Bind(R.id.pay_my_credit)
    OrderPayStyleView payMyCredit;
    // 我的余额
    @Bind(R.id.pay_my_balance)
    OrderPayStyleView payMyBalance;
    // 微信
    @Bind(R.id.pay_wechat)
    OrderPayOtherView payWechat;
    // 支付宝
    @Bind(R.id.pay_alipay)
    OrderPayOtherView payAlipay;

    @Bind(R.id.tv_favorable)
    TextView tvFavorable;
    @Bind(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @Bind(R.id.tv_coupon_selected)
    TextView tvCouponSelected;
    @Bind(R.id.iv_down)
    ImageView ivDown;
    @Bind(R.id.rl_favorable)
    RelativeLayout rlFavorable;
    // 优惠券列表
    @Bind(R.id.lv_coupon)
    CustomListView lvCoupon;
    // 优惠券列表容器
    @Bind(R.id.ell_choose_coupon)
    ExpandableLinearLayout ellChooseCoupon;
    // 分期付款金额
    @Bind(R.id.tv_credit_payment)
    TextView tvCreditPayment;
    // 信用支付按钮
    @Bind(R.id.btn_credit_pay)
    Button btnCreditPay;
    // 信用约定数据容器
    @Bind(R.id.ell_credit)
    ExpandableLinearLayout ellCredit;
    // 首付款
    @Bind(R.id.tv_firstPay_Money)
    TextView tvFirstPayMoney;
    @Bind(R.id.tv_stage_money)
    TextView tvStageMoney;
    /** 分期付款布局 */
    @Bind(R.id.ll_credit_pay)
    LinearLayout llCreditPay;

    /**
     * Read from the intent; values 7 and 8 make the credit response also fetch a user token.
     */
    private int tokenType;

    // 剩余信用额度
    private double availableCredit;
    // 总金额
    private double amountPayable;
    // 已选中优惠券的优惠码
    private String couponId = "";
    // 商品订单号
    private String orderId = "";
    // 信用支付 "1是" "0否"
    private String isCredit = "0";
    // 首付款标记, 1:需支付首付款, 0:无首付款
    private int advanceFlag = 0;
    // 信用约定-信用权益ID
    private String billId = "";
    // 信用约定模版ID
    private String contractId = "";
    // 信用约定ID
    private String contractToken = "";
    // 首付款金额
    private double advancePayment;
    // 分期支付金额
    private double installmentAmount;
    // 总期数
    private int installmentCount;
    // 分期费率
    private double installmentRate;
    // 优惠券列表
    private List<ChooseCouponModel> couponList = new ArrayList<>();
    // 优惠券数组适配器
    private ChooseCouponAdapter couponAdapter;
    /**
     * Order code from the order response; the WeChat path stores it in preferences.
     */
    private String orderCode = "";
    /**
     * Set once content is first shown and never cleared, it stops a later non-credit failure from
     * replacing visible content with the error view.
     */
    private boolean pageShown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_bradelix_bar);
        setRightVisible(false);

        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, so a missing extra replaces the
        // empty-string defaults of these fields with null.
        tokenType = intent.getIntExtra("tokenType", 0);
        orderId = intent.getStringExtra("orderId");
        billId = intent.getStringExtra("billId");
        contractId = getIntent().getStringExtra("contractId");
        contractToken = getIntent().getStringExtra("contractToken");

        // Both setups must run before loadOrderInfo, because the order response overwrites values
        // that buildCouponList seeds, such as installmentAmount.
        initPayStyles();
        initCouponList();

        loadOrderInfo();
        // The reload listener reruns only the order request; the credit and token requests follow
        // from its response.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadOrderInfo();
            }
        });
    }

    /**
     * Builds the coupon rows and makes them single-choice: a tap clears every isChecked flag and
     * sets only the tapped row, then refreshes the adapter.
     */
    private void initCouponList() {
        couponList = buildCouponList();
        couponAdapter = new ChooseCouponAdapter(this, couponList);
        lvCoupon.setAdapter(couponAdapter);
        lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (ChooseCouponModel couponModel : couponList) {
                    couponModel.isChecked = false;
                }
                couponList.get(position).isChecked = true;
                couponAdapter.notifyDataSetChanged();
                tvCouponSelected.setText(couponList.get(position).yhqname);
                // Row 0 is the built-in no-coupon entry. Choosing it resets the instalment amount
                // to the full payable total, e.g. amountPayable 1200 shows 1200 formatted. Any
                // other row records its id as couponId and leaves the amount unchanged.
                if (position == 0) { // 分期付款金额=总金额
                    installmentAmount = amountPayable;
                    tvCreditPayment.setText(BigDecimalUtils.formatMoney(installmentAmount));
                }
                else {
                    couponId = couponList.get(position).id;
                }
            }
        });
    }

    /**
     * Returns a new list whose first entry is the no-coupon text, checked by default, followed by
     * two more rows. It also sets the selected label, the coupon count text and a starting
     * instalment amount of 1000, which the order response later replaces.
     */
    private List<ChooseCouponModel> buildCouponList() {
        List<ChooseCouponModel> couponList = new ArrayList<>();
        ChooseCouponModel couponModel = new ChooseCouponModel("", "", getResources().getString(R.string.text_credit_disuse_coupon), true);
        couponList.add(couponModel);

        couponModel = new ChooseCouponModel("", "", "测试1", false);
        couponList.add(couponModel);

        couponModel = new ChooseCouponModel("", "", "测试2", false);
        couponList.add(couponModel);

        tvCouponSelected.setText(couponList.get(0).yhqname); // 默认第一条优惠券(不使用优惠券)
        installmentAmount = 1000; // 分期支付金额
        tvCouponNum.setText(Html.fromHtml(getString(R.string.text_credit_coupon_num, "2")));
        tvCreditPayment.setText(BigDecimalUtils.formatMoney(installmentAmount)); // 分期付款

        return couponList;
    }

    /**
     * Shows the loading view first, so the page stays in that state until a response or failure
     * moves it to content or error.
     */
    private void loadOrderInfo() {
        showLoading();
        String url = "https://shop-api.example/a/api/4.0/order/info";
        HttpUtils.requestNoDialog(this, url, new ApiParams(this).buildOrderNumber(orderId), this, ORDER_INFO);
    }

    // 我的信用
    private void loadCreditInfo() {
        String url = "https://credit-api.example:8080/xinyong/f/app/xy20CreditInfo2";
        HttpUtils.requestNoDialog(this, url, new ApiParams(this).buildUserId(), this, CREDIT_INFO);
    }

    /**
     * Single handler for all three requests, told apart by requestCode. Any exception thrown while
     * parsing or updating views is caught here and turns the page into the error view, including
     * during the token step.
     */
    @Override
    public void onResponse(String resultCode, int requestCode) {
        try {
            if (requestCode == ORDER_INFO) {
                String result = JsonUtils.getString(resultCode, "result", "");
                // An empty result, a null parsed model or a missing paymentInfo each show the
                // error view and leave the rest of the state untouched.
                if (TextUtils.isEmpty(result)) {
                    showError();
                    return;
                }
                MyOrderDetailModel orderDetailModel = JSON.parseObject(result, MyOrderDetailModel.class);
                if (orderDetailModel == null) {
                    showError();
                    return;
                }
                ProductPaymentModel paymentInfo = orderDetailModel.paymentInfo;
                if (paymentInfo == null) {
                    showError();
                    return;
                }

                // These fields feed the credit check and the payment calls; installmentCount and
                // installmentRate fall back to 0 when their strings do not parse.
                orderCode = orderDetailModel.orderCode;
                amountPayable = paymentInfo.amountPayable;
                advancePayment = paymentInfo.advPayment;
                installmentAmount = paymentInfo.installment;
                isCredit = paymentInfo.isCredit;
                installmentCount = CommonUtils.parseIntOrDefault(paymentInfo.installmentCount, 0);
                installmentRate = CommonUtils.parseDoubleOrDefault(paymentInfo.installmentRate, 0.0);

                tvTotalMoney.setText(getString(R.string.text_order_total_money, BigDecimalUtils.formatMoney(amountPayable)));

                // With credit enabled the loading view stays up until the credit response or
                // failure arrives; otherwise content is shown now and the credit section is
                // hidden.
                if (CommonUtils.isFlagYes(isCredit)) { // 信用支付已开启
                    loadCreditInfo();
                }
                else {
                    hideLoading();
                    llCreditPay.setVisibility(View.GONE);
                    tvFirstPayMoney.setText(getResources().getString(R.string.text_order_select_pay_style));
                }
            }

            else if (requestCode == CREDIT_INFO) {
                // Content is shown before the credit result is checked, so an empty or unparsable
                // credit result still leaves the page usable with credit defaults.
                hideLoading();
                // The token request starts before the credit result is read, so it runs whatever
                // that result contains.
                if (tokenType == 7 || tokenType == 8) {
                    loadUserToken();
                }
                String result = JsonUtils.getString(resultCode, "result", "");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CreditInfoModel creditInfo = JSON.parseObject(result, CreditInfoModel.class);
                if (creditInfo == null) {
                    return;
                }
                // 可用金额, 可用额度
                if (!TextUtils.isEmpty(creditInfo.canUseMoney)) {
                    availableCredit = CommonUtils.parseDoubleOrDefault(creditInfo.canUseMoney, 0.0);
                }
                else {
                    availableCredit = 0.0;
                }
                payMyCredit.setPayDescText(getString(R.string.text_order_available_ed, BigDecimalUtils.formatMoney(availableCredit)));

                // Only "0" and "1" change the credit section; any other non-empty isCredit leaves
                // it as laid out.
                if (!TextUtils.isEmpty(isCredit)) {
                    if ("0".equals(isCredit)) {
                        llCreditPay.setVisibility(View.GONE);
                        tvFirstPayMoney.setText(getResources().getString(R.string.text_order_select_pay_style));
                    }
                    else if ("1".equals(isCredit)) {
                        llCreditPay.setVisibility(View.VISIBLE);
                        tvFirstPayMoney.setTextColor(getResources().getColor(R.color.text_red_color));
                        tvStageMoney.setTextColor(getResources().getColor(R.color.text_red_color));
                        // 信用余额不足
                        if (BigDecimalUtils.subtract2(availableCredit, installmentAmount) < 0) {
                            payAlipay.setEnabledClick(false);
                            payWechat.setEnabledClick(false);
                            if (advancePayment > 0) {
                                tvStageMoney.setText(getString(R.string.text_pay_explain_4));
                            }
                            else {
                                tvStageMoney.setText(getString(R.string.text_pay_explain_1));
                            }
                        }
                        else if (advancePayment > 0) {
                            advanceFlag = 1;
                            payAlipay.setEnabledClick(true);
                            payWechat.setEnabledClick(true);
                            tvStageMoney.setText(getString(R.string.text_pay_explain_3, BigDecimalUtils.formatMoney(advancePayment), String.valueOf(installmentCount)));
                        }
                        else {
                            advanceFlag = 0;
                            payAlipay.setEnabledClick(false);
                            payWechat.setEnabledClick(false);
                            tvStageMoney.setText(getString(R.string.text_pay_explain_2, String.valueOf(installmentCount)));
                        }
                        // The down payment line is filled in all three credit cases above, even
                        // when the amount is zero.
                        tvFirstPayMoney.setText(getString(R.string.text_order_pay_first_pay_money, BigDecimalUtils.formatMoney(advancePayment)));
                    }
                }
            }
            else if (requestCode == TOKEN_CODE) {
                String result = JsonUtils.getString(resultCode, "result", "");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Stores the token from the nested result object; it is later passed to the
                // contract page and WeChat preferences.
                contractToken = JsonUtils.getString(result, "token", "");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    private void loadUserToken() {
        String url = "https://credit-api.example:8080/xinyong/f/app/5_0/toGetUserToken50";
        HttpUtils.requestWithDialogFlag(this, url, new ApiParams(this).buildUserIdKey(), this, false, TOKEN_CODE);
    }

    /**
     * Failures of the credit request only reveal the content with credit defaults, token failures
     * are ignored, and other failures show the error view only while the page has not yet been
     * shown.
     */
    @Override
    public void onFailure(Request call, final IOException e, int requestCode) {
        if (requestCode == CREDIT_INFO) {
            hideLoading();
        }
        else if (requestCode != TOKEN_CODE && !pageShown) {
            showError();
        }
    }

    @OnClick({R.id.pay_alipay,
            R.id.pay_wechat,
            R.id.rl_favorable,
            R.id.btn_credit_pay,
            R.id.pay_my_credit,
            R.id.pay_my_balance})
    public void onClickEvent(View view) {
        // Only the coupon row and the two third-party rows have cases here; the other annotated
        // ids reach this switch and do nothing.
        switch (view.getId()) {
            case R.id.rl_favorable: // 优惠券
                // The arrow icon follows the coupon list state: down when collapsed, up when
                // expanded.
                if (ellChooseCoupon.isExpanded()) {
                    ellChooseCoupon.collapse();
                    ivDown.setImageResource(R.mipmap.icon_arrow_down);
                }
                else {
                    ellChooseCoupon.expand();
                    ivDown.setImageResource(R.mipmap.icon_arrow_up);
                }
                break;
            case R.id.pay_alipay: // 支付宝
                payWithAlipay();
                break;
            case R.id.pay_wechat: // 微信
                payWithWechat();
                break;
        }
    }

    /**
     * These three helpers check for null because the layout field is null before bind and after
     * unbind.
     */
    private void showError() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    /**
     * Marks the page as shown before switching views, so onFailure stops replacing content with
     * the error view.
     */
    private void hideLoading() {
        pageShown = true;
        if (loadingContentLayout != null) {
            loadingContentLayout.showContent();
        }
    }

    private void showLoading() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showLoadingView();
        }
    }

    /**
     * Icon and title arrays are read by index 0 and 1, so each string array resource needs at
     * least two entries in the same credit/balance and Alipay/WeChat order as the icon arrays.
     */
    private void initPayStyles() {
        Integer[] payStyleIcon = new Integer[]{
                R.mipmap.icon_order_pay_credit_normal, R.mipmap.icon_order_pay_balance_normal};

        String[] payStyleTitle = getResources().getStringArray(R.array.order_pay_style_title);

        Integer[] otherPayIcon = new Integer[]{
                R.drawable.icon_pay_ali_selector, R.drawable.icon_pay_wechat_selector
        };
        String[] otherPayTitle = getResources().getStringArray(R.array.order_other_pay_title);

        String[] otherPayDesc = getResources().getStringArray(R.array.order_other_pay_desc);

        // The credit row starts at 0.00 until the credit response replaces its description with
        // the real available amount.
        payMyCredit.setPayInfo(payStyleIcon[0], payStyleTitle[0], R.string.text_order_available_ed, 0.00);
        payMyBalance.setPayInfo(payStyleIcon[1], payStyleTitle[1], R.string.text_order_available_ye, 850.30);

        // The credit row shows no button and is not clickable itself, so it only displays the
        // available credit.
        payMyCredit.setBtVisible(false);
        payMyCredit.setClickable(false);

        payAlipay.setItemInfo(otherPayIcon[0], otherPayTitle[0], otherPayDesc[0]);
        payWechat.setItemInfo(otherPayIcon[1], otherPayTitle[1], otherPayDesc[1]);

        payMyBalance.setBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.getInstance().showToast(ProductPayActivity.this, "余额");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showGiveUpDialog(getIntent().getIntExtra("counterFlag", 2));
                break;
        }
    }

    /**
     * 标题栏 返回键 & 物理按键 返回
     *
     * @param counterFlag 为1时直接关闭页面, 否则跳转到订单列表
     */
    private void showGiveUpDialog(int counterFlag) {
        // Confirmation before leaving the page. Confirming with counterFlag 1 just closes this
        // activity; any other value opens the order list with fixed extras and then closes. Cancel
        // only dismisses the dialog.
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);

        dialog.setMessage(R.string.prompt_giveup_pay)
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (counterFlag == 1) {
                            finish();
                        }
                        else {
                            Intent mIntent = new Intent(new Intent(ProductPayActivity.this, MyOrderActivity.class));
                            mIntent.putExtra("typeFlag", 0);
                            mIntent.putExtra("counterFlag", 2);
                            mIntent.putExtra("swipeFlag", 1);
                            startActivity(mIntent);
                            finish();
                        }
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    // 物理按键 返回
    @Override
    public void onBackPressed() {
        showGiveUpDialog(getIntent().getIntExtra("counterFlag", 2));
    }

    /**
     * Starts Alipay for orderId; only the success callback acts, so cancel, failure and pending
     * leave the user on this page.
     */
    private void payWithAlipay() {
        new AlipayPayManager(this).payOrder("https://shop-api.example/a/api/5.0/pay/alipayCreate",
                orderId, R.string.toast_getting_prepayid, new AlipayPayManager.PayCallback() {
                    @Override
                    public void onSuccess() {
                        onPaySuccess();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailure(int errorStringId) {

                    }

                    @Override
                    public void onPending() {
                    }
                });
    }

    /**
     * isCredit "0" means a plain purchase: a toast, the success page, then this activity finishes.
     * TextUtils.equals also treats a null isCredit as not "0", so null, "1" and other values open
     * the contract page with the order and contract ids, and this activity stays open.
     */
    private void onPaySuccess() {
        if (TextUtils.equals("0", isCredit)) {
            ToastUtils.getInstance().showToastRes(this, R.string.toast_buy_success);
            Intent intent = new Intent(this, ProductPaySuccessActivity.class);
            if (advanceFlag == 0 && "1".equals(isCredit)) {
                intent.putExtra("typeFlag", 1);
            }
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
        }
        else {
            Intent intent = new Intent(this, ProductContractActivity.class);
            intent.putExtra("resultType", 1);
            intent.putExtra("orderId", orderId);
            intent.putExtra("billId", billId);
            intent.putExtra("contractId", contractId);
            intent.putExtra("contractToken", contractToken);
            startActivity(intent);
        }
    }

    /**
     * Writes the WeChat recharge flag, bill and contract ids, token, credit flag and order code to
     * preferences before starting the payment, so they are stored before WXPayManager runs.
     */
    private void payWithWechat() {
        PreferenceHelper.getInstance(this)
                .putInt("weixinRecharge", 1)
                .putString("spXfBillId", billId)
                .putString("spContractId", contractId)
                .putString("spContractToken", contractToken)
                .putString("spIsCredit", isCredit)
                .putString("productOrderNum", orderCode);
        new WXPayManager(this).startPay(orderId, "https://shop-api.example/a/api/5.0/pay/unifyAPI", R.string.toast_getting_prepayid);
    }
}
