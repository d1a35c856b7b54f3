/*
 * Renders one row per order in the user's order list and wires each row's buttons to order
 * actions. convert reads the order's payment, product and contract data, derives a numeric status,
 * and sets the date, status label, first product and payment text. It then shows or hides buttons
 * by status, advance payment and whether a contract id exists. The detail, pay and track buttons
 * open other screens directly. The view contract, re-sign and confirm contract buttons send a
 * request whose reply goes to an OrderActionCallback, which branches on the request's action flag
 * to open a contract screen or update the shared order list.
 */
package com.bradelix.adapter;

import okhttp3.Request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.credit.ConfirmContractActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.activity.order.MyOrderDetailActivity;
import com.bradelix.activity.order.MyOrderTrackActivity;
import com.bradelix.activity.product.ProductPayActivity;
import com.bradelix.model.AddressModel;
import com.bradelix.model.DataDictionary;
import com.bradelix.model.MyOrderListModel.OrderListItemModel;
import com.bradelix.model.MyOrderProductListModel;
import com.bradelix.model.ProductPaymentModel;
import com.bradelix.model.event.PersonalCenterEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.StageRateUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * 我的订单列表适配器
 */
public class MyOrderListAdapter extends ListLayoutAdapter<OrderListItemModel> {

    /**
     * Passed to the status label lookup each time a row is drawn; it stays null until
     * setDictionaryList is called.
     */
    private List<DataDictionary> dictionaryList;

    private Context context = null;
    private List<OrderListItemModel> orderList = null;
    /**
     * Filter of the list being shown. OrderActionCallback reads it on a cancel reply (flag 2):
     * with 1 the order is dropped from the list, otherwise it stays with status 0.
     */
    private int orderFilter = 0;
    /**
     * Handed to the row-click listener, which sends it as the currentPager extra to the detail
     * screen.
     */
    private int currentPage = 0;

    public MyOrderListAdapter(Context context, List<OrderListItemModel> objects, int resId, int filter, int pager) {
        super(context, objects, resId);

        this.context = context;
        this.orderList = objects;
        this.orderFilter = filter;
        this.currentPage = pager;
    }

    @Override
    protected void convert(GenericViewHolder viewHolder, int position) {
        // The same list backs the base class and every OrderActionCallback, which remove or
        // replace entries in it after a reply.
        OrderListItemModel itemModel = orderList.get(position);

        // 订单信息
        TextView tvOrderDate = (TextView) viewHolder.findView(R.id.tv_order_date);
        TextView tvOrderStatus = (TextView) viewHolder.findView(R.id.tv_order_status);
        TextView tvOrderAmount = (TextView) viewHolder.findView(R.id.tv_order_amount);

        // 商品信息
        ImageView ivProductImg = (ImageView) viewHolder.findView(R.id.iv_product_img);
        TextView tvProductName = (TextView) viewHolder.findView(R.id.tv_product_name);
        TextView tvProductAttr = (TextView) viewHolder.findView(R.id.tv_product_attr);
        TextView tvProductPrice = (TextView) viewHolder.findView(R.id.tv_product_price);
        TextView tvProductCount = (TextView) viewHolder.findView(R.id.tv_product_count);

        // 菜单按钮
        Button btnOrderDetail = (Button) viewHolder.findView(R.id.btn_order_1);
        Button btnOrderTrack = (Button) viewHolder.findView(R.id.btn_order_2);
        Button btnOrderOther = (Button) viewHolder.findView(R.id.btn_order_3);
        Button btnOrderSign = (Button) viewHolder.findView(R.id.btn_sign_again);
        Button btnLookContract = (Button) viewHolder.findView(R.id.btn_look_contract);
        Button btnConfirmContract = (Button) viewHolder.findView(R.id.btn_confirm);

        // 容器布局
        View itemView = viewHolder.getRootView();

        // 获取订单模型数据
        ProductPaymentModel proPayInfo = itemModel.paymentInfo;
        // Only the first product of this list is ever shown.
        List<MyOrderProductListModel> proListInfo = itemModel.productList;
        AddressModel addressModel = itemModel.addressInfo;

        // Rows without payment info take the else branch, which clears the texts and hides most
        // buttons so that a recycled row shows nothing from a previous order.
        if (itemModel != null && proPayInfo != null) {
            // 预付金额, 订单状态及状态文字
            double orderAmount = proPayInfo.advPayment;
            // orderStat is turned into text and parsed back, with 1 passed as the default value;
            // stat then drives the status label and which buttons appear.
            int stat = CommonUtils.parseIntOrDefault(String.valueOf(itemModel.orderStat), 1);
            // This is a dictionary label that also receives the advance payment; when it comes
            // back empty, the fixed label for stat is shown instead.
            String statStr = CommonUtils.getPaymentLabel(dictionaryList, orderAmount, proPayInfo, String.valueOf(stat));
            // 订单更新日期 、状态
            tvOrderDate.setText(context.getString(R.string.text_order_update,
                    DateUtils.formatDate(itemModel.updateDate, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm")));
            tvOrderStatus.setText(TextUtils.isEmpty(statStr) ?
                    CommonUtils.getOrderStatusLabel(context, String.valueOf(stat)) : statStr);

            // 商品说明
            if (proListInfo != null && proListInfo.size() > 0) {
                // The first product fills the row even when the order holds several, and the count
                // view is hidden.
                CommonUtils.loadImage(context, ivProductImg, proListInfo.get(0).produtPic,
                        R.mipmap.icon_placeholder_06,
                        R.mipmap.icon_placeholder_06);
                tvProductName.setText(proListInfo.get(0).productName);
                tvProductAttr.setText(context.getString(R.string.text_order_format, proListInfo.get(0).skuAttr));
                tvProductPrice.setText(context.getString(R.string.text_order_amount,
                        BigDecimalUtils.formatMoneyRounded(proListInfo.get(0).priceTag)));
                tvProductCount.setVisibility(View.INVISIBLE);
            } else {
                // Resets the product views so a recycled row does not keep the previous order's
                // product.
                ivProductImg.setImageResource(R.mipmap.icon_placeholder_06);
                tvProductName.setText("");
                tvProductAttr.setText("");
                tvProductPrice.setText("");
            }

            // 1.全款支付类型, 2.含分期类型
            if (CommonUtils.isFlagYes(proPayInfo.isCredit)) {
                // Installment orders show a fixed prefix followed by monthly text built from the
                // amount per period, the period count (default 1), and the rate and
                // installmentTips values (both default 0), all parsed as HTML.
                double paymentMonth = proPayInfo.installment;
                int installmentCount = CommonUtils.parseIntOrDefault(proPayInfo.installmentCount, 1);
                double installmentRate = CommonUtils.parseDoubleOrDefault(proPayInfo.installmentRate, 0);
                double installmentTips = CommonUtils.parseDoubleOrDefault(proPayInfo.installmentTips, 0);
                tvOrderAmount.setText(Html.fromHtml(context.getResources().
                        getString(R.string.text_order_month_pay_text2) +
                        StageRateUtils.getMonthlyPayText(context, paymentMonth, installmentCount, installmentRate, installmentTips)));
            } else {
                tvOrderAmount.setText(context.getString(R.string.text_full_payment));
            }

            // 按钮菜单
            btnOrderDetail.setText(context.getResources().getString(R.string.btn_text_view_detail));
            // The second button is labelled go-to-payment and the third track-order, so
            // btnOrderTrack opens payment and btnOrderOther opens tracking.
            btnOrderTrack.setText(context.getResources().getString(R.string.btn_text_go_payment));
            btnOrderOther.setText(context.getResources().getString(R.string.btn_text_track_order));

            // 根据订单状态显示不同按钮菜单
            btnOrderDetail.setVisibility(View.VISIBLE);

            // 去付款 (订单状态为1且预付金额大于0, 或全款订单时显示)
            btnOrderTrack.setVisibility((stat == 1 && orderAmount > 0 ||
                    !CommonUtils.isFlagYes(proPayInfo.isCredit)) ? View.VISIBLE : View.GONE);

            //有合同, 订单状态为1, 并且预付金额为0时显示重新签约
            if (!TextUtils.isEmpty(itemModel.contractId) && stat == 1 && TextUtils.equals("0.00", BigDecimalUtils.formatMoney(orderAmount))) {
                // The pay button shows when stat is 1 with an advance above 0, or for any
                // full-payment order. Re-sign shows only with a contract id, stat 1 and an advance
                // that formats as 0.00. For example, an installment order with stat 1 and an
                // advance of 0 hides pay and, if it has a contract, shows re-sign instead.
                btnOrderSign.setVisibility(View.VISIBLE);
            } else {
                btnOrderSign.setVisibility(View.GONE);
            }

            //查看合同
            //订单状态为5、8、11时显示
            if (!TextUtils.isEmpty(itemModel.contractId) && (stat == 5 || stat == 8 || stat == 11)) {
                // View contract needs a contract id and stat 5, 8 or 11. Confirm contract needs a
                // contract id and stat 5, so a stat-5 order shows both.
                btnLookContract.setVisibility(View.VISIBLE);
            } else {
                btnLookContract.setVisibility(View.GONE);
            }

            //确认合同
            //订单状态为5时显示
            if (!TextUtils.isEmpty(itemModel.contractId) && stat == 5) {
                btnConfirmContract.setVisibility(View.VISIBLE);
            } else {
                btnConfirmContract.setVisibility(View.GONE);
            }

            // 查看订单详情
            btnOrderDetail.setOnClickListener(new OrderDetailClickListener(context, itemModel, position, stat,
                    statStr, new OrderActionCallback(position, this, orderList)));

            // 去付款
            btnOrderTrack.setOnClickListener(new PayOrderClickListener(context, itemModel, position, stat,
                    new OrderActionCallback(position, this, orderList)));

            // 追踪订单
            btnOrderOther.setOnClickListener(new TrackOrderClickListener(context, itemModel, position, stat,
                    new OrderActionCallback(position, this, orderList)));

            //重新签约
            btnOrderSign.setOnClickListener(new UserTokenClickListener(context, itemModel, position, stat,
                    new OrderActionCallback(position, this, orderList)));

            //查看合同
            btnLookContract.setOnClickListener(new ViewContractClickListener(context, itemModel, position, stat,
                    new OrderActionCallback(position, this, orderList)));

            //确认合同
            btnConfirmContract.setOnClickListener(new CreateContractClickListener(context, itemModel, position, stat,
                    new OrderActionCallback(position, this, orderList)));

            // 点击订单详情
            itemView.setOnClickListener(new OrderItemClickListener(context, itemModel, stat, position, currentPage, statStr));
        } else {
            // Each listener gets its own OrderActionCallback that holds this row's order, so a
            // reply acts on that order even if rows shift before it arrives.
            tvOrderDate.setText("");
            tvOrderStatus.setText("");
            tvOrderAmount.setText("");
            ivProductImg.setImageResource(R.mipmap.icon_placeholder_06);
            tvProductName.setText("");
            tvProductAttr.setText("");
            tvProductPrice.setText("");
            btnOrderDetail.setVisibility(View.GONE);
            btnOrderTrack.setVisibility(View.GONE);
            btnOrderSign.setVisibility(View.GONE);
            btnLookContract.setVisibility(View.GONE);
            btnConfirmContract.setVisibility(View.GONE);
            // Hidden buttons cannot be tapped; the two views left visible lose their listeners, so
            // a blank row starts no action.
            btnOrderOther.setOnClickListener(null);
            itemView.setOnClickListener(null);
        }
    }

    /**
     * 查看订单详情
     */
    private class OrderDetailClickListener implements View.OnClickListener {

        private Context context;
        private OrderListItemModel order;
        private int position;
        private int status;
        private HttpCallback callback;
        private String statusText;

        public OrderDetailClickListener(Context context, OrderListItemModel order,
                                        int position, int status, String statusText, HttpCallback callback) {
            this.context = context;
            this.order = order;
            this.position = position;
            this.status = status;
            this.statusText = statusText;
            this.callback = callback;
        }

        /**
         * Opens the detail screen for a result with request code 18, passing id, status, position,
         * contract id and bill id. The context must be an Activity, or the cast throws
         * ClassCastException.
         */
        @Override
        public void onClick(View view) {
            // to order detail
            Intent intent = new Intent(context, MyOrderDetailActivity.class);
            intent.putExtra("orderId", order.id);
            intent.putExtra("orderStatus", status);
            intent.putExtra("orderPosition", position);
            intent.putExtra("contractId", order.contractId);
            intent.putExtra("billId", order.billId);
            ((Activity) context).startActivityForResult(intent, 18);
        }
    }

    /**
     * 去付款
     */
    private class PayOrderClickListener implements View.OnClickListener {

        private Context context;
        private OrderListItemModel order;
        private int position;
        private int status;
        private HttpCallback callback;

        public PayOrderClickListener(Context context, OrderListItemModel order,
                                     int position, int status, HttpCallback callback) {
            this.context = context;
            this.order = order;
            this.position = position;
            this.status = status;
            this.callback = callback;
        }

        /**
         * Opens the payment screen without waiting for a result. counterFlag 1 and tokenType 7 are
         * sent unchanged for every order.
         */
        @Override
        public void onClick(View view) {
            // to order payment
            Intent intent = new Intent(context, ProductPayActivity.class);
            intent.putExtra("orderId", order.id);
            intent.putExtra("counterFlag", 1);
            intent.putExtra("contractId", order.contractId);
            intent.putExtra("billId", order.billId);
            intent.putExtra("tokenType", 7);
            context.startActivity(intent);
        }
    }

    /**
     * 追踪订单
     */
    private class TrackOrderClickListener implements View.OnClickListener {

        private Context context;
        private OrderListItemModel order;
        private int position;
        private int status;
        private HttpCallback callback;

        public TrackOrderClickListener(Context context, OrderListItemModel order,
                                       int position, int status, HttpCallback callback) {
            this.context = context;
            this.order = order;
            this.position = position;
            this.status = status;
            this.callback = callback;
        }

        /**
         * Opens the tracking screen with the order id and the order code.
         */
        @Override
        public void onClick(View view) {
            // to order track
            Intent intent = new Intent(context, MyOrderTrackActivity.class);
            intent.putExtra("orderId", order.id);
            intent.putExtra("orderNum", order.orderCode);
            context.startActivity(intent);
        }
    }

    /**
     * 查看合同
     */
    private class ViewContractClickListener implements View.OnClickListener {

        private Context context;
        private OrderListItemModel order;
        private int position;
        private int status;
        private HttpCallback callback;

        public ViewContractClickListener(Context context, OrderListItemModel order,
                                         int position, int status, HttpCallback callback) {
            this.context = context;
            this.order = order;
            this.position = position;
            this.status = status;
            this.callback = callback;
        }

        /**
         * Requests a user token. The reply reaches OrderActionCallback with flag 4, which opens
         * the contract screen with typeFlag 1 and does not wait for a result.
         */
        @Override
        public void onClick(View view) {
            HttpUtils.requestWithDialogFlag(context, "https://www.shop.example:8080/qgxinyong/f/app/5_0/toGetUserToken50",
                    new ApiParams(context).buildUserIdKey(), callback, true, 4);
        }
    }

    /**
     * 重新签约
     */
    private class UserTokenClickListener implements View.OnClickListener {

        private Context context;
        private OrderListItemModel order;
        private int position;
        private int status;
        private HttpCallback callback;

        public UserTokenClickListener(Context context, OrderListItemModel order,
                                      int position, int status, HttpCallback callback) {
            this.context = context;
            this.order = order;
            this.position = position;
            this.status = status;
            this.callback = callback;
        }

        /**
         * Sends the same token request as view contract but tags it with flag 6, so the callback
         * opens the contract screen with typeFlag 2 and the bill id, and waits for a result under
         * request code 38.
         */
        @Override
        public void onClick(View view) {
            HttpUtils.requestWithDialogFlag(context, "https://www.shop.example:8080/qgxinyong/f/app/5_0/toGetUserToken50",
                    new ApiParams(context).buildUserIdKey(), callback, true, 6);
        }
    }

    /**
     * 确认合同
     */
    private class CreateContractClickListener implements View.OnClickListener {

        private Context context;
        private OrderListItemModel order;
        /**
         * Set inside onClick from the order's address info just before the request is built.
         */
        private String address;
        private int position;
        private int status;
        private HttpCallback callback;

        public CreateContractClickListener(Context context, OrderListItemModel order,
                                           int position, int status, HttpCallback callback) {
            this.context = context;
            this.order = order;
            this.position = position;
            this.status = status;
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            String pid = order.id;
            if (order.addressInfo != null)
                address = order.addressInfo.addr;
            // The request goes out only when both the order id and the address text are non-empty;
            // otherwise the tap does nothing. Its reply comes back with flag 7.
            if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(address))
                HttpUtils.requestWithDialogFlag(context, "https://www.shop.example:8080/qgxinyong/f/app/5_0/createGetProdHt",
                        new ApiParams(context).buildMerchantAddress(pid, address), callback, true, 7);
        }
    }

    /**
     * 点击订单查看详情
     */
    private class OrderItemClickListener implements View.OnClickListener {

        private Context context;
        private OrderListItemModel order;
        private int status;
        private int position;
        private int currentPage;
        private String statusText;

        public OrderItemClickListener(Context context, OrderListItemModel order, int status, int position, int pager, String statusText) {
            this.context = context;
            this.order = order;
            this.status = status;
            this.position = position;
            this.currentPage = pager;
            this.statusText = statusText;
        }

        /**
         * Does the same as the detail button but also sends currentPager, the page number given to
         * the adapter, and uses request code 18.
         */
        @Override
        public void onClick(View view) {
            // to order detail
            Intent intent = new Intent(context, MyOrderDetailActivity.class);
            intent.putExtra("orderId", order.id);
            intent.putExtra("orderStatus", status);
            intent.putExtra("orderPosition", position);
            intent.putExtra("currentPager", currentPage);
            intent.putExtra("contractId", order.contractId);
            intent.putExtra("billId", order.billId);
            ((Activity) context).startActivityForResult(intent, 18);
        }
    }

    /**
     * 订单操作回调
     */
    private class OrderActionCallback implements HttpCallback {

        private List<OrderListItemModel> orders = null;
        private MyOrderListAdapter adapter = null;
        /**
         * Kept by reference so the order's index can be looked up again when the reply arrives,
         * after other rows may have been removed.
         */
        private OrderListItemModel item;

        /**
         * Captures the order at position when the row is bound; the position itself is not kept.
         */
        public OrderActionCallback(int position, MyOrderListAdapter adapter, List<OrderListItemModel> orders) {
            this.item = orders.get(position);
            this.adapter = adapter;
            this.orders = orders;
        }

        /**
         * Failures are ignored: no toast and no list change.
         */
        @Override
        public void onFailure(Request call, IOException e, int actionFlag) {

        }

        @Override
        public void onResponse(String result, int actionFlag) {
            // The order's current index, looked up when the request returns.
            int position = orders.indexOf(item);
            // Flags 1 and 3 remove the order and redraw, and flag 1 also shows the delete toast.
            // An index of -1 means the order is no longer in the list, so nothing is removed.
            if (actionFlag == 1) {
                ToastUtils.getInstance().showToast(context, R.string.toast_delete_order_success);
                if (position >= 0) orders.remove(position);
                adapter.notifyDataSetChanged();
            }

            // For a cancel, orderFilter 1 removes the order and returns, which skips the event
            // post at the end. Any other filter sets the status to 0 in place. An exception in
            // this step posts a PersonalCenterEvent.
            if (actionFlag == 2) {
                ToastUtils.getInstance().showToast(context, R.string.toast_cancel_order_success);
                try {
                    OrderListItemModel itemModel = item;
                    if (orderFilter == 1) {
                        if (position >= 0) orders.remove(position);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        itemModel.orderStat = 0;
                        // Puts the same object back at its index, so the list keeps its order and
                        // length.
                        if (position >= 0) orders.set(position, itemModel);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new PersonalCenterEvent());
                }
            }

            if (actionFlag == 3) {
                if (position >= 0) orders.remove(position);
                adapter.notifyDataSetChanged();
            }

            if (actionFlag == 4) {
                // The reply's result field is itself JSON. Its token is required to open the
                // contract screen, so an empty result or token ends the tap with no effect.
                String data = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(data)) {
                    String contractToken = JsonUtils.getString(data, "token", "");
                    if (!TextUtils.isEmpty(contractToken)) {
                        Intent intent = new Intent(context, ProductContractActivity.class);
                        intent.putExtra("contractId", item.contractId);
                        intent.putExtra("contractToken", contractToken);
                        intent.putExtra("typeFlag", 1);
                        context.startActivity(intent);
                    }
                }
            } else if (actionFlag == 6) {
                String data = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(data)) {
                    String contractToken = JsonUtils.getString(data, "token", "");
                    if (!TextUtils.isEmpty(contractToken)) {
                        Intent intent = new Intent(context, ProductContractActivity.class);
                        intent.putExtra("contractId", item.contractId);
                        intent.putExtra("contractToken", contractToken);
                        intent.putExtra("billId", item.billId);
                        // Unlike flag 4, this passes the bill id and waits for a result.
                        intent.putExtra("typeFlag", 2);
                        ((Activity) context).startActivityForResult(intent, 38);
                    }
                }
            } else if (actionFlag == 7) {
                // Confirm contract uses the contract id from the reply rather than the order's
                // own, and needs both that id and the token before it opens the screen for a
                // result under code 40.
                String data = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(data)) {
                    String token = JsonUtils.getString(data, "token", "");
                    String contractId = JsonUtils.getString(data, "contractId", "");
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(contractId)) {
                        Intent intent = new Intent(context, ConfirmContractActivity.class);
                        intent.putExtra("contractId", contractId);
                        intent.putExtra("contractToken", token);
                        ((Activity) context).startActivityForResult(intent, 40);
                    }
                }
            } else {
                // Every flag other than 4, 6 and 7 reaches this branch. So flags 1 and 3, and a
                // cancel that did not return early, post a PersonalCenterEvent after the list is
                // redrawn.
                EventBus.getDefault().post(new PersonalCenterEvent());
            }
        }
    }

    /**
     * Only stores the list and does not redraw, so visible rows pick it up on the next
     * notifyDataSetChanged or when they are rebound.
     */
    public void setDictionaryList(List<DataDictionary> dictionaryList) {
        this.dictionaryList = dictionaryList;
    }
}
