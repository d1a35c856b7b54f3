/*
 * Shows the user's repayment items in a pull-to-refresh list, lets them pick items to repay, keeps
 * a running total, and asks the server for the amount due before opening the payment screen. The
 * list request uses flag 1 and fills repaymentItems, which the adapter uses as its own list. Each
 * pick or unpick updates the item's isCheck, checkedItems, checkedBillIds and totalAmount
 * together, then redraws the rows and the total text. Picks within one bill id can raise
 * confirmation dialogs that select every installment of that bill. Pressing repay sends the
 * comma-joined bill ids with flag 2, and the reply's amount goes to RepaymentActivity.
 */
package com.bradelix.fragment.credit;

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
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.credit.RepaymentActivity;
import com.bradelix.activity.setting.VerifyOrderInfoActivity;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.RepaymentItemModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * - 还款管理
 */
public class RepaymentManageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {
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
    LoadFrameLayout loadingContentLayout;//加载页面布局文件

    private RepaymentAdapter adapter;
    /**
     * The adapter holds this same list object, so changes here appear after notifyDataSetChanged,
     * and each element's isCheck flag decides its row's check box.
     */
    private List<RepaymentItemModel> repaymentItems = new ArrayList<>();
    /**
     * Holds the checked item objects; the select-all box is checked when its size equals the size
     * of repaymentItems.
     */
    private List<RepaymentItemModel> checkedItems = new ArrayList<>();//选中的item
    /**
     * Set by pull-to-refresh or the retry button so that the list response replaces the shown
     * items instead of adding to them.
     */
    private boolean needReload = false;
    private View emptyView;
    /**
     * Read from the creditPaymentFlag argument and sent with every list request through
     * buildUserTarget.
     */
    private String paymentFlag = "";//还款标识
    /**
     * Sum of dhMoney over the checked items, where an amount that cannot be parsed counts as 0; it
     * is reset to 0 when a list response arrives or everything is unchecked.
     */
    private double totalAmount = 0;//总金额
    /**
     * One entry for each checked item, so a bill id repeats once for each checked installment of
     * that bill, e.g. two installments of bill A give [A, A]; remove() drops only the first match.
     */
    private List<String> checkedBillIds = new ArrayList<>();//选中的订单IDs
    /**
     * Comma-joined checkedBillIds from the last repay press, kept so the flag 2 response can pass
     * the same ids to RepaymentActivity.
     */
    private String selectedBillIds;
    /**
     * 0 selects the task-completed empty title with the praise icon; any other value selects the
     * no-order title with the empty-order icon.
     */
    private int paymentType;

    /**
     * Stores the payment type under param1 and the credit flag under creditPaymentFlag; initView
     * reads them back with the same keys.
     */
    public static RepaymentManageFragment newInstance(int paymentType, String creditPaymentFlag){
        RepaymentManageFragment fragment = new RepaymentManageFragment();
        Bundle args = new Bundle();
        args.putInt("param1", paymentType);
        args.putString("creditPaymentFlag", creditPaymentFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repayment_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getArguments() != null) {
            paymentType = getArguments().getInt("param1");
            paymentFlag = getArguments().getString("creditPaymentFlag");
        }
        // The list shows this view when the adapter has no items; it is inflated with no parent
        // because the list, not a layout, hosts it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_order_empty_view, null);
        ((TextView)emptyView.findViewById(R.id.tv_empty_title)).setText(paymentType == 0 ? getString(R.string.text_parise_task_completed) : getString(R.string.text_no_order_temporarily));
        Drawable paiseDrawable = getResources().getDrawable(R.mipmap.icon_credit_parise);
        Drawable emptyDrawable = getResources().getDrawable(R.mipmap.icon_my_order_empty);
        if(paymentType == 0){
            ((TextView)emptyView.findViewById(R.id.tv_empty_title)).setCompoundDrawablesWithIntrinsicBounds(null, paiseDrawable, null, null);
        }else {
            ((TextView)emptyView.findViewById(R.id.tv_empty_title)).setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
        }
        // The go-around button of the empty layout is hidden, so an empty list offers no action
        // here.
        emptyView.findViewById(R.id.btn_go_around).setVisibility(View.GONE);
        CommonUtils.setRefreshColors(getActivity(), refreshRecyclerView.getSwipeRefreshLayout());
        adapter = new RepaymentAdapter(getActivity(), repaymentItems);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setEmptyView(emptyView);
        refreshRecyclerView.setOnRefreshListener(this);

        // The first load shows the loading state; pull-to-refresh later calls loadData(false)
        // instead.
        loadData(true);

        // Retry from the error view clears the select-all box and asks for a full replacement of
        // the list.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                needReload = true;
                cbChooseAll.setChecked(false);
                loadData(true);
            }
        });
    }

    /**
     * Every list request carries request flag 1, which onResponse uses to tell it apart from the
     * repay-amount request that uses flag 2.
     */
    private void loadData(boolean showLoading){
        HttpUtils.requestWithLayout(getActivity(), "https://api.example:8080/qgxinyong/f/app/xy20RepayManage", new ApiParams(getActivity()).buildUserTarget(paymentFlag), this, loadingContentLayout, showLoading, 1);
    }

    /**
     * Unchecks select-all and marks the next response as a replacement; the selection lists and
     * the total are cleared when that response arrives.
     */
    @Override
    public void onRefresh() {
        needReload = true;
        cbChooseAll.setChecked(false);
        loadData(false);
    }

    @Override
    public void onResponse(String json, int requestFlag) {
        if(requestFlag == 1) {
            try {
                // A missing or empty result field is treated as a load error.
                String result = JsonUtils.getString(json, "result", "");
                if (TextUtils.isEmpty(result)) {
                    showLoadError();
                } else {
                    // Old items are dropped only after a refresh or retry; otherwise the parsed
                    // items are added after those already shown.
                    if(needReload){
                        repaymentItems.removeAll(repaymentItems);
                    }

                    List<RepaymentItemModel> itemModels = JSON.parseArray(result, RepaymentItemModel.class);
                    if (itemModels == null) {
                        showLoadError();
                    } else {
                        // rlRepaymentBg is hidden when the server returns an empty array and shown
                        // otherwise.
                        if(itemModels.size() == 0){
                            rlRepaymentBg.setVisibility(View.GONE);
                        }else {
                            rlRepaymentBg.setVisibility(View.VISIBLE);
                        }
                        repaymentItems.addAll(itemModels);
                        // Any earlier selection is discarded so that checkedItems, checkedBillIds
                        // and totalAmount match the newly bound list, and the total text is
                        // redrawn at zero.
                        checkedItems.clear();
                        checkedBillIds.clear();
                        totalAmount = 0;
                        updateTotalAmount();
                        adapter.notifyDataSetChanged();
                        CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure or any other exception in this branch shows the error view and
                // stops the refresh spinner.
                showLoadError();
                CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
            }
        }else if(requestFlag == 2){
            // The flag 2 reply holds repayMoney in its result, which is sent on with the ids from
            // the request; if the result is empty, no screen opens.
            String result = JsonUtils.getString(json, "result", "");
            if(!TextUtils.isEmpty(result)){
                String repayMoney = JsonUtils.getString(result, "repayMoney", "");
                Intent intent = new Intent(getActivity(), RepaymentActivity.class);
                intent.putExtra("creditPaymentids", selectedBillIds);
                intent.putExtra("productAllPrice", repayMoney);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestFlag) {
        // Only the refresh spinner is stopped; the list and the selection stay as they were.
        CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
    }

    /**
     * Shows the error view only while loadingContentLayout is bound, and stops the refresh spinner
     * in either case.
     */
    private void showLoadError(){
        if(loadingContentLayout != null){
            loadingContentLayout.showErrorView();
        }
        CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
    }

    @OnClick({R.id.cb_choose_all, R.id.btn_now_repayment})
    public void onClickEvent(View view){
        switch (view.getId()){
            // checkedBillIds is emptied first in both branches and refilled only when the box is
            // now checked.
            case R.id.cb_choose_all:
                checkedBillIds.clear();
                // isChecked already holds the new state, because a CheckBox toggles itself before
                // its click listener runs.
                if(cbChooseAll.isChecked()){
                    checkedItems.clear();
                    totalAmount = 0;
                    String billIds = "";
                    // Select all checks every item and makes totalAmount the sum of all dhMoney,
                    // e.g. items of 100.00 and 50.50 give 150.50.
                    for(RepaymentItemModel itemModel : repaymentItems){
                        billIds += itemModel.xfBillId + ",";
                        checkedItems.add(itemModel);//选中所有
                        checkedBillIds.add(itemModel.xfBillId);
                        itemModel.isCheck = true;
                        totalAmount += CommonUtils.parseDoubleOrDefault(itemModel.dhMoney, 0);
                    }
                    billIds = billIds.substring(0, billIds.length() - 1);
                    adapter.notifyDataSetChanged();
                    updateTotalAmount();
                    // After everything is selected, a dialog warns if any single bill has two or
                    // more overdue installments.
                    checkLateItems(checkedItems);//选中所有的时候要检查已逾期的账单数量
                }else {
                    // Deselect all clears each item's flag, removes it from both selection lists
                    // and brings the total to 0.
                    String billIds = "";
                    for(RepaymentItemModel itemModel : repaymentItems){
                        billIds += itemModel.xfBillId + ",";
                        itemModel.isCheck = false;
                        totalAmount = 0;
                        checkedItems.remove(itemModel);
                        checkedBillIds.remove(itemModel.xfBillId);
                    }
                    billIds = billIds.substring(0, billIds.length() - 1);
                    adapter.notifyDataSetChanged();
                    updateTotalAmount();
                }
                break;
            case R.id.btn_now_repayment:
                selectedBillIds = "";
                // With nothing checked, a toast asks the user to choose an item and no request is
                // sent.
                if(checkedBillIds.size() == 0){
                    ToastUtils.getInstance().showToast(getActivity(), R.string.toast_credit_choose_repayment_item);
                }else {
                    // Ids are joined with commas in selection order and the trailing comma is cut
                    // off, e.g. [A, A, B] becomes "A,A,B".
                    for(String billId : checkedBillIds){
                        selectedBillIds += billId + ",";
                    }
                    selectedBillIds = selectedBillIds.substring(0, selectedBillIds.length() - 1);
                    // Flag 2 asks the server for the amount due on these ids; onResponse opens the
                    // payment screen with the reply.
                    HttpUtils.requestWithDialogFlag(getActivity(), "https://api.example:8080/qgxinyong/f/app/4_0/repayMoney40", new ApiParams(getActivity()).buildXfBill(selectedBillIds), this, true, 2);
                }
                break;
        }
    }

    /**
     * For each distinct bill id, counts the items whose lateDays is above 0 and shows the overdue
     * dialog at the first bill with two or more. Example: bill A with lateDays 3 and 5 triggers
     * it, but bill A with 3 and -2 does not.
     */
    private void checkLateItems(List<RepaymentItemModel> itemModels){
        //去除数组中相同的元素
        List<String> billIds = new ArrayList<>();
        for(RepaymentItemModel itemModel : itemModels){
            billIds.add(itemModel.xfBillId);
        }
        com.orhanobut.logger.Logger.json(JSON.toJSONString(billIds));
        // Removes duplicates by scanning j from the end down to i, so a removal never shifts an
        // index still to be visited, and the order of first appearance is kept.
        for(int i = 0; i < billIds.size() - 1; i++){
            for(int j = billIds.size() -1; j > i; j--){
                if (TextUtils.equals(billIds.get(j), billIds.get(i))) {
                    billIds.remove(j);
                }
            }
        }
        com.orhanobut.logger.Logger.json(JSON.toJSONString(billIds));
        for(String billId : billIds){
            int num = 0;
            for(RepaymentItemModel itemModel: itemModels){
                if(TextUtils.equals(billId, itemModel.xfBillId)){
                    if(CommonUtils.parseIntOrDefault(itemModel.lateDays, 0) > 0){
                        num ++;
                    }
                }
            }
            LogUtils.log("creditapp", "num>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + num);
            // The break shows the dialog at most once per call, even if several bills qualify.
            if(num >= 2){
                showOverdueDialog();
                break;
            }
        }
    }

    /**
     * Warning shown after select-all: OK keeps the selection, and Cancel unchecks every item and
     * sets the total to zero.
     */
    private void showOverdueDialog(){
        final MaterialDialogBuilder builder = new MaterialDialogBuilder(getActivity());
        builder.setTitle(getResources().getString(R.string.text_warm_prompt))
                .setMessage(Html.fromHtml(getResources().getString(R.string.text_repayment_warning_prompt)))
                .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        // Cancel undoes the select-all the same way as unchecking the select-all
                        // box does.
                        cbChooseAll.setChecked(false);
                        for(RepaymentItemModel itemModel : repaymentItems){
                            itemModel.isCheck = false;
                            totalAmount = 0;
                            checkedItems.remove(itemModel);
                            checkedBillIds.remove(itemModel.xfBillId);
                        }
                        adapter.notifyDataSetChanged();
                        updateTotalAmount();
                    }
                })
                .show();
    }

    /**
     * 确认后选中同一账单号下的全部账单
     */
    private void showSelectConfirmDialog(List<RepaymentItemModel> itemModels, final RepaymentItemModel itemModel){
        // OK selects every still-unchecked installment that shares itemModel's bill id; Cancel
        // leaves the selection as it was and only syncs the select-all box, the rows and the total
        // again.
        final MaterialDialogBuilder builder = new MaterialDialogBuilder(getActivity());
        builder.setTitle(getResources().getString(R.string.text_warm_prompt))
                .setMessage(Html.fromHtml(getResources().getString(R.string.text_repayment_warning_prompt)))
                .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        selectSameBill(itemModel);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        if((checkedItems.size() == repaymentItems.size())){
                            cbChooseAll.setChecked(true);
                        }else {
                            cbChooseAll.setChecked(false);
                        }
                        // Rebinding sets each row's check box back to its item's isCheck, which
                        // undoes the toggle the CheckBox made by itself before the dialog opened.
                        adapter.notifyDataSetChanged();
                        updateTotalAmount();
                    }
                })
                .show();
    }

    /**
     * Only unchecked items are added, so no item is counted twice in the total or the lists.
     * Nothing is unchecked here, so confirming a dialog raised while unchecking leaves the clicked
     * item checked.
     */
    private void selectSameBill(RepaymentItemModel selectItemModel){
        for(RepaymentItemModel itemModel : repaymentItems){
            if(TextUtils.equals(itemModel.xfBillId, selectItemModel.xfBillId)){
                if(!itemModel.isCheck){
                    checkedItems.add(itemModel);
                    checkedBillIds.add(itemModel.xfBillId);
                    itemModel.isCheck = true;
                    totalAmount += CommonUtils.parseDoubleOrDefault(itemModel.dhMoney, 0);
                }
            }
        }
        // The select-all box shows whether every item is now checked.
        if(!(checkedItems.size() == repaymentItems.size())){
            cbChooseAll.setChecked(false);
        }else {
            cbChooseAll.setChecked(true);
        }
        adapter.notifyDataSetChanged();
        updateTotalAmount();
    }

    /**
     * Binds each RepaymentItemModel to a row and applies the rules for selecting rows; items is
     * the fragment's repaymentItems list itself.
     */
    private class RepaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private List<RepaymentItemModel> items;
        private Context context;

        public RepaymentAdapter(Context context, List<RepaymentItemModel> items){
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RepaymentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_repayment_manage, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final RepaymentItemModel itemModel = items.get(position);
            ((RepaymentViewHolder)holder).priceView.setText(getResources().getString(R.string.unit_amount_yuan, BigDecimalUtils.formatMoneyText(itemModel.dhMoney)));
            ((RepaymentViewHolder)holder).describeView.setText(itemModel.repayQsInfo + " " + itemModel.shopDesc);
            ((RepaymentViewHolder)holder).arrowView.setVisibility(TextUtils.equals(itemModel.tradeType, "2") ? View.VISIBLE : View.INVISIBLE);

            // The check box is set from isCheck on every bind, so a recycled row never keeps
            // another item's check state.
            if(itemModel.isCheck){
                ((RepaymentViewHolder)holder).chooseBox.setChecked(true);
            }else {
                ((RepaymentViewHolder)holder).chooseBox.setChecked(false);
            }
            // lateDays picks the due text: 0 uses the first text, a negative value passes its
            // absolute value to the HTML text, and a positive value uses the third text, e.g. -3
            // and 3 both show 3.
            int daysNum = CommonUtils.parseIntOrDefault(itemModel.lateDays, 0);
            if(daysNum == 0){
                ((RepaymentViewHolder)holder).remainDaysView.setText(getString(R.string.text_repayment_day_explain_1));
            }else if(daysNum < 0){
                ((RepaymentViewHolder)holder).remainDaysView.setText(Html.fromHtml(getString(R.string.text_repayment_day_explain_2, Math.abs(daysNum))));
            }else{
                ((RepaymentViewHolder)holder).remainDaysView.setText(getString(R.string.text_repayment_day_explain_3, Math.abs(daysNum)));
            }
            ((RepaymentViewHolder)holder).chooseBox.setOnClickListener(new View.OnClickListener() {//点击选择框事件
                @Override
                public void onClick(View v) {
                    // dayLateNum ends as the number of checked items with this bill id whose
                    // lateDays is 0 or more, counting this item too if it is checked. Example:
                    // checked installments of bill A with lateDays 2, 0 and -4 give 3 - 1 = 2.
                    int dayLateNum = 0;
                    for(int i = 0; i < checkedItems.size(); i++){
                        if(TextUtils.equals(checkedItems.get(i).xfBillId, itemModel.xfBillId)){
                            dayLateNum += 1;
                        }
                    }
                    for(int i = 0; i < checkedItems.size(); i++){
                        if(TextUtils.equals(checkedItems.get(i).xfBillId, itemModel.xfBillId)){
                            if(CommonUtils.parseIntOrDefault(checkedItems.get(i).lateDays, 0) < 0){
                                dayLateNum -= 1;
                            }
                        }
                    }
                    // When unchecking, the confirm dialog opens instead of the toggle if there are
                    // more than two such items, or exactly two and the same bill has a later
                    // installment with a higher dqqs.
                    if(itemModel.isCheck){
                        if(dayLateNum > 2){
                            //大于2笔的同一账单号的需要提示
                            showSelectConfirmDialog(items, itemModel);
                            return;
                        }else if(dayLateNum == 2){
                            for(int i = 0; i < items.size(); i ++){
                                if(TextUtils.equals(items.get(i).xfBillId, itemModel.xfBillId)){
                                    if(CommonUtils.parseIntOrDefault(items.get(i).dqqs, 0) > CommonUtils.parseIntOrDefault(itemModel.dqqs, 0)){
                                        showSelectConfirmDialog(items, itemModel);
                                        return;
                                    }
                                }
                            }
                        }
                    }else {
                        // When checking while no due or overdue installment of this bill is
                        // selected, an earlier installment of the same bill that is due or overdue
                        // opens the dialog.
                        if(dayLateNum == 0){
                            //同一账单号下存在期数小于当前账单且 lateDays >= 0 的账单时需要提示
                            for(int i = 0; i < items.size(); i ++){
                                if(TextUtils.equals(items.get(i).xfBillId, itemModel.xfBillId)){
                                    if((CommonUtils.parseIntOrDefault(items.get(i).dqqs, 0) < CommonUtils.parseIntOrDefault(itemModel.dqqs, 0))
                                            && (CommonUtils.parseIntOrDefault(items.get(i).lateDays, 0) >= 0)){
                                        showSelectConfirmDialog(items, itemModel);
                                        return;
                                    }
                                }
                            }
                        }else {
                            if(CommonUtils.parseIntOrDefault(itemModel.lateDays, 0) >= 0){
                                //同一账单号下 lateDays >= 0 的账单有两笔及以上时需要提示
                                List<String> billIds = new ArrayList<String>();
                                // One entry is added per matching installment, so the size counts
                                // installments, not distinct bills; this item is one of them,
                                // since its own lateDays is 0 or more.
                                for(int i = 0; i < items.size(); i ++){
                                    if(TextUtils.equals(items.get(i).xfBillId, itemModel.xfBillId)){
                                        if(CommonUtils.parseIntOrDefault(items.get(i).lateDays, 0) >= 0){
                                            billIds.add(items.get(i).xfBillId);
                                        }
                                    }
                                }
                                if(billIds.size() >= 2){
                                    showSelectConfirmDialog(items, itemModel);
                                    return;
                                }
                            }
                        }
                    }
                    // No dialog was needed, so the toggle is applied directly: dhMoney moves into
                    // or out of the total, and both selection lists and the select-all box are
                    // kept in step.
                    if(itemModel.isCheck){
                        itemModel.isCheck = false;
                        cbChooseAll.setChecked(false);
                        totalAmount -= CommonUtils.parseDoubleOrDefault(itemModel.dhMoney, 0);
                        checkedItems.remove(itemModel);
                        checkedBillIds.remove(itemModel.xfBillId);
                        adapter.notifyDataSetChanged();
                        updateTotalAmount();
                    }else {
                        itemModel.isCheck = true;
                        totalAmount += CommonUtils.parseDoubleOrDefault(itemModel.dhMoney, 0);
                        checkedItems.add(itemModel);
                        // Select-all turns on once the checked count reaches the full list size.
                        if(checkedItems.size() == repaymentItems.size()){
                            cbChooseAll.setChecked(true);
                        }
                        checkedBillIds.add(itemModel.xfBillId);
                        adapter.notifyDataSetChanged();
                        updateTotalAmount();
                    }
                }
            });
            ((RepaymentViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {//点击item查看事件
                @Override
                public void onClick(View v) {
                    // Only rows with tradeType "2" show the arrow and open the order screen for
                    // marchBillId; taps on other rows do nothing.
                    if(TextUtils.equals(itemModel.tradeType, "2")){
                        Intent intent = new Intent(context, VerifyOrderInfoActivity.class);
                        intent.putExtra("typeFlag", 2);
                        intent.putExtra("counterFlag", 1);
                        intent.putExtra("orderId", itemModel.marchBillId);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class RepaymentViewHolder extends RecyclerView.ViewHolder{
            TextView priceView;//价格
            TextView stageView;//还款期数
            TextView describeView;//还款描述
            TextView remainDaysView;//剩余还款天数
            CheckBox chooseBox;//选择按钮
            ImageView arrowView;//箭头

            public RepaymentViewHolder(View itemView) {
                super(itemView);
                priceView = (TextView) itemView.findViewById(R.id.tv_price);
                stageView = (TextView) itemView.findViewById(R.id.tv_stage);
                describeView = (TextView) itemView.findViewById(R.id.tv_describe);
                remainDaysView = (TextView) itemView.findViewById(R.id.tv_remain_days);
                chooseBox = (CheckBox) itemView.findViewById(R.id.cb_choose);
                arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
            }
        }
    }

    /**
     * 总金额
     */
    private void updateTotalAmount(){
        // The resource string is a format pattern that contains HTML: the formatted amount is put
        // in first, and then the whole text is rendered as HTML.
        String unit = getResources().getString(R.string.text_credit_prepare_repayment_amount);
        String totalMoney = String.format(unit, BigDecimalUtils.formatMoney(totalAmount));
        tvBuyPrice.setText(Html.fromHtml(totalMoney));
    }
}
