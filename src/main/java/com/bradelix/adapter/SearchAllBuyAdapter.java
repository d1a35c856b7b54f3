/*
 * Shows at most three search-result products, each with an image, a name, the current price and a
 * struck-through market price. getCount caps how many rows the list asks for, and fillData binds
 * the entry at each position. On each bind, a fresh click listener captures that entry, so a tap
 * opens ProductInfoActivity with that row's product id, attribute id and unit price.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.product_details.ProductInfoActivity;
import com.bradelix.model.SearchProductModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

public class SearchAllBuyAdapter extends CommonAdapter<SearchProductModel.SearchProInfo> {

	private Context context;
	private List<SearchProductModel.SearchProInfo> listDatas;

	public SearchAllBuyAdapter(Context context, List<SearchProductModel.SearchProInfo> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	public int getCount() {
		// Caps the rows at three: 5 results give 3 rows, 2 results give 2, and an empty list gives
		// 0.
		return listDatas.size() <= 3 ? listDatas.size() : 3;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {

		SearchProductModel.SearchProInfo item = listDatas.get(position);

		ImageView imageView = (ImageView) holder.getView(R.id.item_image);
		TextView tvTitle = (TextView) holder.getView(R.id.item_tv_title);
		TextView tvAmount = (TextView) holder.getView(R.id.item_tv_amount);
		TextView tvPrice = (TextView) holder.getView(R.id.item_tv_price);

		AppUtils.loadingNetImg(context, imageView, item.picUrl,
				R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
		tvTitle.setText(item.productName);
		tvAmount.setText(context.getResources().getString(R.string.unit_amount)
				+ BigDecimalUtils.formatMoneyText(String.valueOf(item.unitPrice)));
		tvPrice.setText(context.getResources().getString(R.string.unit_amount)
				+ BigDecimalUtils.formatMoneyText(item.marketPrice));
		// setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside the
		// strike-through. This is re-applied on every bind.
		tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 删除线

		View convertView = holder.getMConvertView();
		// A new listener on every bind keeps a recycled row from opening the product it showed
		// before.
		convertView.setOnClickListener(new ConvertViewOnClickListener(context,
				item));
	}

	private class ConvertViewOnClickListener implements View.OnClickListener {

		private SearchProductModel.SearchProInfo item;
		private Context context;

		public ConvertViewOnClickListener(Context context, SearchProductModel.SearchProInfo item) {
			this.item = item;
			this.context = context;
		}

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(context, ProductInfoActivity.class);
			intent.putExtra("productId", item.productId);
			intent.putExtra("productAttId", item.attrId);
			// The price travels as a string made from the unit price, not from the market price.
			intent.putExtra("productPrice", String.valueOf(item.unitPrice));
			context.startActivity(intent);
		}
	}
}
