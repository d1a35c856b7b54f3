/*
 * Drives a bottom sheet for buying entries in one lottery item. It shows the product, the total
 * and remaining counts, a sold-count progress bar, the unit price and the amount to pay. The count
 * comes from either preset grid options or the stepper, and each change recomputes the amount as
 * count times unit price. updateRemaining refreshes every figure that depends on the remaining
 * count, and confirm hides the sheet and hands the stepper's count to the listener. The dialog is
 * built in the constructor and appears only once show is called.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.model.LotteryItemModel;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Descripion: 抽奖下单
 */

public class LotteryPurchaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener,
		LotterySnappingStepperView.OnValueChangeListener {

	private Context context;
	private Dialog dialog;
	private TextView leftChanceView;
	private TextView payPriceView;
	private Button confirmButton;
	private ProgressBar progressBar;
	private CountOptionAdapter countAdapter;
	private LotterySnappingStepperView stepperView;
	private LotteryItemModel item;
	/**
	 * Copied from the item at construction and used for every pay-amount calculation.
	 */
	private double unitPrice;
	private OnPurchaseConfirmListener listener;

	public interface OnPurchaseConfirmListener {

		public void onConfirm(int count);

	}

	public LotteryPurchaseDialog(Context context, LotteryItemModel item) {
		this.context = context;
		this.item = item;
		this.unitPrice = item.unitPrice;
		dialog = new Dialog(context, R.style.ActionSheet);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_actionsheet_lottery_view, null);
		TextView productName = (TextView) layout.findViewById(R.id.tv_lottery_product_name);
		TextView totalChance = (TextView) layout.findViewById(R.id.tv_lottery_total_chance);
		leftChanceView = (TextView) layout.findViewById(R.id.tv_lottery_lave_chance);
		TextView unitPriceView = (TextView) layout.findViewById(R.id.tv_lottery_unit_price);
		payPriceView = (TextView) layout.findViewById(R.id.tv_lottery_pay_price);
		confirmButton = (Button) layout.findViewById(R.id.btn_sure);
		ImageView productImage = (ImageView) layout.findViewById(R.id.iv_lottery_product_img);
		progressBar = (ProgressBar) layout.findViewById(R.id.pb_lottery_count);
		GridView countGridView = (GridView) layout.findViewById(R.id.gv_choose_count);
		stepperView = (LotterySnappingStepperView) layout.findViewById(R.id.snapping_stepper_lottery);

		CommonUtils.loadImage(this.context, productImage, item.picUrl, R.mipmap.icon_placeholder_06,
				R.mipmap.icon_placeholder_06);
		productName.setText(item.title);
		totalChance.setText(Html.fromHtml(this.context.getString(R.string.text_lottery_total,
				String.valueOf(item.total))));

		leftChanceView.setText(Html.fromHtml(this.context.getString(R.string.text_lottery_lave,
				String.valueOf(CommonUtils.getVendibility(item)))));

		progressBar.setMax(item.total);
		progressBar.setProgress(CommonUtils.getSoldCount(item));

		unitPriceView.setText(this.context.getString(R.string.text_lottery_sales_count,
				BigDecimalUtils.formatMoney(item.unitPrice)));

		// The stepper cannot go above what is still for sale, and the grid presets below are built
		// from that same remaining count.
		stepperView.setMaxValue(CommonUtils.getVendibility(item));
		stepperView.setListener(this);

		countAdapter = new CountOptionAdapter(this.context, buildCountOptions(CommonUtils.getVendibility(item)),
				R.layout.item_gridview_product_sort_view);
		countGridView.setAdapter(countAdapter);
		countGridView.setOnItemClickListener(this);

		payPriceView.setText(Html.fromHtml(this.context.getString(R.string.text_lottery_need_pay_price,
				formatPayPrice(stepperView.getValue(), unitPrice))));

		// The confirm button starts disabled when nothing remains.
		setConfirmEnabled(CommonUtils.getVendibility(item));
		confirmButton.setOnClickListener(this);

		layout.findViewById(R.id.iv_close_img).setOnClickListener(this);

		layout.setMinimumWidth(this.context.getResources().getDisplayMetrics().widthPixels);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.x = 0;// 新位置X坐标
		lp.gravity = Gravity.BOTTOM;
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);

	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public void hide() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setListener(OnPurchaseConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * Progress shows sold entries as total minus remaining, so a total of 100 with 40 left shows
	 * 60. The grid options are rebuilt so that no numeric preset exceeds the new count.
	 */
	public void updateRemaining(int remaining) {
		stepperView.setMaxValue(remaining);
		leftChanceView.setText(Html.fromHtml(context.getString(R.string.text_lottery_lave, String.valueOf(remaining))));
		progressBar.setProgress(item.total - remaining);
		countAdapter.replaceItems(buildCountOptions(remaining));
		setConfirmEnabled(remaining);
	}

	private void setConfirmEnabled(int remaining) {
		confirmButton.setEnabled(remaining != 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Without a listener, a confirm tap does nothing and the sheet stays open; with one, the
		// sheet closes before the count is reported.
		case R.id.btn_sure:
			if (listener != null) {
				hide();
				listener.onConfirm(stepperView.getValue());
			}
			break;
		case R.id.iv_close_img:
			hide();
			break;
		}
	}

	/**
	 * 数量选项
	 */
	private class CountOptionAdapter extends ListLayoutAdapter<String> {

		/**
		 * A value of -1 means no preset has been chosen yet, and applyStyle leaves rows in their
		 * layout style until one is.
		 */
		private int selectedPosition = -1;
		private List<String> options;

		public CountOptionAdapter(Context context, List<String> datas, int resId) {

			super(context, datas, resId);
			this.options = datas;
		}

		public void selectPosition(int position) {

			selectedPosition = position;
			notifyDataSetChanged();
		}

		@Override
		public void convert(GenericViewHolder holder, int position) {

			TextView textFlag = (TextView) holder.findView(R.id.tv_text);
			textFlag.setText(options.get(position));
			applyStyle(position, textFlag);
		}

		/**
		 * Refills, in place, the list the adapter was built with rather than swapping in a new
		 * list, then redraws; nothing happens if that list is null.
		 */
		public void replaceItems(List<String> items) {

			if (options != null) {
				if (options.size() > 0) {
					options.clear();
				}
				options.addAll(items);
				notifyDataSetChanged();
			}
		}

		private void applyStyle(int pos, TextView textview) {

			if (selectedPosition != -1) {
				if (selectedPosition == pos) {
					textview.setTextColor(LotteryPurchaseDialog.this.context.getResources().getColor(R.color.text_red_color));
					textview.setBackgroundResource(R.drawable.btn_bg_frame_red);
				} else {
					textview.setTextColor(LotteryPurchaseDialog.this.context.getResources().getColor(R.color.text_gray_color));
					textview.setBackgroundResource(R.drawable.btn_bg_frame_gray);
				}
			}

		}

	}

	/**
	 * Offers multiples of 5 up to remaining, but only 5, 10, 15, 20, 30, 50, 100, 150 and 200, and
	 * always ends with a fixed whole-remaining label. For remaining 57, max is 11, so i runs from
	 * 0 to 10 and gives 5, 10, 15, 20, 30 and 50 plus the label. Below 5, only the label is left.
	 */
	private List<String> buildCountOptions(int remaining) {
		List<String> items = new ArrayList<String>();
		int max = remaining / 5;
		for (int i = 0; i < max; i++) {
			if (i < 4 || i == 5 || i == 9 || i == 19 || i == 29 || i == 39) {
				items.add(String.valueOf((i + 1) * 5));
			}
		}
		items.add("包尾");
		return items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		countAdapter.selectPosition(position);
		// The last option stands for everything still for sale, so it uses the remaining count
		// instead of its label. Other labels parse to their number and fall back to 1 if parsing
		// fails.
		stepperView.setValue(position == countAdapter.getCount() - 1 ? CommonUtils.getVendibility(item)
				: CommonUtils.parseIntOrDefault((String) countAdapter.getItem(position), 1));
		payPriceView.setText(Html.fromHtml(context.getString(R.string.text_lottery_need_pay_price,
				formatPayPrice(stepperView.getValue(), unitPrice))));

	}

	private String formatPayPrice(int value, double unitPrice) {
		return BigDecimalUtils.formatMoney(BigDecimalUtils.multiply2(value, unitPrice));
	}

	/**
	 * Recomputes the pay amount from the stepper's current value each time that value changes.
	 */
	@Override
	public void onValueChanged(int value) {
		payPriceView.setText(Html.fromHtml(context.getString(R.string.text_lottery_need_pay_price,
				formatPayPrice(stepperView.getValue(), unitPrice))));
	}
}
