/*
 * Shows one order's detail. It reads the order identifiers and status from the launching intent,
 * fetches the order info from the server, and fills the status, address, first product, remark and
 * payment views from the parsed reply. Every server reply arrives in onResponse, where the int
 * code given to each request picks the branch: 1 for the detail load, 2 for delete, 3 for cancel
 * and 4 for confirm receipt. Delete, cancel and confirm are sent only from confirmation dialogs. A
 * successful reply to any of them posts a PersonalCenterEvent and finishes with result code 19.
 * The button bar and each button's action depend on the status from the intent, not on the loaded
 * detail.
 */
package com.bradelix.activity.order;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.product.ProductPayActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.AddressModel;
import com.bradelix.model.MyOrderDetailModel;
import com.bradelix.model.MyOrderProductListModel;
import com.bradelix.model.ProductPaymentModel;
import com.bradelix.model.event.PersonalCenterEvent;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.StageRateUtils;

import java.io.IOException;
import java.util.List;

/**
 * 我的订单详情
 */
public class MyOrderDetailActivity extends BaseActivity implements HttpCallback {

    /**
     * 订单状态view
     */
    @Bind(R.id.tv_order_status) TextView tvOrderStatus;

    /**
     * 订单状态提示view
     */
    @Bind(R.id.tv_status_prompt) TextView tvStatusPrompt;

    @Bind(R.id.tv_order_process) TextView tvOrderProcess;

    @Bind(R.id.tv_order_create_time) TextView tvOrderCreateTime;

    /**
     * initView hides this row through findViewById, so its tracking click runs only if something
     * makes the row visible again.
     */
    @Bind(R.id.ll_order_process) RelativeLayout ll_order_process;

    @Bind(R.id.iv_delivery) ImageView iv_delivery;

    @Bind(R.id.tv_delivery_name) TextView tvDeliveryName;

    @Bind(R.id.tv_delivery_phone) TextView tvDeliveryPhone;

    @Bind(R.id.rl_delivery_bg) RelativeLayout rlDeliveryBg;

    /**
     * 按钮父布局
     */
    @Bind(R.id.llay_btn_bg) LinearLayout btnBgView;

    /**
     * loading和error页
     */
    @Bind(R.id.loading_content_layout) LoadFrameLayout loadingContentLayout;

    /**
     * 取消订单
     */
    @Bind(R.id.btn_cancel_order) Button btnCancelOrder;

    /**
     * 去付款
     */
    @Bind(R.id.btn_go_payment) Button btnGoPayment;

    /**
     * 选中的商品图片
     */
    @Bind(R.id.iv_lottery_product_img) ImageView ivSelectedProductImg;

    /**
     * 选中的商品名称
     */
    @Bind(R.id.tv_product_name) TextView tvSelectedProductName;

    /**
     * 选中的商品属性
     */
    @Bind(R.id.tv_product_attr) TextView tvSelectedProductAttr;

    /**
     * 选中的商品价格
     */
    @Bind(R.id.tv_selected_product_price) TextView tvSelectedProductPrice;

    /**
     * 选中的商品数量
     */
    @Bind(R.id.tv_selected_product_count) TextView tvSelectedProductCount;

    /**
     * 首期付款
     */
    @Bind(R.id.tv_sf_money) TextView tvSfMoney;

    /**
     * 余额分期付款
     */
    @Bind(R.id.tv_yg_money) TextView tvYgMoney;

    /**
     * 收货人姓名
     */
    @Bind(R.id.tv_receipt_name) TextView tvReceiptName;

    /**
     * 收货人电话
     */
    @Bind(R.id.tv_receipt_phone) TextView tvReceiptPhone;

    /**
     * 地址
     */
    @Bind(R.id.tv_receipt_address) TextView tvReceiptAddress;

    /**
     * 买家留言背景
     */
    @Bind(R.id.rl_buyer_remark_bg) RelativeLayout rlBuyerRemarkBg;

    /**
     * 买家留言
     */
    @Bind(R.id.tv_buyer_remark) TextView tvBuyerRemark;

    private double price = 0;

    /**
     * The call dialog opens only when this is non-empty, and it starts out empty.
     */
    private String deliveryPhone = "";

    private int sortType = 0;

    /**
     * Overwritten in initView by the intent extra, which is null when the extra is absent. It is
     * only forwarded to the payment screen.
     */
    private String billId = "";

    private String contractId = "";// 合同号

    /**
     * Every server request is built from this value, and it is passed on to the tracking and
     * payment screens.
     */
    private String orderId;// 订单id

    /**
     * Read once in initView. It decides which buttons show and what the cancel and pay buttons do.
     */
    private int orderStatus;// 订单状态

    /**
     * Every id bound by the ViewBinder must exist in this layout, or binding fails.
     */
    @Override public int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    @Override public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_my_order_detial);
        billId = getIntent().getStringExtra("billId");
        contractId = getIntent().getStringExtra("contractId");
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra defaults to 1, which shows the bar with the pay button and routes that
        // button to the payment screen.
        orderStatus = getIntent().getIntExtra("orderStatus", 1);
        findViewById(R.id.ll_order_process).setVisibility(View.GONE);
        // The first load shows the loading state. The reload listener on the error view repeats
        // the same request with loading shown.
        loadOrderDetail(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadOrderDetail(true);
            }
        });
    }

    /**
     * The parameters carry orderId as the order number. Request code 1 routes the reply to the
     * detail branch of onResponse, and isShowLoading is forwarded unchanged to the request helper.
     */
    private void loadOrderDetail(boolean isShowLoading) {
        HttpUtils.requestWithLayout(this, "https://backend.example/a/api/4.0/order/info",
                new ApiParams(this).buildOrderNumber(orderId), this, loadingContentLayout,
                isShowLoading, 1);
    }

    /**
     * reponseCode is the code given when the request was sent, not an HTTP status. Any exception
     * while handling a reply is caught below, so the views keep whatever was set before the
     * exception.
     */
    @Override public void onResponse(String string, int reponseCode) {
        try {
            switch (reponseCode) {
                case 1: // 订单详情
                    // A missing "result" key yields the empty default, which is treated like an
                    // empty result and shows the error view instead of the content.
                    String result = JsonUtils.getString(string, "result", "");
                    if (TextUtils.isEmpty(result)) {
                        showLoadError();
                        return;
                    }
                    // fastjson parses the nested result string into the detail model, and a null
                    // model is also treated as a load failure.
                    MyOrderDetailModel detailModel =
                            JSON.parseObject(result, MyOrderDetailModel.class);
                    if (null == detailModel) {
                        showLoadError();
                        return;
                    }
                    tvOrderStatus.setText(detailModel.orderStateLabel);
                    AddressModel addressInfo = detailModel.addressInfo;
                    // Without addressInfo, the receiver name, phone and address views keep their
                    // layout text.
                    if (null != addressInfo) {
                        tvReceiptName.setText(getString(R.string.text_order_detail_receipt_name,
                                addressInfo.recvrName));
                        tvReceiptPhone.setText(getString(R.string.text_order_detail_receipt_phone,
                                addressInfo.phoneNo));
                        // The two address parts are joined with no separator, for example "A" and
                        // "B" become "AB".
                        tvReceiptAddress
                                .setText(addressInfo.addrName + addressInfo.addr);
                    }
                    tvStatusPrompt.setText(getString(R.string.text_order_code, detailModel.orderCode));
                    List<MyOrderProductListModel> orderProductListModel = detailModel.productList;
                    // Only the first product is shown, even when the list holds several.
                    if (null != orderProductListModel && orderProductListModel.size() > 0) {
                        CommonUtils.loadImage(this, ivSelectedProductImg, orderProductListModel.get(0).produtPic, R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);
                        tvSelectedProductName
                                .setText(orderProductListModel.get(0).productName);
                        tvSelectedProductAttr.setText(
                                getString(R.string.text_order_format, orderProductListModel.get(0).skuAttr));
                        tvSelectedProductPrice.setText(getString(R.string.amount_unit,
                                BigDecimalUtils.formatMoneyRounded(orderProductListModel.get(0).priceTag)));
                        // The quantity gets an "x" prefix, so an amount of 2 shows as "x2".
                        tvSelectedProductCount.setText("x"+(String.valueOf(orderProductListModel.get(0).amount)));
                    }
                    // The remark row is shown only for a non-empty remark and hidden otherwise, so
                    // an earlier state is always overwritten.
                    if (!TextUtils.isEmpty(detailModel.remarks)) {
                        rlBuyerRemarkBg.setVisibility(View.VISIBLE);
                        tvBuyerRemark.setText(detailModel.remarks);
                    } else {
                        rlBuyerRemarkBg.setVisibility(View.GONE);
                    }
                    ProductPaymentModel productPaymentModel = detailModel.paymentInfo;
                    if (null != productPaymentModel) {
                        // isCredit decides between the installment texts and the two fixed
                        // non-installment texts.
                        if (CommonUtils.isFlagYes(productPaymentModel.isCredit)) { // 分期
                            tvSfMoney.setText(Html.fromHtml(getString(
                                    R.string.text_order_detial_sf_money,
                                    BigDecimalUtils.formatMoneyRounded(productPaymentModel.advPayment))));
                            double ygMoney = productPaymentModel.installment;
                            // An unparseable or missing count falls back to 1 month. Rate and tips
                            // fall back to 0.0 on the next lines.
                            int ygMonth =
                                    CommonUtils.parseIntOrDefault(productPaymentModel.installmentCount, 1);
                            double rateDouble =
                                    CommonUtils.parseDoubleOrDefault(productPaymentModel.installmentRate, 0.0);
                            double ygpFloat;
                            ygpFloat = CommonUtils.parseDoubleOrDefault(productPaymentModel.installmentTips, 0.0);
                            // The monthly label and the text computed by StageRateUtils are joined
                            // first and then parsed as HTML together, so markup in either part
                            // takes effect.
                            tvYgMoney.setText(Html.fromHtml(getResources()
                                    .getString(R.string.text_order_month_pay_text1)
                                    + StageRateUtils.getMonthlyPayText(this, ygMoney, ygMonth, rateDouble, ygpFloat)));
                        } else {
                            tvSfMoney.setText(Html.fromHtml(getString(
                                    R.string.text_order_detial_sf_not_stage)));
                            tvYgMoney.setText(Html.fromHtml(getString(
                                    R.string.text_order_detial_yg_not_stage)));
                        }
                    }
                    // Buttons are set up only after a detail reply has been parsed successfully.
                    updateButtonVisibility();
                    break;
                // Code 2 comes only from showConfirmDialog(2), after the user confirms deletion.
                case 2: // 删除订单
                    ToastUtils.getInstance()
                            .showToast(MyOrderDetailActivity.this, R.string.toast_delete_order_success);
                    finishWithResult();
                    break;
                case 3: // 取消订单
                    ToastUtils.getInstance()
                            .showToast(MyOrderDetailActivity.this, R.string.toast_cancel_order_success);
                    finishWithResult();
                    break;
                // Confirming receipt finishes without a toast, unlike delete and cancel.
                case 4: // 确认收货
                    finishWithResult();
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override public void onFailure(Request call, IOException e, int reponseCode) {

    }

    private void showLoadError() {
        // Guards against the layout field being null, for example after unbind has cleared it.
        if (null != loadingContentLayout) {
            loadingContentLayout.showErrorView();
        }
    }

    /**
     * Posts the event first so subscribers can refresh. It then returns the launching intent
     * itself with result code 19 and closes the screen.
     */
    private void finishWithResult() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PersonalCenterEvent());
        Intent intent = getIntent();
        // Writes the extra back with -1 as its default, so the result always carries a position,
        // for example -1 when the caller sent none.
        intent.putExtra("orderPosition", getIntent().getIntExtra("orderPosition", -1));
        intent.putExtra("currentPager", getIntent().getIntExtra("currentPager", -1));
        setResult(19, intent);
        finish();
    }

    /**
     * Status 1 shows the button bar with only pay, status 3 with only confirm receipt (the cancel
     * button inside it is hidden). Every other status hides the whole bar.
     */
    private void updateButtonVisibility() {
        // orderStatus never changes after initView, so the relabelling in case 3 is never undone.
        switch (orderStatus) {
            case 1:
                btnBgView.setVisibility(View.VISIBLE);
                btnCancelOrder.setVisibility(View.GONE);
                break;
            case 3:
                btnBgView.setVisibility(View.VISIBLE);
                btnCancelOrder.setVisibility(View.GONE);
                btnGoPayment.setText(R.string.btn_text_sure_receiving);
                break;
            default:
                btnBgView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The ViewBinder installs click listeners for these same four ids, and each call lands here
     * with the tapped view.
     */
    @OnClick({ R.id.ll_order_process, R.id.iv_delivery_phone, R.id.btn_cancel_order, R.id.btn_go_payment }) public void onClickEvent(
            View view) {
        switch (view.getId()) {
            // 查看物流
            case R.id.ll_order_process:
                Intent intent = new Intent(MyOrderDetailActivity.this, MyOrderTrackActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderStatus", orderStatus);
                startActivity(intent);
                break;
            // 配送员电话
            case R.id.iv_delivery_phone:
                // With an empty number nothing happens. Otherwise the formatted number is shown,
                // and the call is placed only from the positive button.
                if (!TextUtils.isEmpty(deliveryPhone)) {
                    final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
                    dialog.setMessage(CommonUtils.formatPhoneNumber(deliveryPhone))
                            .setPositiveButton(getResources().getString(R.string.btn_call_phone),
                                    new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            dialog.dismiss();
                                            ActivityUtils.callPhone(MyOrderDetailActivity.this, deliveryPhone);
                                        }
                                    }).setNegativeButton(
                            getResources().getString(R.string.btn_cancel),
                            new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }
                break;
            // 取消订单
            case R.id.btn_cancel_order:
                // Status 1 cancels the order (code 3) and status 0 deletes it (code 2). Any other
                // status ignores the tap.
                if (orderStatus == 1) {
                    showConfirmDialog(3);
                } else if (orderStatus == 0) {
                    showConfirmDialog(2);
                }
                break;
            // 去支付跳转到收银台
            case R.id.btn_go_payment:
                // The two checks below test distinct statuses, so at most one runs. Status 1 opens
                // the payment screen with the order's identifiers, counter flag 1 and token type
                // 8.
                if(orderStatus == 1){
                    //去支付
                    Intent skuIntent = new Intent(MyOrderDetailActivity.this, ProductPayActivity.class);
                    skuIntent.putExtra("counterFlag", 1);
                    skuIntent.putExtra("orderId", orderId);
                    skuIntent.putExtra("contractId", contractId);
                    skuIntent.putExtra("billId", billId);
                    skuIntent.putExtra("tokenType", 8);
                    startActivity(skuIntent);
                }
                // Status 3 asks for confirmation and only then sends the confirm request.
                if(orderStatus == 3){
                    final MaterialDialogBuilder dialog1 = new MaterialDialogBuilder(this);
                    dialog1.setMessage(getResources().getString(R.string.prompt_sure_receipt_order))
                            .setPositiveButton(getResources().getString(R.string.btn_sure),
                                    new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            dialog1.dismiss();
                                            // Request code 4 routes the reply to the
                                            // confirm-receipt branch, which finishes the screen.
                                            HttpUtils.requestWithDialogFlag(MyOrderDetailActivity.this, "https://backend.example/a/app/confirmOrder", new ApiParams(MyOrderDetailActivity.this).buildMemberOrder(orderId), MyOrderDetailActivity.this, true, 4);
                                        }
                                    }).setNegativeButton(
                            getResources().getString(R.string.btn_cancel),
                            new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    dialog1.dismiss();
                                }
                            });
                    dialog1.show();
                }

                break;
        }
    }


    /**
     * 显示确认对话框（2：删除订单，3：取消订单）
     */
    private void showConfirmDialog(final int cid) {
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
        dialog.setMessage(cid == 2 ? getResources().getString(
                R.string.prompt_sure_delete_order) : getResources().getString(
                R.string.prompt_sure_cancel_order))
                .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                        HttpUtils.requestWithDialogFlag(MyOrderDetailActivity.this, cid == 2
                                        ? "https://backend.example/a/app/delOrder" :
                                        "https://backend.example/a/app/cancelOrder", cid == 2
                                        ? new ApiParams(MyOrderDetailActivity.this).buildOrderId(orderId) : new ApiParams(
                                        MyOrderDetailActivity.this).buildOrderCode(orderId),
                                MyOrderDetailActivity.this, true, cid);
                    }
                }).setNegativeButton(getResources().getString(R.string.btn_cancel),
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request code 21 and result 22 is handled. The 22 is passed back to this
        // screen's caller and the screen closes, and any other result is ignored.
        if (requestCode == 21
                && resultCode == 22) {
            setResult(22, getIntent());
            finish();
        }
    }
}
