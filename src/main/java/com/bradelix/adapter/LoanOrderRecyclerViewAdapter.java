/*
 * Lists loan orders, each row showing status, update date, amount and monthly payment, plus
 * buttons to cancel, view the contract or sign again. Each button gets a listener that sends a
 * request through HttpUtils.requestWithDialogFlag with a request code: 1 to cancel, 2 to view, 4
 * to sign again. An OrderCallback made for that row routes the response by that code. Code 1
 * removes the order from the shared list and refreshes the list. Codes 2 and 4 read a token from
 * the response and open ProductContractActivity. The adapter keeps the caller's list object, so a
 * cancel also removes the order from the caller's list.
 */
package com.bradelix.adapter;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.model.LoanOrderModel.LoanOrderItemModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.io.IOException;
import java.util.List;

public class LoanOrderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<LoanOrderItemModel> orders;

    public LoanOrderRecyclerViewAdapter(Context context, List<LoanOrderItemModel> orders)
    {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // One layout serves every row; viewType is not used.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_loan_order, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        LoanOrderItemModel order = orders.get(position);
        // The empty case still sets text, so a recycled holder never keeps the previous order's
        // status.
        if(!TextUtils.isEmpty(order.orderFlag)){
            ((ItemViewHolder)holder).tvOrderStatus.setText(getStatusText(order.orderFlag));
        }else {
            ((ItemViewHolder)holder).tvOrderStatus.setText("");
        }
        ((ItemViewHolder)holder).tvOrderDate.setText(context.getString(R.string.text_order_update, DateUtils.formatDate(order.tradeDate, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm")));
        ((ItemViewHolder)holder).tvOrderMoney.setText(context.getString(R.string.text_order_amount, BigDecimalUtils.formatMoneyOrRaw(order.tradeMoney)));
        // A missing monthRepay is shown as "0.00"; the resource is HTML-formatted, so it goes
        // through Html.fromHtml with the amount and fqqs as its two arguments.
        if(TextUtils.isEmpty(order.monthRepay))
        {
            ((ItemViewHolder)holder).tvMonthPayment.setText(Html.fromHtml(context.getResources().getString(R.string.text_monthly_price_red, "0.00", order.fqqs)));
        }else {
            ((ItemViewHolder)holder).tvMonthPayment.setText(Html.fromHtml(context.getResources().getString(R.string.text_monthly_price_red, order.monthRepay, order.fqqs)));
        }

        ((ItemViewHolder)holder).btnCancelOrder.setOnClickListener(
                new CancelOrderListener(context, order, position, new OrderCallback(position, this, orders))
        );
        ((ItemViewHolder)holder).btnLookContract.setOnClickListener(
                new LookContractListener(context, order, position, new OrderCallback(position, this, orders))
        );
        ((ItemViewHolder) holder).btnSignAgain.setOnClickListener(
                new SignAgainListener(context, order, position, new OrderCallback(position, this, orders))
        );
        ((ItemViewHolder)holder).btnCancelOrder.setVisibility(View.GONE);
        // Sign-again is shown only when a contract exists and the flag is exactly "0"; for
        // example, contractId set and flag "0" shows it.
        if(!TextUtils.isEmpty(order.contractId) && isToBeSigned(order.orderFlag))
        {
            ((ItemViewHolder)holder).btnSignAgain.setVisibility(View.VISIBLE);
        }else {
            ((ItemViewHolder)holder).btnSignAgain.setVisibility(View.GONE);
        }

        // View-contract uses the opposite flag test, so at most one of the two buttons is visible;
        // with contractId set and flag "1" only this one shows, and with no contractId both are
        // hidden.
        if(!TextUtils.isEmpty(order.contractId) && !isToBeSigned(order.orderFlag))
        {
            ((ItemViewHolder)holder).btnLookContract.setVisibility(View.VISIBLE);
        }else {
            ((ItemViewHolder)holder).btnLookContract.setVisibility(View.GONE);
        }
    }

    /**
     * Only the exact string "0" counts; a null or any other flag returns false.
     */
    private boolean isToBeSigned(String orderFlag){
        return TextUtils.equals("0", orderFlag);
    }

    /**
     * Asks for confirmation first and sends the cancel request only from the positive button; type
     * is passed through as the request code that OrderCallback.onResponse receives.
     */
    private void cancelOrder(final int type, final LoanOrderItemModel order, final Context context, final HttpCallback callback){
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(context);
        // The dialog is built on the passed context, but its texts come from the adapter's own
        // context field.
        dialog.setMessage(this.context.getResources().getString(R.string.prompt_sure_cancel_order))
                .setPositiveButton(this.context.getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the request is started, so the
                        // confirmation is gone while the request runs.
                        dialog.dismiss();
                        // The request body is built from the order's billId.
                        HttpUtils.requestWithDialogFlag(context, "https://www.lender.example:8080/credit/f/app/5_0/cancelOrder50", new ApiParams(context).buildBill(order.billId), callback, true, type);
                    }
                }).setNegativeButton(this.context.getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps flag "0" to to-be-signed, "1" to to-be-paid and "6" to paid; any other value, for
     * example "3", yields an empty status.
     */
    private String getStatusText(String orderFlag){
        String orderStatus = "";
        if(TextUtils.isEmpty(orderFlag))
        {
            orderStatus = "";
        }else{
            if(TextUtils.equals("0", orderFlag))
            {
                orderStatus = context.getResources().getString(R.string.text_credit_contract_tobe_sign);
            }else if(TextUtils.equals("1", orderFlag))
            {
                orderStatus = context.getResources().getString(R.string.text_credit_contract_to_play);
            }else if(TextUtils.equals("6", orderFlag))
            {
                orderStatus = context.getResources().getString(R.string.text_credit_contract_played);
            }
        }
        return orderStatus;
    }

    /**
     * Captures the row's order and callback at bind time; a click opens the cancel confirmation
     * with request code 1.
     */
    private class CancelOrderListener implements View.OnClickListener{
        private Context context;
        private HttpCallback callback;
        private LoanOrderItemModel item;
        private int position;
        public CancelOrderListener(Context context, LoanOrderItemModel item, int position, OrderCallback callback){
            this.context = context;
            this.item = item;
            this.position = position;
            this.callback = callback;
        }

        @Override
        public void onClick(View v)
        {
            cancelOrder(1, item, context, callback);
        }
    }

    private class LookContractListener implements View.OnClickListener{
        private Context context;
        private HttpCallback callback;
        private LoanOrderItemModel item;
        private int position;
        public LookContractListener(Context context, LoanOrderItemModel item, int position, OrderCallback callback){
            this.context = context;
            this.item = item;
            this.position = position;
            this.callback = callback;
        }

        @Override
        public void onClick(View v)
        {
            // View and sign-again call the same token endpoint; only the request code (2 here)
            // decides what the callback does with the token.
            HttpUtils.requestWithDialogFlag(context, "https://www.lender.example:8080/credit/f/app/5_0/toGetUserToken50", new ApiParams(context).buildUserIdKey(), callback, true, 2);
        }
    }

    private class SignAgainListener implements View.OnClickListener{
        private Context context;
        private HttpCallback callback;
        private LoanOrderItemModel item;
        private int position;
        public SignAgainListener(Context context, LoanOrderItemModel item, int position, OrderCallback callback){
            this.context = context;
            this.item = item;
            this.position = position;
            this.callback = callback;
        }

        @Override
        public void onClick(View v)
        {
            // Request code 4 makes the callback open the contract in sign mode with the bill id.
            HttpUtils.requestWithDialogFlag(context, "https://www.lender.example:8080/credit/f/app/5_0/toGetUserToken50", new ApiParams(context).buildUserIdKey(), callback, true, 4);
        }
    }

    /**
     * Handles all three request kinds for one row. It is an inner class, so context inside it is
     * the adapter's context field.
     */
    private class OrderCallback implements HttpCallback
    {

        private LoanOrderItemModel item;
        private LoanOrderRecyclerViewAdapter adapter;
        private List<LoanOrderItemModel> orders;

        public OrderCallback(int position, LoanOrderRecyclerViewAdapter adapter, List<LoanOrderItemModel> orders){
            // The order object is fetched now, so the callback follows the object rather than the
            // position. If row 0 is removed before the reply for row 2 arrives, indexOf finds that
            // order at index 1.
            this.item = orders.get(position);
            this.adapter = adapter;
            this.orders = orders;
        }
        @Override
        public void onResponse(String result, int requestCode)
        {
            try
            {
                if(requestCode == 1){
                    //取消订单返回
                    ToastUtils.getInstance().showShort(context, R.string.toast_cancel_order_success);
                    // indexOf returns -1 if the order is already gone, for example after a
                    // repeated cancel, and then nothing is removed.
                    int position = orders.indexOf(item);
                    if (position >= 0) orders.remove(position);
                    // A full refresh rebinds every row, so the remaining rows get new callbacks
                    // built from their shifted positions.
                    adapter.notifyDataSetChanged();
                }else if(requestCode == 2){
                    //查看合同
                    String innerResult = JsonUtils.getString(result, "result", "");
                    if(!TextUtils.isEmpty(innerResult)){
                        String token = JsonUtils.getString(innerResult, "token", "");
                        if(!TextUtils.isEmpty(token)){
                            Intent intent = new Intent(context, ProductContractActivity.class);
                            intent.putExtra("contractId", item.contractId);
                            intent.putExtra("contractToken", token);
                            // typeFlag 1 opens the contract for viewing; the sign-again branch
                            // below uses 2 and also passes billId.
                            intent.putExtra("typeFlag", 1);
                            context.startActivity(intent);
                        }
                    }
                }else if(requestCode == 4){
                    //再次签署

                    String innerResult = JsonUtils.getString(result, "result", "");
                    if(!TextUtils.isEmpty(innerResult)){
                        String token = JsonUtils.getString(innerResult, "token", "");
                        if(!TextUtils.isEmpty(token)){
                            Intent intent = new Intent(context, ProductContractActivity.class);
                            intent.putExtra("contractId", item.contractId);
                            intent.putExtra("contractToken", token);
                            intent.putExtra("billId", item.billId);
                            intent.putExtra("typeFlag", 2);
                            context.startActivity(intent);
                        }
                    }
                }
            } catch (Exception e)
            {
                // Any exception while parsing or starting the screen is printed and swallowed, so
                // the user sees no message.
                e.printStackTrace();
            }
        }

        /**
         * Failed requests get no handling in this adapter.
         */
        @Override
        public void onFailure(Request httpCall, IOException e, int requestCode)
        {

        }
    }

    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    /**
     * The fields are package-visible so the Butter Knife binder can assign them directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tv_order_status)
        TextView tvOrderStatus;
        @Bind(R.id.tv_order_date)
        TextView tvOrderDate;
        @Bind(R.id.tv_order_money)
        TextView tvOrderMoney;
        @Bind(R.id.tv_month_payment)
        TextView tvMonthPayment;

        @Bind(R.id.btn_cancel_order)
        Button btnCancelOrder;
        @Bind(R.id.btn_look_contract)
        Button btnLookContract;
        @Bind(R.id.btn_sign_again)
        Button btnSignAgain;

        public ItemViewHolder(View view)
        {
            super(view);

            // Fills the @Bind fields from the row view through the binder class.
            ButterKnife.bind(this, itemView);
        }
    }
}
