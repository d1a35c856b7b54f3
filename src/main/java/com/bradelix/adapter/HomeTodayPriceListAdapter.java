/*
 * Binds each RecommendInfo to a list row: picture, name, "attribute：value" line, current price,
 * struck-through market price, and a promotion tag chosen from lyHdcxxx.salepromoReward.
 * CommonAdapter calls fillData for each visible position, and fillData reads the same list handed
 * to the superclass. Each bind attaches a new click listener holding that row's item and unit
 * price. A tap opens ProductInfoActivity with the product id, attribute id and that price as
 * extras.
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
import com.bradelix.model.HomeModel.RecommendInfo;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class HomeTodayPriceListAdapter extends CommonAdapter<RecommendInfo> implements ResultCallBack{
	
	private Context context;
	private List<RecommendInfo> listDatas;
	
	/**
	 * Reads the size from the same list given to the superclass, so the count and fillData always
	 * index the same data.
	 */
	@Override
	public int getCount() {
    	return listDatas.size();
    }
	
	public HomeTodayPriceListAdapter(Context context,
			List<RecommendInfo> listDatas, int layoutId) {
		super(context,listDatas,layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {
		RecommendInfo item = listDatas.get(position);
		ImageView imageView = (ImageView)holder.getView(R.id.iv_activity_img);
		TextView tvName = (TextView)holder.getView(R.id.tv_activity_name);
		TextView tvDesc = (TextView)holder.getView(R.id.tv_activity_desc);
		TextView tvUnitPrice = (TextView)holder.getView(R.id.tv_activity_unit_price);
		TextView tvPrice = (TextView)holder.getView(R.id.tv_activity_price);
		TextView tvCuxTag = (TextView)holder.getView(R.id.tv_cux_tag);
		// Hidden first because row views are reused; when lyHdcxxx is null the tag stays hidden
		// instead of keeping the previous row's text.
		tvCuxTag.setVisibility(View.GONE);
		
		final String unitPrice = String.valueOf(item.unitPrice);
		if (null != item.lyHdcxxx) {
			// salepromoReward "0" shows the sales-promotion label, "1" the full-cut label, and any
			// other value, null included, hides the tag.
			if ("0".equals(item.lyHdcxxx.salepromoReward)) {
				tvCuxTag.setVisibility(View.VISIBLE);
				tvCuxTag.setText(context.getResources().getString(R.string.text_details_sales_promotion));
			} else if ("1".equals(item.lyHdcxxx.salepromoReward)) {
				tvCuxTag.setVisibility(View.VISIBLE);
				tvCuxTag.setText(context.getResources().getString(R.string.text_details_full_cut));
			} else {
				tvCuxTag.setVisibility(View.GONE);
			}
		}
		
		tvName.setText(item.productName);
		tvDesc.setText(item.attrName + "："+ item.attrVal);
		
		tvUnitPrice.setText(context.getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyText(unitPrice));
		
		tvPrice.setText(context.getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyText(item.marktPrice));
		// setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
		// are left on this view's paint.
		tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		AppUtils.loadingNetImg(context, imageView, item.picUrl, R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
		
		View convertView = holder.getMConvertView();
		// A fresh listener per bind captures this row's item, so a recycled view opens the product
		// it now shows rather than the one bound before.
		ConvertViewOnClickListener onclickListener = new ConvertViewOnClickListener(context, item,unitPrice);
		convertView.setOnClickListener(onclickListener);
	}
	
	
	@Override
	public void onFailure(Request request, IOException e, int httpCode) {
		
	}
	
	@Override
	public void onSuccess(String response, int httpCode) {
		
	}
	
	private class ConvertViewOnClickListener implements View.OnClickListener{
		private Context context;
		private RecommendInfo item;
		private String unitPrice;
		
		public ConvertViewOnClickListener(Context context, RecommendInfo item, String unitPrice) {
			super();
			this.context = context;
			this.item = item;
			this.unitPrice = unitPrice;
		}


		public void onClick(View view) {
			Intent intent = new Intent(context, ProductInfoActivity.class);
			intent.putExtra("productId", item.lySpxxId);
			intent.putExtra("productAttId", item.lySpsxId);
			// The price extra is the raw String.valueOf form, not the currency-prefixed text shown
			// in the row.
			intent.putExtra("productPrice", unitPrice);
			context.startActivity(intent);
		}
		
	}

}
