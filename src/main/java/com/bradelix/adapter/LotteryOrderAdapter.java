/*
 * Binds lottery orders to rows of a caller-supplied layout, showing the creation date, state text,
 * product image, title, join count, issue and a win icon. Both the detail button and the whole row
 * call openOrderDetail, which opens the detail screen only for orders whose payState is "1". The
 * button is also hidden for other orders.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.DateUtils;
import com.bradelix.R;
import com.bradelix.activity.order.LotteryOrderDetailActivity;
import com.bradelix.model.LotteryOrderModel;
import com.bradelix.utils.CommonUtils;

import java.util.List;

public class LotteryOrderAdapter extends ListLayoutAdapter<LotteryOrderModel.LotteryOrderItemModel> {

    private Context context;
    private List<LotteryOrderModel.LotteryOrderItemModel> orders;

    public LotteryOrderAdapter(Context pContext, List<LotteryOrderModel.LotteryOrderItemModel> pOrders,
                               int pGenerateResultsetLayoutId) {
        super(pContext, pOrders, pGenerateResultsetLayoutId);
        context = pContext;
        orders = pOrders;
    }

    @Override
    protected void convert(GenericViewHolder pViewHolder, int pPosition) {
        final LotteryOrderModel.LotteryOrderItemModel order = orders.get(pPosition);
        TextView tvOrderDate = (TextView) pViewHolder.findView(R.id.tv_order_date);
        TextView tvOrderStatus = (TextView) pViewHolder.findView(R.id.tv_order_status);
        ImageView ivProductImg = (ImageView) pViewHolder.findView(R.id.iv_product_img);
        ImageView ivWinImg = (ImageView) pViewHolder.findView(R.id.iv_winning_img);
        TextView tvProductName = (TextView) pViewHolder.findView(R.id.tv_product_name);
        TextView tvJoinTimes = (TextView) pViewHolder.findView(R.id.tv_join_times);
        TextView tvWinNumberTimes = (TextView) pViewHolder.findView(R.id.tv_number_times);
        Button btnViewDetail = (Button) pViewHolder.findView(R.id.btn_view_detail);

        //设置数据
        String text = DateUtils.format(order.createDate, "yyyy-MM-dd HH:mm:ss",
                "yyyy\u5e74MM\u6708dd\u65e5 HH:mm");
        // createDate is parsed with the yyyy-MM-dd HH:mm:ss pattern, rewritten in the display
        // pattern to minute precision, and then inserted into the text_order_update string.
        tvOrderDate.setText(context.getString(R.string.text_order_update, text));

        tvOrderStatus.setText(CommonUtils.getLotteryStateDesc(context, order));

        CommonUtils.loadImage(context, ivProductImg, order.picUrl, R.mipmap.icon_placeholder_06,
                R.mipmap.icon_placeholder_06);

        tvProductName.setText(order.title);
        String joinTimeStr = context.getString(R.string.text_lottery_participate_times_2, order.productCount);
        // The formatted string resources are rendered with Html.fromHtml, so markup in them can
        // style the count and the issue number.
        tvJoinTimes.setText(Html.fromHtml(joinTimeStr));
        String currentTimesStr = context.getString(R.string.text_lottery_current_times, order.issue);
        tvWinNumberTimes.setText(Html.fromHtml(currentTimesStr));

        CommonUtils.setLotteryResultIcon(order.payState, order.prizeState, ivWinImg);

        // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
        // whether or not the order is paid.
        btnViewDetail.setVisibility(TextUtils.equals("1", order.payState) ? View.VISIBLE
                : View.INVISIBLE);
        btnViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderDetail(order);
            }
        });
        // Listeners are set again on each bind, so a recycled row opens the order it now shows.
        pViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderDetail(order);
            }
        });
    }

    private void openOrderDetail(LotteryOrderModel.LotteryOrderItemModel model) {
        // Unpaid orders are ignored here, so tapping their row does nothing even though the
        // listener is set.
        if (TextUtils.equals("1", model.payState)) {
            Intent intent = new Intent(context, LotteryOrderDetailActivity.class);
            // The detail screen gets the order id, the record id and the prize state.
            intent.putExtra("orderId", model.id);
            intent.putExtra("recordId", model.recordId);
            intent.putExtra("orderStatus", model.prizeState);
            context.startActivity(intent);
        }
    }
}
