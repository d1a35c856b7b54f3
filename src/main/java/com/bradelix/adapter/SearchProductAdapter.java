/*
 * Binds search-result products to rows and lets the user add one unit of a product to the shopping
 * cart from its row. fillData shows the price AppUtils computes from the unit price and promotion
 * data, a promotion label, the sales count, a struck-through market price and the stock state. It
 * then sets two listeners: the row opens ProductInfoActivity, and the cart icon either posts an
 * add-to-cart request or sends a logged-out user to LoginActivity. The adapter is itself the
 * request callback, and request tag 3 ties the cart response to onSuccess, which shows a toast and
 * posts a ShoppingCartEvent on EventBus.
 */
package com.bradelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.activity.product_details.ProductInfoActivity;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.SearchProductModel;
import com.bradelix.model.event.ShoppingCartEvent;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SearchProductAdapter extends CommonAdapter<SearchProductModel.SearchProInfo>
		implements ResultCallBack {

	private Context context;
	private List<SearchProductModel.SearchProInfo> listDatas;

	public SearchProductAdapter(Context context, List<SearchProductModel.SearchProInfo> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {
		final SearchProductModel.SearchProInfo item = listDatas.get(position);

		ImageView ivProductImg = (ImageView) holder.getView(R.id.iv_product_img);
		ImageView ivPicNull = (ImageView) holder.getView(R.id.iv_pic_null);
		ImageView ivShoppingCar = (ImageView) holder.getView(R.id.iv_shopping_car);
		TextView tvProductName = (TextView) holder.getView(R.id.tv_product_name);
		TextView tvProductEvaluate = (TextView) holder.getView(R.id.tv_product_evaluate);
		TextView tvProductPrice = (TextView) holder.getView(R.id.tv_product_price);
		TextView tvMarketPrice = (TextView) holder.getView(R.id.tv_product_unit_price);
		TextView tvCuxTag = (TextView) holder.getView(R.id.tv_cux_tag);

		double price = AppUtils.getProductShowPrice(context, item.unitPrice, item.lyHdcxspqdCommon);
		AppUtils.showProductCXLable(context, tvCuxTag, item.lyHdcxspqdCommon);
		
		// The sales count defaults to "0" when the entry has no lySppjdfxxCommon, so the row then
		// reads as zero sold.
		String count = "0";
		if (item.lySppjdfxxCommon != null) {
			count = String.valueOf(item.lySppjdfxxCommon.sales);
		}
		
		AppUtils.loadingNetImg(context, ivProductImg, item.picUrl, R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
		tvProductName.setText(item.productName + " " + item.attrVal);
		tvProductPrice.setText(context.getResources().getString(R.string.unit_amount) + " "  + BigDecimalUtils.formatMoneyText(String.valueOf(price)));
		tvProductEvaluate.setText("已售"+count+"件");
		tvMarketPrice.setText(context.getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoneyText(item.marketPrice));
		tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 删除线
		
		// 库存
		ivPicNull.setVisibility( item.storage > 0 ? View.GONE : View.VISIBLE);
		// A storage of 0 or below shows the empty-stock image and disables the cart icon, and a
		// disabled view does not deliver taps to its click listener. A storage above 0 hides the
		// image and enables the icon.
		ivShoppingCar.setEnabled(item.storage > 0);

		View convertView = holder.getMConvertView();
		convertView.setOnClickListener(new ConvertViewOnClickListener(context, item));
		
		// 加入购物车
		ivShoppingCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The login state is read from shared preferences on every tap, defaulting to
				// false when the key is missing.
				boolean isLogin = SharedUtils.getInstance(context).getBoolean("isLogin", false);
				if (isLogin) {
					String attributeid = item.attrId;
					String productid = item.productId;
					
					// Always requests a quantity of "1" for the tapped product and attribute.
					Map<String, String> params = new RequestParams(context).getAddShoppingParams(productid, attributeid, "1");
					OKHttpUtils.postAsync(context, "https://shop-api.example/a/app/addCartItem", params, SearchProductAdapter.this, false, 3);
				} else {
					ToastUtils.getInstance().makeText(context, R.string.toast_login_prompt);
					// The cast requires the adapter's context to be an Activity; the paired
					// animations play as the login screen enters.
					context.startActivity(new Intent(context,LoginActivity.class));
					((Activity) context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_stay);
				}
			}
		});
	}
	
	@Override
	public void onSuccess(String response, int flag) {
		// Only tag 3, the add-to-cart request, is handled here; any other tag is ignored.
		if (flag == 3) {
			ToastUtils.getInstance().showSuccessText(context, R.string.toast_add_shopping_success);
			EventBus.getDefault().post(new ShoppingCartEvent(2));
		}
	}
	@Override
	public void onFailure(Request request, IOException e, int flag) {
	}

	private class ConvertViewOnClickListener implements View.OnClickListener {

		private SearchProductModel.SearchProInfo item;

		/**
		 * The context argument is not stored; onClick uses the adapter's own context field
		 * instead.
		 */
		public ConvertViewOnClickListener(Context context, SearchProductModel.SearchProInfo item) {
			this.item = item;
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
