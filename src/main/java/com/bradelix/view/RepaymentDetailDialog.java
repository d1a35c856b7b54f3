/*
 * Read-only dialog that shows a repayment plan from a RepaymentDetailModel. The top shows the
 * order amount, the number of installments and the total service charge, followed by one row per
 * installment. initView formats the money fields with BigDecimalUtils.formatMoney into currency
 * strings. It then hands the model's item list to an inner adapter whose rows show the installment
 * number, the amount due and that installment's charge. The single button or the back key closes
 * it; outside taps do not.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.model.RepaymentDetailModel;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

public class RepaymentDetailDialog extends Dialog implements View.OnClickListener {

    public RepaymentDetailDialog(Context context, RepaymentDetailModel model) {
        super(context, R.style.widget_dialog_style);
        initView(context, model);
    }

    private void initView(Context context, RepaymentDetailModel model) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_repayment_detail, null, true);
        TextView mOrderMoney = (TextView) view.findViewById(R.id.tv_order_money);
        TextView mStagingCount = (TextView) view.findViewById(R.id.tv_staging);
        TextView mChargeAmount = (TextView) view.findViewById(R.id.tv_service_charges);
        ListView repaymentListView = (ListView) view.findViewById(R.id.lv_repayment);
        // Each money value is formatted first and then placed into the rmb_amount_unit string, so
        // the currency unit comes from resources.
        mOrderMoney.setText(context.getString(R.string.rmb_amount_unit, BigDecimalUtils.formatMoney(model.orderMoney)));
        // stagingCount goes straight into the format string without any money formatting.
        mStagingCount.setText(context.getString(R.string.text_installments_count, model.stagingCount));
        mChargeAmount.setText(context.getString(R.string.rmb_amount_unit, BigDecimalUtils.formatMoney(model.stagingServiceCharges)));
        // The adapter keeps the model's own item list and binds each row from it by position.
        repaymentListView.setAdapter(new RepaymentItemAdapter(context,model.itemModels,R.layout.item_list_dialog_repayment_detail_view));
        view.findViewById(R.id.btn_i_know).setOnClickListener(this);

        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // Outside taps are ignored, while the back key still cancels because cancellable is true.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(view);
    }

    private class RepaymentItemAdapter extends ListLayoutAdapter<RepaymentDetailModel.RepaymentItemModel> {
        private List<RepaymentDetailModel.RepaymentItemModel> items;
        private Context context;

        public RepaymentItemAdapter(Context context, List<RepaymentDetailModel.RepaymentItemModel> items, int itemViewResourceId) {
            super(context, items, itemViewResourceId);
            this.items = items;
            this.context = context;
        }

        @Override
        protected void convert(GenericViewHolder holder, int position) {
            // The item at this position supplies the three shown values: its installment number,
            // its payment and its service charge.
            final RepaymentDetailModel.RepaymentItemModel model = items.get(position);
            TextView mInstallments = (TextView) holder.findView(R.id.tv_installments);
            TextView mEachIssueRepayment = (TextView) holder.findView(R.id.tv_each_issue_repayment);
            mInstallments.setText(context.getString(R.string.text_installments_number, model.stagingNumber));
            // The amount and the service charge are both formatted before substitution; the
            // resource string sets their order and wording.
            mEachIssueRepayment.setText(context.getString(R.string.text_each_issue_repayment_money
                    , BigDecimalUtils.formatMoney(model.eachIssueMoney)
                    , BigDecimalUtils.formatMoney(model.eachIssueServiceCharges)));

        }
    }

    /**
     * Dismisses only while the dialog is on screen.
     */
    private void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // btn_i_know is the only view registered with this listener; any other id falls to the
        // no-op default.
        switch (v.getId()) {
            case R.id.btn_i_know:
                hideDialog();
                break;
            default:
                break;
        }
    }
}
