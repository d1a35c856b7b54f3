/*
 * A product summary block that shows either one product in detail or several products as a row of
 * thumbnails with a total quantity. initData stores the list, builds the comma-joined attribute id
 * string and chooses the layout from the list size. getShopList and getProductAttId then return
 * what initData recorded, unless setProductAttId has overridden the id. The nested adapter feeds
 * at most three image URLs to the grid.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.CommonAdapter;
import com.bradelix.adapter.CommonViewHolder;
import com.bradelix.model.ShopModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreProductShowView extends LinearLayout {
	private TextView tvTitle, tvAllCount, tvProductName, tvProductAttr, tvProductPrice, tvProductCount;
	private GridView gridView;
	private ImageView imageView, moreImageView;
	private Context context;
	/**
	 * Empty until initData or setProductAttId runs; an empty list also yields an empty string.
	 */
	private String productAttId = "";
	private List<ShopModel> shopList;
	private LinearLayout llayGridView;
	private RelativeLayout rlProductDetailView;

	public MoreProductShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_more_product_show_view, this, true);
		this.context = context;
		llayGridView = (LinearLayout) findViewById(R.id.ll_gridview);
		rlProductDetailView = (RelativeLayout) findViewById(R.id.rl_product_detail);
		gridView = (GridView) findViewById(R.id.gr_view);
		imageView = (ImageView) findViewById(R.id.iv_pay_product);
		moreImageView = (ImageView) findViewById(R.id.iv_more_img);
		tvTitle = (TextView) findViewById(R.id.tv_more_product_title);
		tvAllCount = (TextView) findViewById(R.id.tv_all_count);
		tvProductName = (TextView) findViewById(R.id.tv_pay_product_name);
		tvProductAttr = (TextView) findViewById(R.id.tv_pay_product_attr);
		tvProductPrice = (TextView) findViewById(R.id.tv_product_price);
		tvProductCount = (TextView) findViewById(R.id.tv_product_count);
	}
	
	/**
	 * 数据
	 * 
	 * @param list
	 * @param strResid
	 *            标题字符串资源
	 */
	public void initData(List<ShopModel> list, int strResid) {
		tvTitle.setText(strResid);
		// A null list only sets the title; an empty list sets the title and an empty id but
		// switches neither section.
		if (list != null) {
			shopList = list;
			productAttId = getProductAttId(list);
			if (list.size() == 1) {
				llayGridView.setVisibility(View.GONE);
				moreImageView.setVisibility(View.VISIBLE);
				rlProductDetailView.setVisibility(View.VISIBLE);
				ShopModel shopModel = list.get(0);
				// AppUtils computes the displayed price from the unit price, the promotion data
				// and the quantity; it is then formatted and prefixed with the currency unit.
				double price = AppUtils.getProductShowPriceByCount(context, shopModel.lySpsx.unitPrice,  
						shopModel.lySpsx.lyHdcxspqdCommon, shopModel.count);
				AppUtils.loadingNetImg(context, imageView, shopModel.lySpsx.picUrl, 
						R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
				tvProductName.setText(shopModel.productName);
				tvProductAttr.setText(shopModel.lySpsx.attrName + "："
						+ shopModel.lySpsx.attrVal);
				tvProductCount.setText("x" + shopModel.count);
				tvProductPrice.setText(context.getResources().getString(R.string.unit_amount)
						+ BigDecimalUtils.formatMoneyText(String.valueOf(price)));
			} else if (list.size() > 1) {
				llayGridView.setVisibility(View.VISIBLE);
				rlProductDetailView.setVisibility(View.GONE);
				// The grid receives every image URL, but the adapter limits it to three cells.
				gridView.setAdapter(new ImgProductAdapter(context, getImgList(list), R.layout.item_more_product));
				// Shows the total quantity across all products: counts of 2 and 3 give 5, and a
				// total of 0 leaves the label empty.
				tvAllCount.setText(allCount(list) == 0 ? "" : "共"+allCount(list)+"件");
			}
		}
	}

	/**
	 * 获取商品属性id，多个时以逗号分隔
	 * @param list
	 * @return
	 */
	public String getProductAttId(List<ShopModel> list) {
		String str = "";
		// Several ids are joined with a comma after each one, so ids a and b give "a,b,". A single
		// product gives its id with no comma, and an empty list gives an empty string.
		if (list.size() != 1) {
			for (ShopModel model : list) {
				str += model.id + ",";
			}
		} else {
			str = list.get(0).id;
		}
		return str;
	}

	private int allCount(List<ShopModel> list) {
		int count = 0;
		for (ShopModel l : list) {
			count += l.count;
		}
		return count;
	}

	private List<String> getImgList(List<ShopModel> shopList) {
		List<String> imgList = new ArrayList<String>();
		for (ShopModel shopModel : shopList) {
			imgList.add(shopModel.lySpsx.picUrl);
		}
		return imgList;
	}

	public List<ShopModel> getShopList() {
		return shopList;
	}

	public String getProductAttId() {
		return productAttId;
	}

	public void setProductAttId(String productAttId) {
		this.productAttId = productAttId;
	}

	/**
	 * 一行显示三个图片的GridView
	 * 
	 */
	public static class ImgProductAdapter extends CommonAdapter<String> {
		private Context context;
		private List<String> listDatas;

		public ImgProductAdapter(Context context, List<String> listDatas,
				int layoutId) {
			super(context, listDatas, layoutId);
			this.context = context;
			this.listDatas = listDatas;
		}

		@Override
		public int getCount() {
			// Caps the grid at three cells: five URLs show the first three, and two URLs show
			// both.
			return listDatas.size() <= 3 ? listDatas.size() : 3;
		}

		@Override
		protected void fillData(CommonViewHolder holder, int position) {
			// position stays below getCount, so only the first three URLs are ever loaded.
			ImageView img = (ImageView) holder.getView(R.id.item_iv);
			AppUtils.loadingNetImg(context, img, listDatas.get(position),
					R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
		}
	}
}
