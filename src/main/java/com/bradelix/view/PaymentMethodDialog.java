/*
 * Lets the user pick one payment option from a list and mirrors the choice into a TextView owned
 * by the caller. The constructor builds a PaymentMethodAdapter over the given strings, preselects
 * the first item and writes its formatted text into the target view straight away. A tap formats
 * the item, updates the target view and the adapter's selection, reports the raw string and its
 * index to the listener, and dismisses. The dialog and the adapter rows share formatPayment, which
 * turns "0.00" into a dedicated label and other values into percentage text.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

public class PaymentMethodDialog extends Dialog implements AdapterView.OnItemClickListener {

    private PaymentMethodAdapter adapter;
    private Context context;
    private TextView valueText;

    /**
     * Exposed so callers can read the current choice through getSelectedPosition.
     */
    public PaymentMethodAdapter getAdapter() {
        return adapter;
    }

    public PaymentMethodDialog(Context context, List<String> availablePaymentList, TextView valueText, OnPaymentSelectedListener listener) {
        super(context, R.style.widget_dialog_style);
        this.context = context;
        this.valueText = valueText;
        // Both fields are assigned before initView because it uses valueText to show the first
        // item and the tap handler later needs the listener.
        this.listener = listener;
        initView(context, availablePaymentList);
    }

    private void initView(Context context, List<String> availablePaymentList) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sf_payment, null, true);
        ListView mPayments = (ListView) view.findViewById(R.id.lv_payment);
        adapter = new PaymentMethodAdapter(context, availablePaymentList, R.layout.item_list_dialog_sf_payment_view);
        mPayments.setAdapter(adapter);
        // Row 0 is the default choice, so the list must hold at least one item; getItem(0) two
        // lines below reads it.
        adapter.setSelectedPosition(0);
        mPayments.setOnItemClickListener(this);
        // The target view shows the default choice as soon as the dialog is built, even if it is
        // never shown.
        valueText.setText(formatPayment((String) adapter.getItem(0)));
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(view);
    }

    private OnPaymentSelectedListener listener;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener the tap is ignored entirely: no text change, no highlight and no
        // dismissal.
        if(listener!=null){
            String stage= formatPayment((String) adapter.getItem(position));
            valueText.setText(stage);
            adapter.setSelectedPosition(position);
            // Unlike the text placed in valueText, the listener gets the unformatted item, for
            // example "0.00" rather than the zero-payment label.
            listener.onPaymentSelected((String) adapter.getItem(position),position);
            dismiss();
        }
    }

    /**
     * Example: "0.00" gives the text_0_payment string, "0.3" goes through
     * BigDecimalUtils.formatPercentText, and null or "" gives an empty string. Only the exact text
     * "0.00" is special, so "0" or "0.0" take the percentage path.
     */
    private String formatPayment(String payment){
       if(!TextUtils.isEmpty(payment)){
           if("0.00".equals(payment)){
               return context.getString(R.string.text_0_payment);
           }
           return BigDecimalUtils.formatPercentText(payment);
       }
       return "";
    }


    public interface OnPaymentSelectedListener {

        void onPaymentSelected(String payment,int position);
    }

    public class PaymentMethodAdapter extends ListLayoutAdapter<String> {
        /**
         * Starts at 0 to match the default chosen in initView. A value of -1 would stop
         * updateItemState from changing the selected flags.
         */
        private int selectedPosition = 0;
        private Context context;
        private List<String> availablePaymentList;


        public PaymentMethodAdapter(Context context, List<String> availablePaymentList, int itemViewResourceId) {
            super(context, availablePaymentList, itemViewResourceId);
            this.context = context;
            this.availablePaymentList = availablePaymentList;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public Object getItem(int position) {
            return availablePaymentList.get(position);
        }

        @Override
        protected void convert(GenericViewHolder holder, int position) {
            final TextView mLabel = (TextView) holder.findView(R.id.tv_percentage);
            // updateItemState overwrites this raw text with the formatted value two lines later,
            // so rows end up showing the formatted form.
            mLabel.setText(availablePaymentList.get(position));
            updateBackground(position, mLabel);
            updateItemState(position, mLabel, availablePaymentList.get(position));
        }

        private void updateItemState(int position, TextView valueText, String stage) {
            valueText.setText(formatPayment(stage));
            // setSelected drives the selected state of the row's selector drawables, so only the
            // chosen row draws in its selected style.
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    valueText.setSelected(true);
                } else {
                    valueText.setSelected(false);
                }
            }

        }

        // Rounds the outer corners of the first and last items of the list
        private void updateBackground(int position, TextView monthNumView) {
            // Example with three items: row 0 gets the top-rounded drawable, row 2 the
            // bottom-rounded one and row 1 the centre one. A single item gets the fully rounded
            // drawable, and two items split into top and bottom.
            if (position >= 0) {
                if (getCount() == 1) {
                    monthNumView.setBackgroundResource(R.drawable.listview_corner_round_red_selector);
                }
                if (getCount() == 2) {
                    switch (position) {
                        case 0:
                            monthNumView.setBackgroundResource(R.drawable.listview_corner_round_top_red_selector);
                            break;
                        case 1:
                            monthNumView.setBackgroundResource(R.drawable.listview_corner_round_bottom_red_selector);
                            break;
                    }
                }
                if (getCount() > 2) {
                    if (position == 0) {
                        monthNumView.setBackgroundResource(R.drawable.listview_corner_round_top_red_selector);
                    } else if (position == getCount() - 1) {
                        monthNumView.setBackgroundResource(R.drawable.listview_corner_round_bottom_red_selector);
                    } else {
                        monthNumView.setBackgroundResource(R.drawable.listview_corner_round_center_red_selector);
                    }
                }
            }
        }
    }
}
