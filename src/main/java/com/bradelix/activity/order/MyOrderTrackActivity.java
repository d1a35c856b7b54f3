/*
 * Shows the tracking history of one order as a list. The order id comes from the launching intent
 * or from a push event that replaces it. loadTrack sends the id to the track endpoint, and
 * onResponse reverses the returned entries into the orderTracks list, which the inner adapter
 * reads to draw each row. Back navigation either finishes or, when the intent marks the screen as
 * opened from the background, starts SplashActivity first.
 */
package com.bradelix.activity.order;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.CustomListView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.login.SplashActivity;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.model.OrderTrackModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.JPushEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyOrderTrackActivity extends BaseActivity implements HttpCallback {
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.lv_order_track)
    CustomListView listView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    /**
     * Set from the "orderId" extra in initView and overwritten by a JPushEvent; an empty value
     * stops any request.
     */
    private String orderId;
    /**
     * The same instance is handed to the adapter, so refilling it in onResponse and notifying is
     * what updates the rows.
     */
    private List<OrderTrackModel> orderTracks = new ArrayList<>();
    private OrderTrackAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_track;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_order_stack);
        orderId = getIntent().getStringExtra("orderId");
        adapter = new OrderTrackAdapter(this, orderTracks, R.layout.item_my_order_track);
        listView.setAdapter(adapter);
        // The first load runs right after the adapter is attached, and the same call is registered
        // as the reload action for loadingContentLayout.
        loadTrack(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTrack(true);
            }
        });
    }

    //请求订单追踪列表
    private void loadTrack(boolean isShowLoading) {
        // With no order id there is nothing to request, so the empty view is shown instead.
        if (TextUtils.isEmpty(orderId)) {
            if (loadingContentLayout != null){
                loadingContentLayout.showEmpty();
            }
        } else {
            HttpUtils.requestWithLayout(this, "https://api.shop.example/a/api/4.0/order/track", new ApiParams(this).buildOrderId(orderId), this, loadingContentLayout, isShowLoading, 1);
        }
    }

    @Override
    public void onResponse(String response, int returnCode) {
        try {
            // A missing or empty "result" field yields "" and shows the error view; any parse
            // exception below lands in the same error view.
            String data = JsonUtils.getString(response, "result", "");
            if (TextUtils.isEmpty(data)) {
                showError();
            } else {
                // The order number is read from the intent each time, so a value put there by
                // onEventMainThread shows after a push-triggered reload.
                tvOrderNum.setText(getString(R.string.text_order_code, getIntent().getStringExtra("orderNum")));
                List<OrderTrackModel> tracks = JSON.parseArray(data, OrderTrackModel.class);
                if (tracks != null) {
                    // Reversal puts the last entry of the server array at position 0, which the
                    // adapter highlights; for [A, B, C] the rows read C, B, A, with C in red.
                    Collections.reverse(tracks);
                    orderTracks.clear();
                    orderTracks.addAll(tracks);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            showError();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int returnCode) {}

    //显示错误界面
    private void showError() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Without the "isBackground" extra the default false applies and the screen just finishes.
        if (!getIntent().getBooleanExtra("isBackground", false)) {
            finish();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof JPushEvent){
            // The extra is updated before loading so the header text set in onResponse matches the
            // pushed order.
            orderId = ((JPushEvent) event).getId();
            getIntent().putExtra("orderNum", ((JPushEvent) event).getCode());
            loadTrack(true);
        }
    }

    //适配器
    private class OrderTrackAdapter extends ListLayoutAdapter<OrderTrackModel> {
        /**
         * Refers to the activity's orderTracks list, so the position checks in convert see its
         * current size.
         */
        private List<OrderTrackModel> items;

        public OrderTrackAdapter(Context context, List<OrderTrackModel> items, int layoutId) {
            super(context, items, layoutId);
            this.items = items;
        }

        @Override
        protected void convert(GenericViewHolder viewHolder, int position) {
            TextView tvStatueSign = (TextView) viewHolder.findView(R.id.tv_statue_sign);
            TextView tvStatueText = (TextView) viewHolder.findView(R.id.tv_statue_text);
            TextView tvDateTime = (TextView) viewHolder.findView(R.id.tv_dateTime);
            View lineVertical = viewHolder.findView(R.id.line_vertical);

            // Only the first row gets the checked sign and red text; every other row uses the
            // normal sign and gray text.
            if (position == 0) {
                tvStatueSign.setBackgroundResource(R.drawable.order_statue_check);
                tvStatueText.setTextColor(getResources().getColor(R.color.complement_red_color));
                tvDateTime.setTextColor(getResources().getColor(R.color.complement_red_color));
            } else {
                tvStatueSign.setBackgroundResource(R.drawable.order_statue_normal);
                tvStatueText.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvDateTime.setTextColor(getResources().getColor(R.color.text_gray_color));
            }

            // The connector line is hidden on the last row only; with one entry, that row is both
            // highlighted and without a line.
            if (position == items.size() - 1) {
                lineVertical.setVisibility(View.GONE);
            } else {
                lineVertical.setVisibility(View.VISIBLE);
            }

            //显示内容
            tvStatueText.setText(Html.fromHtml(items.get(position).getHandleInfo()));
            tvDateTime.setText(items.get(position).getCreateDate());
        }
    }
}
