/*
 * Binds ShopModel product entries to rows. fillData reads the entry at the position and asks
 * AppUtils for the price to show from the unit price, the promotion data and the quantity. It then
 * writes the name, attribute, price, quantity and image into the row.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.ShopModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

public class ProductAdapter extends CommonAdapter<ShopModel> {

	private Context context;
	private List<ShopModel> listDatas;

	public ProductAdapter(Context context, List<ShopModel> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {

		ShopModel model = listDatas.get(position);

		ImageView ivImg = (ImageView) holder.getView(R.id.iv_pay_product);
		TextView tvProductName = (TextView) holder
				.getView(R.id.tv_pay_product_name);
		TextView tvProductAttr = (TextView) holder
				.getView(R.id.tv_pay_product_attr);
		TextView tvProductPrice = (TextView) holder
				.getView(R.id.tv_product_price);
		TextView tvProductCount = (TextView) holder
				.getView(R.id.tv_product_count);
		
		// lySpsx and its fields are read with no null check, so each entry must carry a non-null
		// lySpsx. The count is passed in so the shown price can depend on the quantity.
		double showPrice = AppUtils.getProductShowPriceByCount(context, model.lySpsx.unitPrice, model.lySpsx.lyHdcxspqdCommon, model.count);

		// base
		tvProductName.setText(model.productName);
		// The attribute line joins name and value with a colon, e.g. Color and Red give Color:Red.
		tvProductAttr.setText(model.lySpsx.attrName + ":" + model.lySpsx.attrVal);

		tvProductPrice.setText(context.getResources().getString(
				R.string.unit_amount)
				+ BigDecimalUtils.formatMoney(showPrice));
		// The quantity is shown with an x prefix, e.g. a count of 3 gives x3.
		tvProductCount.setText("x" + model.count);

		// image
		AppUtils.loadingNetImg(context, ivImg, model.lySpsx.picUrl,
				R.drawable.zhanweitu_160160_3x, R.drawable.zhanweitu_160160_3x);
	}
}
