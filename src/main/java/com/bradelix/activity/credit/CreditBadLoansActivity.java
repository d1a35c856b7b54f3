/*
 * Lists the user's repayable bills, selects all of them and lets the user send them for repayment.
 * initView wires a pull-to-refresh list whose adapter shares the repaymentItems list, then
 * requests the bills with request code 1; pull-to-refresh and the reload button repeat that
 * request. The code-1 branch of onResponse appends the parsed bills, marks every one checked,
 * collects their ids into selectedIds and sums their amounts into the total shown in tvBuyPrice.
 * The repay button joins selectedIds into paymentIds and sends request code 2, and that response
 * opens RepaymentActivity with those ids and the server's amount.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.setting.VerifyOrderInfoActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.RepaymentItemModel;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 信用-全部还款
 */
public class CreditBadLoansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {

    @Bind(R.id.refresh_recyclerView)
    SwipeRefreshRecyclerView refreshRecyclerView;
    @Bind(R.id.cb_choose_all)
    CheckBox cbChooseAll;
    @Bind(R.id.tv_lottery_product_name)
    TextView tvBuyPrice;
    @Bind(R.id.btn_now_repayment)
    Button btnNowRepayment;
    @Bind(R.id.rl_repayment_bg)
    RelativeLayout rlRepaymentBg;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    /**
     * Holds the same list object as repaymentItems, so changes made in onResponse show up after
     * notifyDataSetChanged.
     */
    private RepaymentAdapter adapter;
    private List<RepaymentItemModel> repaymentItems = new ArrayList<>();
    /**
     * Rebuilt on each successful list response to hold every loaded bill.
     */
    private List<RepaymentItemModel> checkedItems = new ArrayList<>();
    /**
     * Set by pull-to-refresh and by the reload button so the next list response clears the old
     * bills before appending; once set it stays true, so every later list response also clears
     * first.
     */
    private boolean reloadRequested = false;
    private View emptyView;

    /**
     * Sum of dhMoney over all loaded bills, recomputed from zero on each successful list response.
     */
    private double totalAmount = 0;
    /**
     * Comma-joined bill ids kept from the repay request until its response, which passes them on
     * to RepaymentActivity.
     */
    private String paymentIds;

    /**
     * Ids of the bills the repay button sends; a successful list response fills it with every
     * loaded bill's xfBillId.
     */
    private List<String> selectedIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_bad_loans;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_all_repay);
        // Inflated without a parent; the list shows it when the adapter has no rows, and its
        // go-around button is hidden.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_my_order_empty_view, null);
        TextView emptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        emptyTitle.setText(getString(R.string.text_no_order_temporarily));

        Drawable drawable = this.getResources().getDrawable(R.mipmap.icon_credit_parise);
        drawable = this.getResources().getDrawable(R.mipmap.icon_my_order_empty);
        emptyTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        emptyView.findViewById(R.id.btn_go_around).setVisibility(View.GONE);

        // 设置SwipeRefreshLayout样式
        CommonUtils.setRefreshColors(this, refreshRecyclerView.getSwipeRefreshLayout());

        adapter = new RepaymentAdapter(this, repaymentItems);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setEmptyView(emptyView);
        refreshRecyclerView.setOnRefreshListener(this);
        // The first load passes true to show the loading state; pull-to-refresh passes false.
        requestRepayList(true);

        setReloadListener(loadingContentLayout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reloadRequested = true;
                // Clearing the box before the request keeps it unchecked until a successful
                // response checks it again.
                cbChooseAll.setChecked(false);
                requestRepayList(true);
            }
        });
    }

    /**
     * 获取全部列表数据
     */
    private void requestRepayList(boolean isShowLoading) {
        // Asks for all of the user's bills through the target value "all"; request code 1 sends
        // the reply to the list branch of onResponse.
        Map<String, String> apiParams = new ApiParams(this).buildUserTarget("all");
        HttpUtils.requestWithLayout(this, "https://www.credit-app.example:8080/qgxinyong/f/app/xy20RepayManage",
                apiParams, this, loadingContentLayout, isShowLoading, 1);
    }

    @Override
    public void onRefresh() {
        reloadRequested = true;
        cbChooseAll.setChecked(false);
        requestRepayList(false);
    }

    /**
     * The view binder's unbind sets this field to null, so the check keeps a late response from
     * dereferencing it.
     */
    private void hideLoading() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showContent();
        }
    }

    @OnClick({ R.id.cb_choose_all, R.id.btn_now_repayment })
    public void onClickEvent(View view) {
        // Only the repay button has a case, so a click on the choose-all box falls through the
        // switch with no effect.
        switch (view.getId()) {
        case R.id.btn_now_repayment:
            paymentIds = "";
            // With no selected ids the toast asks the user to choose a bill and no request is
            // sent.
            if (selectedIds.size() == 0) {
                ToastUtils.getInstance().show(this, R.string.toast_credit_choose_repayment_item);
                return;
            }
            // Example: ids "12" and "34" build "12,34,", and the substring call drops the trailing
            // comma to give "12,34"; selectedIds is non-empty here, so there is always a comma to
            // drop.
            for (String id : selectedIds) {
                paymentIds = paymentIds + id + ",";
            }
            paymentIds = paymentIds.substring(0, paymentIds.length() - 1);
            Map<String, String> apiParams = new ApiParams(this).buildXfBill(paymentIds);
            // Request code 2 sends the reply to the branch of onResponse that opens the repayment
            // page.
            HttpUtils.requestWithDialogFlag(this, "https://www.credit-app.example:8080/qgxinyong/f/app/4_0/repayMoney40",
                    apiParams, this, true, 2);
            break;
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        if (requestCode == 1) {
            try {
                String resultObject = JsonUtils.getString(result, "result", "");
                // On the first load the flag is still false and the list is empty, so the bills
                // are only appended.
                if (reloadRequested) {
                    repaymentItems.removeAll(repaymentItems);
                    selectedIds.clear();
                }
                // An empty or missing result still refreshes the adapter and ends the loading and
                // refresh states, so a cleared list shows the empty view.
                if (TextUtils.isEmpty(resultObject)) {
                    adapter.notifyDataSetChanged();
                    hideLoading();
                    CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
                    return;
                }

                List<RepaymentItemModel> tempList = JSON.parseArray(resultObject, RepaymentItemModel.class);
                if (tempList == null) {
                    adapter.notifyDataSetChanged();
                    hideLoading();
                    CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
                    return;
                }
                // The rlRepaymentBg bar shows only when this response holds at least one bill; on
                // the empty and null paths above it keeps its previous visibility.
                rlRepaymentBg.setVisibility(tempList.size() == 0 ? View.GONE : View.VISIBLE);
                repaymentItems.addAll(tempList);

                // Selection is rebuilt over the whole list, not just the new bills: every bill is
                // checked and its id collected. Example: dhMoney values "100.50" and "20" give
                // totalAmount 120.5, and a value that does not parse adds 0.
                selectedIds.clear();
                checkedItems.clear();
                totalAmount = 0;
                for (RepaymentItemModel model : repaymentItems) {
                    checkedItems.add(model);
                    selectedIds.add(model.xfBillId);
                    model.isCheck = true;
                    totalAmount += CommonUtils.parseDoubleOrDefault(model.dhMoney, 0d);
                }
                // Disabling the box after checking it fixes the all-selected state, and the row
                // boxes are disabled as well.
                cbChooseAll.setChecked(true);
                cbChooseAll.setEnabled(false);
                adapter.notifyDataSetChanged();

                updatePrepayAmount();

                CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
            } catch (Exception ex) {
                ex.printStackTrace();
                adapter.notifyDataSetChanged();
                hideLoading();
                CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
            }
        } else if (requestCode == 2) { // 跳转还款页面
            // The repay reply must carry a non-empty result; without one no page opens.
            String resultObject = JsonUtils.getString(result, "result", "");
            if (TextUtils.isEmpty(resultObject)) {
                return;
            }
            // The amount passed on is the server's repayMoney, not the locally summed totalAmount.
            String repayMoney = JsonUtils.getString(resultObject, "repayMoney", "");
            Intent intent = new Intent(CreditBadLoansActivity.this, RepaymentActivity.class);
            intent.putExtra("creditPaymentids", paymentIds);
            intent.putExtra("productAllPrice", repayMoney);
            startActivity(intent);
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {
        // Stops only the swipe spinner, whichever request failed.
        CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
    }

    /**
     * Formats totalAmount with BigDecimalUtils.formatMoney into the prepay string resource and
     * renders the result as HTML, so markup in that resource styles the amount.
     */
    private void updatePrepayAmount() {
        String msg = String.format(getResources().getString(R.string.text_credit_prepare_repayment_amount),
                BigDecimalUtils.formatMoney(totalAmount));
        tvBuyPrice.setText(Html.fromHtml(msg));
    }

    /**
     * Shows one row per bill in the shared list; the rows display the selection but cannot change
     * it.
     */
    private class RepaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<RepaymentItemModel> items;

        public RepaymentAdapter(Context context, List<RepaymentItemModel> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_repayment_manage, parent, false);
            // Always returns a RepaymentViewHolder, so the casts in onBindViewHolder always
            // succeed.
            return new RepaymentViewHolder(view);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RepaymentItemModel item = items.get(position);
            ((RepaymentViewHolder) holder).tvPrice
                    .setText(getResources().getString(R.string.unit_amount_yuan, BigDecimalUtils.formatMoneyOrRaw(item.dhMoney)));
            ((RepaymentViewHolder) holder).tvDescribe.setText(item.repayQsInfo + " " + item.shopDesc);
            ((RepaymentViewHolder) holder).ivArrow.setVisibility(TextUtils.equals(item.tradeType, "2") ? View.VISIBLE : View.INVISIBLE);
            // The row box mirrors isCheck and is disabled, so the selection changes only when a
            // list response arrives.
            if (item.isCheck) {
                ((RepaymentViewHolder) holder).cbChoose.setChecked(true);
            } else {
                ((RepaymentViewHolder) holder).cbChoose.setChecked(false);
            }
            ((RepaymentViewHolder) holder).cbChoose.setEnabled(false);
            
            // A missing or non-integer lateDays counts as 0. Example: "-3" picks explain_2 with 3,
            // rendered as HTML; "5" picks explain_3 with 5; "0" picks explain_1.
            int days = CommonUtils.parseIntOrDefault(item.lateDays, 0);
            if (days == 0) {
                ((RepaymentViewHolder) holder).tvRemainDays
                        .setText(getString(R.string.text_repayment_day_explain_1));
            } else if (days < 0) {
                ((RepaymentViewHolder) holder).tvRemainDays
                        .setText(Html.fromHtml(getString(R.string.text_repayment_day_explain_2, Math.abs(days))));
            } else {
                ((RepaymentViewHolder) holder).tvRemainDays
                        .setText(getString(R.string.text_repayment_day_explain_3, Math.abs(days)));
            }
            ((RepaymentViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order check page with typeFlag 2, counterFlag 1 and the bill's
                    // marchBillId as orderId; clicks on bills of any other trade type do nothing.
                    if (TextUtils.equals(item.tradeType, "2")) {
                        Intent intent = new Intent(context, VerifyOrderInfoActivity.class);
                        intent.putExtra("typeFlag", 2);
                        intent.putExtra("counterFlag", 1);
                        intent.putExtra("orderId", item.marchBillId);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Finds the row views once, when the holder is created, so binding a row does no lookups.
         */
        private class RepaymentViewHolder extends RecyclerView.ViewHolder {

            TextView tvPrice;
            TextView tvStage;
            TextView tvDescribe;
            TextView tvRemainDays;
            CheckBox cbChoose;
            ImageView ivArrow;

            public RepaymentViewHolder(View itemView) {
                super(itemView);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvStage = (TextView) itemView.findViewById(R.id.tv_stage);
                tvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
                tvRemainDays = (TextView) itemView.findViewById(R.id.tv_remain_days);
                cbChoose = (CheckBox) itemView.findViewById(R.id.cb_choose);
                ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            }
        }
    }
}
