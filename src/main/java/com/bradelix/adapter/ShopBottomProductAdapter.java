/*
 * Binds HomeHotProductModel entries to product rows showing an image, a name, the attribute value
 * and the unit price, and opens ProductInfoActivity for a tapped row. fillData reads the entry at
 * the row's position and attaches a new click listener that captures that entry. Each tap
 * therefore carries the product id and attribute id of the item currently shown, even after view
 * recycling. No price extra is sent with the tap.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.product_details.ProductInfoActivity;
import com.bradelix.model.HomeHotProductModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

public class ShopBottomProductAdapter extends CommonAdapter<HomeHotProductModel> {

	private Context context;
	private List<HomeHotProductModel> listDatas;

	public ShopBottomProductAdapter(Context context, List<HomeHotProductModel> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {

		HomeHotProductModel item = listDatas.get(position);

		ImageView imageView = (ImageView) holder.getView(R.id.iv_product_img);
		TextView tvProductName = (TextView) holder.getView(R.id.tv_product_title);
		TextView tvProductArrt = (TextView) holder.getView(R.id.tv_product_attr);
		TextView tvProductPrice = (TextView) holder.getView(R.id.tv_product_price);

		AppUtils.loadingNetImg(context, imageView, item.picUrl,
				R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
		// The unit price is turned into a string before formatting, and the currency label from
		// resources is put in front with no space.
		tvProductPrice.setText(context.getResources().getString(R.string.unit_amount)+ BigDecimalUtils.formatMoneyText(String.valueOf(item.unitPrice)));
		tvProductName.setText(item.productName);
		tvProductArrt.setText(item.attrVal);
		
		View convertView = holder.getMConvertView();
		// The listener is replaced on every bind, so a recycled row never opens the item it showed
		// earlier.
		convertView.setOnClickListener(new ConvertViewOnClickListener(context, item));
	}

	private class ConvertViewOnClickListener implements View.OnClickListener {
		private HomeHotProductModel item;
		private Context context;
		
		public ConvertViewOnClickListener(Context context , HomeHotProductModel item) {
			this.item = item;
			this.context = context;
		}
		
		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(context, ProductInfoActivity.class);
			intent.putExtra("productId", item.productId);
			intent.putExtra("productAttId", item.attrId);
			context.startActivity(intent);
		}
	}
}
