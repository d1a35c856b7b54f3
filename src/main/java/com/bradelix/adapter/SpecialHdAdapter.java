/*
 * Binds promotion-list items to rows and opens ProductInfoActivity for a tapped row. fillData
 * picks the price to show from the item's promotion info and marks the row with a sale-price or
 * full-cut tag. It also shows a struck-through market price. The chosen price string is handed to
 * the click listener, so the detail screen receives the same price the row shows.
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
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.HomeEvevtModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class SpecialHdAdapter extends CommonAdapter<HomeEvevtModel.LyHdcxspqdInfo> implements ResultCallBack {

	private Context context;
	private List<HomeEvevtModel.LyHdcxspqdInfo> listDatas;

	public SpecialHdAdapter(Context context, List<HomeEvevtModel.LyHdcxspqdInfo> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {

		HomeEvevtModel.LyHdcxspqdInfo item = listDatas.get(position);

		ImageView imageView = (ImageView) holder.getView(R.id.iv_activity_img);
		TextView tvName = (TextView) holder.getView(R.id.tv_activity_name);
		TextView tvDesc = (TextView) holder.getView(R.id.tv_activity_desc);
		TextView tvUnitPrice = (TextView) holder.getView(R.id.tv_activity_unit_price);
		TextView tvPrice = (TextView) holder.getView(R.id.tv_activity_price);
		TextView tvCuxTag = (TextView) holder.getView(R.id.tv_cux_tag);
		// The tag starts hidden on every bind, so a recycled row drops any tag it showed before;
		// it stays hidden when lyHdcxxx is null.
		tvCuxTag.setVisibility(View.GONE);
		
		String price = String.valueOf(item.unitPrice);
		if (item.lyHdcxxx != null) {

			// A reward of "0" switches the shown price to promoPrice, "1" keeps unitPrice and adds
			// only the full-cut tag, and any other value hides the tag. For example, unitPrice 99
			// with promoPrice 79 shows 79 for "0" and 99 for "1".
			if ("0".equals(item.lyHdcxxx.salepromoReward)) {
				tvCuxTag.setVisibility(View.VISIBLE);
				tvCuxTag.setText(context.getResources().getString(R.string.text_details_sale_price));
				price = String.valueOf(item.promoPrice);
			} else if ("1".equals(item.lyHdcxxx.salepromoReward)) {
				tvCuxTag.setVisibility(View.VISIBLE);
				tvCuxTag.setText(context.getResources().getString(R.string.text_details_full_cut));
			} else {
				tvCuxTag.setVisibility(View.GONE);
			}
		}
		
		tvName.setText(item.productName);
		tvDesc.setText(item.attrName+"："+item.attrVal);
		tvUnitPrice.setText(context.getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyText(price));
		tvPrice.setText(context.getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyText(item.marktPrice));
		// setFlags replaces all of the paint flags, so anti-aliasing is set again along with the
		// strike-through on every bind.
		tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);	//删除线
		
		AppUtils.loadingNetImg(context, imageView, item.picUrl, R.drawable.icon_placeholder_02,
				R.drawable.icon_placeholder_02);

		View convertView = holder.getMConvertView();
		convertView.setOnClickListener(new ConvertViewOnClickListener(context, item, price));
	}

	private class ConvertViewOnClickListener implements View.OnClickListener {

		private Context context;
		private HomeEvevtModel.LyHdcxspqdInfo item;
		private String unitPrice;

		public ConvertViewOnClickListener(Context context, HomeEvevtModel.LyHdcxspqdInfo item, String unitPrice) {
			this.context = context;
			this.item = item;
			this.unitPrice = unitPrice;
		}

		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(context, ProductInfoActivity.class);
			// The ids come from lySpxxId and lySpsxId, and productPrice is the price string chosen
			// in fillData.
			intent.putExtra("productId", item.lySpxxId);
			intent.putExtra("productAttId", item.lySpsxId);
			intent.putExtra("productPrice", unitPrice);
			context.startActivity(intent);
		}
	}

	@Override
	public void onSuccess(String response, int flag) {
	}

	@Override
	public void onFailure(Request request, IOException e, int flag) {
	}
}
