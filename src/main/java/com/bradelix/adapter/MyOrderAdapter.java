/*
 * Binds each order row in an order list: order number, status text, total item count, payable
 * amount with freight, a thumbnail grid and up to three action buttons. fillData picks button
 * labels and visibility from the adapter's status and, when status is 0, from each order's
 * orderStat. It also derives a clickStatus code that every listener for that row receives. Button
 * listeners either open payment, tracking or evaluation screens, or show a confirmation dialog
 * that posts a delete (flag 1), cancel (flag 2) or confirm-receipt (flag 3) request.
 * ResultCallBackListener handles the reply by removing or updating the order in the shared list,
 * refreshing the adapter and posting PersonalCenterEvent.
 */
package com.bradelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.bradelix.R;
import com.bradelix.activity.pay.PayBarActivity;
import com.bradelix.activity.order.MyOrderDetailActivity;
import com.bradelix.activity.setting.MyOrderEvaluateActivity;
import com.bradelix.activity.order.MyOrderTrackActivity;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.MyOrderModel.OrderInfo;
import com.bradelix.model.ProductInfoModel;
import com.bradelix.model.event.PersonalCenterEvent;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 全部订单适配器
 */
public class MyOrderAdapter extends CommonAdapter<OrderInfo> {

    /**
     * Used for resources and for starting screens; listeners cast it to Activity for
     * startActivityForResult, so it must be an Activity or those clicks throw ClassCastException.
     */
    private Context context;
    /**
     * Kept by reference; ResultCallBackListener removes and replaces entries in this list and then
     * calls notifyDataSetChanged.
     */
    private List<OrderInfo> listDatas;

    /**
     * Tab filter: 0 lays out buttons per order from orderStat, while 1, 2, 3, 4, 8 and 9 force a
     * fixed layout. ResultCallBackListener also reads it on cancel: 1 drops the row, and any other
     * value marks the order as cancelled.
     */
    private int status;
    /**
     * Only passed through to the detail screen as the "currentPager" extra.
     */
    private int currentPager;

    public MyOrderAdapter(Context context, List<OrderInfo> data, int layoutId, int status, int currentPager) {
        super(context, data, layoutId);
        this.context = context;
        this.listDatas = data;
        this.status = status;
        this.currentPager = currentPager;
    }

    @Override
    protected void fillData(CommonViewHolder viewHolder, int position) {
        // position indexes listDatas directly, so the list must hold the same items the base
        // adapter counts.
        final OrderInfo item = listDatas.get(position);

        TextView tvOrderNum = viewHolder.getView(R.id.tv_order_number);
        TextView tvOrderStatus = viewHolder.getView(R.id.tv_order_status);
        TextView tvCommodityNum = viewHolder.getView(R.id.tv_commodity_num);
        TextView tvOrderAmount = viewHolder.getView(R.id.tv_order_amount);
        final GridView gridView = viewHolder.getView(R.id.grid_img);
        ImageView ivMoreImg = viewHolder.getView(R.id.iv_more_img);
        Button btnOrder01 = viewHolder.getView(R.id.btn_order_1);
        Button btnOrder02 = viewHolder.getView(R.id.btn_order_2);
        Button btnOrder03 = viewHolder.getView(R.id.btn_order_3);

        // The row's root view; it gets the row-level click that opens order details.
        View convertView = viewHolder.getMConvertView();

        // Returns before any text or listener is set, so a recycled row keeps the previous order's
        // content and handlers. Past this guard, productList must be non-null because
        // getPorductCount and size() dereference it.
        if(item == null || item.paymentInfo == null){return;}

        // 订单号
        tvOrderNum.setText(context.getResources().getString(R.string.order_numbers) + item.orderCode + item.serial);
        // 订单状态
        tvOrderStatus.setText(AppUtils.getAllOrderStatus(context, String.valueOf(item.orderStat)));
        // 订单商品件数
        tvCommodityNum.setText("共" + getPorductCount(item.productList) + "件商品");
        // 订单总额
        tvOrderAmount.setText(context.getResources().getString(R.string.order_total)
                + context.getResources().getString(R.string.unit_amount)
                + BigDecimalUtils.formatMoneyText(String.valueOf(item.paymentInfo.amountPayable))
                + "（" + context.getResources().getString(R.string.order_fare) + " "
                + context.getResources().getString(R.string.unit_amount)
                + BigDecimalUtils.formatMoneyText(String.valueOf(item.paymentInfo.freightPayment))
                + "）");
        // 图片列表
        List<String> listURL = imgURLList(item.productList);
        // A new grid adapter is built on every bind from the full URL list. The more-images flag
        // below only checks the count: 5 products makes it visible, and 3 leaves it invisible.
        gridView.setAdapter(new MoreProductAdapter(context, listURL));
        // 更多图片标志
        ivMoreImg.setVisibility(item.productList.size()>3?View.VISIBLE:View.INVISIBLE);

        // Code handed to all four listeners to choose what each click does; it usually mirrors
        // orderStat. If no branch below matches, for example orderStat 6 under status 0, or a
        // status of 5, it stays 0 and the buttons keep the visibility the recycled row had.
        int clickStatus = 0;
        // 控制相关按钮的显示和文本
        if(status == 0){
            // 全部订单跟据具体的订单状态显示
            if(item.orderStat == 0){
                // 已取消，1个按钮
                btnOrder01.setText(context.getResources().getString(R.string.btn_text_delete_order));
                // Cancelled order: only a delete button. clickStatus 0 makes button 1 open the
                // delete dialog with flag 1.
                btnOrder01.setVisibility(View.VISIBLE);
                btnOrder02.setVisibility(View.GONE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 0;
            }else if(item.orderStat == 1){
                // 待付款，2个按钮
                btnOrder01.setText(context.getResources().getString(R.string.btn_text_go_payment));
                // Awaiting payment: button 1 goes to PayBarActivity, and button 2 opens the cancel
                // dialog with flag 2.
                btnOrder02.setText(context.getResources().getString(R.string.btn_text_cancel_order));
                btnOrder01.setVisibility(View.VISIBLE);
                btnOrder02.setVisibility(View.VISIBLE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 1;
            }else if(item.orderStat == 2){
                // 待发货，1个按钮
                btnOrder01.setText(context.getResources().getString(R.string.btn_text_track_order));
                // Awaiting shipment: button 1 opens the tracking screen with orderStatus 2.
                btnOrder01.setVisibility(View.VISIBLE);
                btnOrder02.setVisibility(View.GONE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 2;
            }else if(item.orderStat == 3){
                // 待收货
                btnOrder01.setText(context.getResources().getString(R.string.btn_text_sure_receiving));
                // Button 1 gets the confirm-receipt label but is hidden on the next lines, so only
                // button 2 shows, and it opens tracking with clickStatus 3.
                btnOrder02.setText(context.getResources().getString(R.string.btn_text_track_order));
                btnOrder01.setVisibility(View.GONE);
                btnOrder02.setVisibility(View.VISIBLE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 3;
            }else if(item.orderStat == 4){
                // 待评价
                btnOrder01.setText(context.getResources().getString(R.string.btn_text_evaluate_order));
                btnOrder02.setText(context.getResources().getString(R.string.btn_text_track_order));
                // The evaluate button shows only while isComment is 0; button 2 always opens
                // tracking.
                btnOrder01.setVisibility(item.isComment==0?View.VISIBLE:View.GONE);
                btnOrder02.setVisibility(View.VISIBLE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 4;
            }else if(item.orderStat == 5){
                // 交易完成
                btnOrder01.setText(context.getResources().getString(R.string.btn_text_evaluate_order));
                // Completed orders reuse the awaiting-evaluation layout.
                btnOrder02.setText(context.getResources().getString(R.string.btn_text_track_order));
                btnOrder01.setVisibility(item.isComment==0?View.VISIBLE:View.GONE);
                btnOrder02.setVisibility(View.VISIBLE);
                btnOrder03.setVisibility(View.GONE);

                // Replaces the status text set above: an order with isComment 0 shows the text for
                // status 4, and any other order shows the text for 5.
                tvOrderStatus.setText(AppUtils.getAllOrderStatus(context, item.isComment==0?String.valueOf(4):String.valueOf(5)));

                // Button 1 opens evaluation for both 4 and 5, and button 2 opens tracking for
                // both. The value reaches the detail screen through the row click.
                clickStatus = item.isComment==0?4:5;

            }else if(item.orderStat == 8){

                // 所有的按钮都隐藏
                btnOrder01.setVisibility(View.GONE);
                // orderStat 8 and 9 show no buttons; the code is still passed to the row click as
                // the detail screen's orderStatus.
                btnOrder02.setVisibility(View.GONE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 8;

            }else if(item.orderStat == 9){

                btnOrder01.setVisibility(View.GONE);
                btnOrder02.setVisibility(View.GONE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 9;

            }

        }else if(status == 1){
            // 待付款订单
            btnOrder01.setText(context.getResources().getString(R.string.btn_text_go_payment));
            // The pending-payment tab fixes pay and cancel for every row, whatever its orderStat.
            btnOrder02.setText(context.getResources().getString(R.string.btn_text_cancel_order));
            btnOrder01.setVisibility(View.VISIBLE);
            btnOrder02.setVisibility(View.VISIBLE);
            btnOrder03.setVisibility(View.GONE);
            clickStatus = 1;
        }else if(status == 2){
            // 待发货订单
            btnOrder01.setText(context.getResources().getString(R.string.btn_text_track_order));
            // Default layout for the shipment tab; orders with orderStat 8 or 9 in this tab are
            // overridden below to show no buttons.
            btnOrder01.setVisibility(View.VISIBLE);
            btnOrder02.setVisibility(View.GONE);
            btnOrder03.setVisibility(View.GONE);
            clickStatus = 2;

            // This override hides all three buttons and replaces clickStatus, so an orderStat 8
            // row opens details with orderStatus 8, not 2.
            if(item.orderStat == 8){

                // 所有的按钮都隐藏
                btnOrder01.setVisibility(View.GONE);
                btnOrder02.setVisibility(View.GONE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 8;

            }else if(item.orderStat == 9){

                btnOrder01.setVisibility(View.GONE);
                btnOrder02.setVisibility(View.GONE);
                btnOrder03.setVisibility(View.GONE);
                clickStatus = 9;

            }

        }else if(status == 3){
            // 待收货订单
            btnOrder01.setText(context.getResources().getString(R.string.btn_text_sure_receiving));
            // Same layout as orderStat 3 under status 0: the receipt button is hidden and tracking
            // stays.
            btnOrder02.setText(context.getResources().getString(R.string.btn_text_track_order));
            btnOrder01.setVisibility(View.GONE);
            btnOrder02.setVisibility(View.VISIBLE);
            btnOrder03.setVisibility(View.GONE);
            clickStatus = 3;
        }else if(status == 4){

            // 待评价订单
            btnOrder01.setText(context.getResources().getString(R.string.btn_text_evaluate_order));
            btnOrder02.setText(context.getResources().getString(R.string.btn_text_track_order));
            // Unlike status 0 with orderStat 5, the status text below is always forced to 4 here,
            // and clickStatus is always 4.
            btnOrder01.setVisibility(item.isComment==0?View.VISIBLE:View.GONE);
            btnOrder02.setVisibility(View.VISIBLE);
            btnOrder03.setVisibility(View.GONE);
            clickStatus = 4;

            // Overrides the text derived from orderStat for every row on this tab.
            tvOrderStatus.setText(AppUtils.getAllOrderStatus(context, String.valueOf(4)));

        }else if(status == 8){

            // 所有的按钮都隐藏
            btnOrder01.setVisibility(View.GONE);
            // Tabs 8 and 9 hide every button; only the row click remains active.
            btnOrder02.setVisibility(View.GONE);
            btnOrder03.setVisibility(View.GONE);
            clickStatus = 8;

        }else if(status == 9){

            btnOrder01.setVisibility(View.GONE);
            btnOrder02.setVisibility(View.GONE);
            btnOrder03.setVisibility(View.GONE);
            clickStatus = 9;

        }

        // 按钮和条目的点击事件
        btnOrder01.setOnClickListener(new OrderBtn01OnClickListener(context, item, position, clickStatus, new ResultCallBackListener(position, this, listDatas)));
        // Each button gets its own ResultCallBackListener, and each one captures the OrderInfo at
        // this position at bind time. Capturing the object rather than relying on the index lets
        // the reply find the order even after other rows were removed.
        btnOrder02.setOnClickListener(new OrderBtn02OnClickListener(context, item, position, clickStatus, new ResultCallBackListener(position, this, listDatas)));
        btnOrder03.setOnClickListener(new OrderBtn03OnClickListener(context, item, position, clickStatus, new ResultCallBackListener(position, this, listDatas)));
        // The row click carries clickStatus and currentPager to the detail screen.
        convertView.setOnClickListener(new ConvertViewOnClickListener(context, item, clickStatus, position, currentPager));

    }

    /**
     * 订单总件数
     */
    private int getPorductCount(List<ProductInfoModel> list){
        // Sums amout over non-null products. For example, amounts 2 and 3 give "共5件商品", and an
        // empty list gives 0.
        int count = 0;
        for (ProductInfoModel item : list){
            if(item != null){
                count = count+item.amout;
            }
        }

        return count;
    }

    /**
     * 商品图片地址列表
     */
    private List<String> imgURLList(List<ProductInfoModel> list){
        // Returns an empty list for a null or empty input; otherwise it returns one address per
        // product, made by prefixing a fixed base address to produtPic.
        List<String> imgList = new ArrayList<>();
        if(list != null && list.size() > 0){
            for (ProductInfoModel item : list){
                imgList.add("http://api.shop.example" + item.produtPic);
            }

            return imgList;
        }else {
            return imgList;
        }
    }

    /**
     * 按钮1的点击事件
     */
    private class OrderBtn01OnClickListener implements View.OnClickListener {

        private Context context;
        private OrderInfo item;
        private int position;
        private int orderStatus;

        private ResultCallBack callback;

        public OrderBtn01OnClickListener(Context mContext, OrderInfo mOrderInfo, int mPosition, int mStatus, ResultCallBack resultCallBack){
            this.context = mContext;
            this.item = mOrderInfo;
            this.position = mPosition;
            this.orderStatus = mStatus;

            this.callback = resultCallBack;
        }

        /**
         * Dispatches on clickStatus: 0 deletes, 1 pays, 2 tracks, 3 confirms receipt, and 4 or 5
         * evaluates. Any other value, such as 8 or 9, does nothing.
         */
        @Override
        public void onClick(View view) {

            if(orderStatus == 0){
                // 删除订单
                showDelDialog(1);
            }else if(orderStatus == 1){
                // 立即支付
                Intent intent = new Intent(context, PayBarActivity.class);
                // The order number is orderCode followed by serial, matching the number shown in
                // the row.
                intent.putExtra("orderNum", String.valueOf(item.orderCode)+item.serial);
                intent.putExtra("orderPrice", item.paymentInfo.amountPayable);
                intent.putExtra("counterFlag", 1);
                intent.putExtra("orderId", item.id);
                context.startActivity(intent);
            }else if(orderStatus == 2){
                // 追踪订单
                Intent intent = new Intent(context, MyOrderTrackActivity.class);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderStatus", orderStatus);
                context.startActivity(intent);
            }else if(orderStatus == 3){
                // 确定收货
                showDialog(3);
            }else if(orderStatus == 4 || orderStatus == 5){
                // 评价订单
                Intent intent = new Intent(context, MyOrderEvaluateActivity.class);
                // Started for result with request code 21, so the hosting Activity receives the
                // outcome; the cast requires an Activity context.
                intent.putExtra("orderId", item.id);
                ((Activity) context).startActivityForResult(intent, 21);
            }
        }

        /**
         * Posts a confirm-receipt request only after the positive button is pressed. flag is 3
         * here, and the callback treats flagCode 3 by removing the row.
         */
        private void showDialog(final int flag){
            final MaterialDialog mMaterialDialog = new MaterialDialog(context);
            mMaterialDialog.setMessage(context.getResources().getString(R.string.prompt_sure_receipt_order))
                    .setPositiveButton(context.getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the asynchronous post starts, so it
                            // is gone while the request runs.
                            mMaterialDialog.dismiss();
                            OKHttpUtils.postAsync(context, "https://api.shop.example/a/app/confirmOrder", new RequestParams(context).getReceiptOrderParams(item.id), callback, true, flag);
                        }
                    }).setNegativeButton(context.getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });

            mMaterialDialog.show();
        }

        /**
         * Flag 1 selects the delete prompt, delete address and delete parameters; any other flag
         * selects the cancel equivalents. This button only calls it with 1.
         */
        private void showDelDialog(final int flag){
            final MaterialDialog mMaterialDialog = new MaterialDialog(context);
            mMaterialDialog.setMessage(flag==1?context.getResources().getString(R.string.prompt_sure_delete_order):
                    context.getResources().getString(R.string.prompt_sure_cancel_order))
                    .setPositiveButton(context.getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            OKHttpUtils.postAsync(context, flag==1?"https://api.shop.example/a/app/delOrder":"https://api.shop.example/a/app/cancelOrder",
                                    flag==1?new RequestParams(context).getDelOrderParams(item.id):new RequestParams(context).getCancelOrderParams(item.id),
                                    callback, true, flag);
                        }
                    }).setNegativeButton(context.getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });

            mMaterialDialog.show();
        }

    }

    /**
     * 按钮2的点击事件
     */
    private class OrderBtn02OnClickListener implements View.OnClickListener {

        private Context context;
        private OrderInfo item;
        private int position;
        private int orderStatus;

        private ResultCallBack callback;

        public OrderBtn02OnClickListener(Context mContext, OrderInfo mOrderInfo, int mPosition, int mStatus, ResultCallBack resultCallBack){
            this.context = mContext;
            this.item = mOrderInfo;
            this.position = mPosition;
            this.orderStatus = mStatus;

            this.callback = resultCallBack;

        }

        @Override
        public void onClick(View view) {

            // 1 opens the cancel dialog with flag 2. Values 2, 3, 4 and 5 open tracking, passing
            // clickStatus as orderStatus; other values do nothing.
            if(orderStatus == 1){
                // 取消订单
                showDialog(2);
            }else if(orderStatus == 2 || orderStatus == 5){
                // 追踪订单
                Intent intent = new Intent(context, MyOrderTrackActivity.class);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderStatus", orderStatus);
                context.startActivity(intent);
            }else if(orderStatus == 3){
                // 追踪订单
                Intent intent = new Intent(context, MyOrderTrackActivity.class);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderStatus", orderStatus);
                context.startActivity(intent);
            }else if(orderStatus == 4){
                // 追踪订单
                Intent intent = new Intent(context, MyOrderTrackActivity.class);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderStatus", orderStatus);
                context.startActivity(intent);
            }
        }

        /**
         * Same dialog logic as button 1's delete dialog. Flag 2 from this button selects the
         * cancel prompt and request, and the reply then follows the flagCode 2 path in
         * ResultCallBackListener.
         */
        private void showDialog(final int flag){
            final MaterialDialog mMaterialDialog = new MaterialDialog(context);
            mMaterialDialog.setMessage(flag==1?context.getResources().getString(R.string.prompt_sure_delete_order):
                    context.getResources().getString(R.string.prompt_sure_cancel_order))
                    .setPositiveButton(context.getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            OKHttpUtils.postAsync(context, flag==1?"https://api.shop.example/a/app/delOrder":"https://api.shop.example/a/app/cancelOrder",
                                    flag==1?new RequestParams(context).getDelOrderParams(item.id):new RequestParams(context).getCancelOrderParams(item.id),
                                    callback, true, flag);
                        }
                    }).setNegativeButton(context.getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });

            mMaterialDialog.show();
        }
    }

    /**
     * 按钮3的点击事件
     */
    private class OrderBtn03OnClickListener implements View.OnClickListener {

        private Context context;
        private OrderInfo item;
        private int position;
        private int orderStatus;

        private ResultCallBack callback;

        public OrderBtn03OnClickListener(Context mContext, OrderInfo mOrderInfo, int mPosition, int mStatus, ResultCallBack resultCallBack){
            this.context = mContext;
            this.item = mOrderInfo;
            this.position = mPosition;
            this.orderStatus = mStatus;

            this.callback = resultCallBack;
        }

        @Override
        public void onClick(View view) {

            // 1 cancels with flag 2, 2 and 3 open tracking, and 4 and 5 open the delete dialog
            // with flag 1; other values do nothing.
            if(orderStatus == 1){
                // 取消订单
                showDialog(2);
            }else if(orderStatus == 2){
                // 订单跟踪
                Intent intent = new Intent(context, MyOrderTrackActivity.class);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderStatus", orderStatus);
                context.startActivity(intent);

            }else if(orderStatus == 3){
                // 订单跟踪
                Intent intent = new Intent(context, MyOrderTrackActivity.class);
                intent.putExtra("orderId", item.id);
                intent.putExtra("orderStatus", orderStatus);
                context.startActivity(intent);

            }else if(orderStatus == 4){
                showDialog(1);
            }else if(orderStatus == 5){
                showDialog(1);
            }
        }

        /**
         * Flag 1 means delete and anything else means cancel, as in the other two button
         * listeners.
         */
        private void showDialog(final int flag){
            final MaterialDialog mMaterialDialog = new MaterialDialog(context);
            mMaterialDialog.setMessage(flag==1?context.getResources().getString(R.string.prompt_sure_delete_order):
                    context.getResources().getString(R.string.prompt_sure_cancel_order))
                    .setPositiveButton(context.getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            OKHttpUtils.postAsync(context, flag==1?"https://api.shop.example/a/app/delOrder":"https://api.shop.example/a/app/cancelOrder",
                                    flag==1?new RequestParams(context).getDelOrderParams(item.id):new RequestParams(context).getCancelOrderParams(item.id),
                                    callback, true, flag);
                        }
                    }).setNegativeButton(context.getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });

            mMaterialDialog.show();
        }

    }

    /**
     * 条目的点击事件
     */
    private class ConvertViewOnClickListener implements View.OnClickListener {

        private Context context;
        private OrderInfo item;
        private int orderStatus;
        private int position;
        private int currentPager;

        public ConvertViewOnClickListener(Context mContext, OrderInfo mOrderInfo, int mStatus, int mPosition, int mCurrentPager){
            this.context = mContext;
            this.item = mOrderInfo;
            this.orderStatus = mStatus;
            this.position = mPosition;
            this.currentPager = mCurrentPager;
        }

        /**
         * Opens order details for result with request code 18. It passes the row's clickStatus,
         * its bind-time position and currentPager, and requires an Activity context.
         */
        @Override
        public void onClick(View view) {

            Intent intent = new Intent(context, MyOrderDetailActivity.class);
            intent.putExtra("orderId", item.id);
            intent.putExtra("orderStatus", orderStatus);
            intent.putExtra("orderPosition", position);
            intent.putExtra("currentPager", currentPager);
            ((Activity)context).startActivityForResult(intent, 18);

        }
    }

    /**
     * 接口回调
     */
    private class ResultCallBackListener implements ResultCallBack{

        /**
         * position is the index at bind time; onSuccess does not rely on it and looks the order up
         * again.
         */
        private int position;
        private OrderInfo item;
        private MyOrderAdapter adapter;
        private List<OrderInfo> listDatas;

        public ResultCallBackListener(int myPosition, MyOrderAdapter myAdapter, List<OrderInfo> myListDatas){
            this.position = myPosition;
            // Captures the OrderInfo object itself so it can be located again when the reply
            // arrives.
            this.item = myListDatas.get(myPosition);
            this.adapter = myAdapter;
            this.listDatas = myListDatas;
        }

        /**
         * Earlier deletions can shift rows while a request is in flight, so the index is
         * recomputed with indexOf. A result of -1 skips the list change but still refreshes the
         * adapter.
         */
        @Override
        public void onSuccess(String response, int flagCode) {

            // The order's current index, looked up when the request returns.
            int position = listDatas.indexOf(item);

            // Delete succeeded: the row is removed.
            if(flagCode == 1){
                ToastUtils.getInstance().showSuccessText(context, R.string.toast_delete_order_success); // 删除订单成功
                if(position >= 0){listDatas.remove(position);}
                adapter.notifyDataSetChanged();
            }

            // Cancel succeeded. The outer adapter's status decides what happens next: on the
            // pending-payment tab the row is dropped.
            if(flagCode == 2){
                ToastUtils.getInstance().showSuccessText(context, R.string.toast_cancel_order_success); // 取消订单成功

                OrderInfo mOrderInfo = item;
                // This branch returns early, so PersonalCenterEvent is not posted for cancels on
                // tab 1.
                if(status == 1){
                    // 待付款
                    if(position >= 0){listDatas.remove(position);}
                    adapter.notifyDataSetChanged();
                    return;
                }else {
                    // mOrderInfo is the same object as item, so setting orderStat to 0 also
                    // changes the stored order; under status 0 the row then re-renders with only a
                    // delete button.
                    mOrderInfo.orderStat = 0;
                    if(position >= 0){listDatas.set(position, mOrderInfo);}
                    adapter.notifyDataSetChanged();
                }



            }

            // Receipt confirmed: the row is removed with no toast.
            if(flagCode == 3){
                if(position >= 0){listDatas.remove(position);}
                adapter.notifyDataSetChanged();
            }

            // Posted for every flagCode that reaches here, including unknown ones, so other
            // screens can refresh their order counts.
            EventBus.getDefault().post(new PersonalCenterEvent());

        }

        /**
         * A failed request leaves the list and the row unchanged.
         */
        @Override
        public void onFailure(Request request, IOException e, int flagCode) {

        }
    }

}
