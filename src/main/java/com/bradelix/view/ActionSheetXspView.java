/*
 * Builds a bottom-anchored dialog for picking one product spec from a list, and keeps both the
 * dialog's views and the host screen's views (price, selected spec, sales, buttons, promotion
 * block) matched to that pick. The constructor and onItemClick copy the chosen LySpsxList entry
 * into fields and call initBuyProductInfo to reset the stepper and work out showPrice from the
 * entry's promotion. They then write the texts from those fields. Later, onValueChange swaps the
 * shown price between unitPrice and showPrice as the quantity crosses restrictionCount. The caller
 * reads the current choice through the getters and must call showDialog to display the sheet.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.widget.snappingstepper.SnappingStepper;
import com.android.baselibrary.widget.snappingstepper.listener.SnappingStepperValueChangeListener;
import com.bradelix.R;
import com.bradelix.adapter.CommonAdapter;
import com.bradelix.adapter.CommonViewHolder;
import com.bradelix.model.ProductCuxModel;
import com.bradelix.model.ProductDetailModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

/**
 * Handles three event sources itself: the close icon, grid cell taps and stepper value changes.
 * The two purchase buttons inside the dialog go to the caller's listener instead.
 */
public class ActionSheetXspView implements View.OnClickListener,
		AdapterView.OnItemClickListener, SnappingStepperValueChangeListener {
	
	private Context context;
	private Dialog dialog;
	private ImageView imageView;
	private TextView tvProductInfoPrice, tvProSelect;
	private TextView tvProductStock, tvSales, tvProductSelect;
	private SnappingStepper stepper;
	private SortAdapter adapter;
	private TextView tvProductPrice, tvBuyNum, tvFullCutType, tvFullCutDesc, tvPromotionsDescTitle, tvPromotionsDesc;
	private Button btnDialogAddCar, btnDialogNowPay;
	private List<ProductDetailModel.LySpsxList> listDatas ;
	
	/**
	 * Storage of the selected entry. A value of zero or less hides the stepper and disables all
	 * four purchase buttons.
	 */
	private int stockCount = 0;
	private int salesCount = 0;
	/**
	 * Base price of the selected entry. showPrice holds the price that initBuyProductInfo picks
	 * for display, and it becomes a promotion price only through getCxPrice.
	 */
	private double unitPrice;
	private double showPrice;
	
	/**
	 * Per-user promotion quantity parsed from isRestriction. It stays 0 unless the entry has a
	 * special-price promotion with a positive isRestriction, and 0 turns off the price switching
	 * in onValueChange.
	 */
	private int restrictionCount = 0;//可购买数量
	private boolean isShowRestrictionToast = false;//是否显示限购提示
	private double promoPrice;
	/**
	 * Set to true once the stepper goes above restrictionCount. getShowPrice then returns
	 * unitPrice instead of the promotion price.
	 */
	private boolean isRestrictionCount = false;//是否限购
	
	private String productAttrVal;
	private String productAttrName;
	private String productId;// 商品属性id
	private String productName;
	private String imgUrl;
	private ProductCuxModel cxItem;// 商品活动促销
	private Button btnAddCar, btnNowPay;
	private View lineView;
	private RelativeLayout rlCxFlag;

	/**
	 * spList must be non-null and non-empty, because the entry matching productAttrId is read at
	 * once. An empty or unknown id falls back to index 0. buyCount only changes the limit label,
	 * and the host views passed in are rewritten here and on every later grid tap.
	 */
	public ActionSheetXspView(Context context, TextView tvProductInfoPrice,
			TextView tvProductSelect, TextView tvSales, String name, int buyCount, 
			String productAttrId, Button addCar, Button pay, List<ProductDetailModel.LySpsxList> spList, 
			View line, RelativeLayout rlCxFlags, TextView tvDescTitle, TextView tvDesc, 
			View.OnClickListener myClickListener) {
		this.context = context;
		this.tvProductInfoPrice = tvProductInfoPrice;
		this.tvProductSelect = tvProductSelect;
		this.tvSales = tvSales;
		
		// 初始化数据
		listDatas = spList;
		productName = name;
		// getAdapterPosition runs again for each field and scans from the start each time. For an
		// id "B" in [A, B, C], every read resolves to index 1.
		productId = listDatas.get(getAdapterPosition(productAttrId, listDatas)).id;
		stockCount = listDatas.get(getAdapterPosition(productAttrId, listDatas)).storage;
		// An entry without lySppjdfxxCommon counts as 0 sold.
		salesCount = listDatas.get(getAdapterPosition(productAttrId, listDatas)).lySppjdfxxCommon == null ? 0 :
					 listDatas.get(getAdapterPosition(productAttrId, listDatas)).lySppjdfxxCommon.sales;
		productAttrVal = listDatas.get(getAdapterPosition(productAttrId, listDatas)).attrVal;
		productAttrName = listDatas.get(getAdapterPosition(productAttrId, listDatas)).attrName;
		this.imgUrl = listDatas.get(getAdapterPosition(productAttrId, listDatas)).picUrl;
		this.cxItem = listDatas.get(getAdapterPosition(productAttrId, listDatas)).lyHdcxspqdCommon;
		
		this.btnAddCar = addCar;
		this.btnNowPay = pay;
		
		//活动促销
		this.lineView = line;
		this.rlCxFlag = rlCxFlags;
		this.tvPromotionsDescTitle = tvDescTitle;
		this.tvPromotionsDesc = tvDesc;
		
		dialog = new Dialog(context, R.style.ActionSheet);

		LinearLayout view = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.layout_actionsheet_xsp_view, null);

		imageView = (ImageView) view.findViewById(R.id.iv_product_img);

		tvProSelect = (TextView) view.findViewById(R.id.tv_product_select);

		stepper = (SnappingStepper) view.findViewById(R.id.snapping_stepper);

		GridView gridView = (GridView) view.findViewById(R.id.gv_product_sort);

		tvProductPrice = (TextView) view.findViewById(R.id.tv_buy_price);
		
		//库存
		tvProductStock = (TextView) view.findViewById(R.id.tv_product_stock);
		//限购数量
		tvBuyNum = (TextView) view.findViewById(R.id.tv_dialog_buy_num);
		//促销活动类型
		tvFullCutType = (TextView) view.findViewById(R.id.tv_dialog_full_cut_type);
		//促销活动描述
		tvFullCutDesc = (TextView) view.findViewById(R.id.tv_dialog_full_cut_desc);
		// 加购物车
		btnDialogAddCar = (Button) view.findViewById(R.id.btn_dialog_add_car);
		// 立即购买
		btnDialogNowPay = (Button) view.findViewById(R.id.btn_dialog_now_pay);

		((TextView) view.findViewById(R.id.tv_product_sort)).setText(productAttrName);
		// A buyCount of 0 shows the plain label. For example, buyCount 3 appends the per-user
		// limit in parentheses with the 3 in red.
		tvBuyNum.setText(Html.fromHtml(buyCount == 0  ? context.getResources().getString(R.string.text_buy_num): 
			context.getResources().getString(R.string.text_buy_num) + "(" + "每用户限购" + "<font color=red>"+ buyCount + "</font>" + "件" + ")"));
		tvFullCutType.setText(getFullCutTypeDesc(cxItem));
		tvFullCutDesc.setText(Html.fromHtml(AppUtils.getPromotionsProductDesc(context, cxItem)));
		this.tvPromotionsDesc.setText(Html.fromHtml(AppUtils.getPromotionsProductDesc(context, cxItem)));
		
		// This must run before the price and stock texts below, since it sets showPrice and the
		// stepper bounds for the chosen entry.
		initBuyProductInfo(listDatas.get(getAdapterPosition(productAttrId, listDatas)));
		
		this.tvProductSelect.setText(Html.fromHtml(context.getResources().getString(R.string.text_details_selected) + 
				"<font color='#323232'>" + productAttrVal  + "</font>"));
		
		// Only the dialog price is written here. The host's tvProductInfoPrice keeps whatever the
		// caller set until a grid tap or a stepper change.
		tvProductPrice.setText(context.getResources().getString(R.string.unit_amount) + " " + BigDecimalUtils.formatMoneyText(String.valueOf(showPrice)));
		
		tvProductStock.setText(Html.fromHtml(context.getResources().getString(R.string.text_product_stock, String.valueOf(stockCount))));
		
		tvProSelect.setText(this.context.getResources().getString(R.string.text_details_selected) + productAttrVal);
		
		this.tvSales.setText("已售" + salesCount + "笔");

		// 增减器事件
		stepper.setOnValueChangeListener(this);
		
		AppUtils.loadingNetImg(context, imageView, imgUrl,
				R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
		
		// The host buttons follow the stock of the preselected entry.
		btnAddCar.setEnabled(stockCount > 0);
		btnNowPay.setEnabled(stockCount > 0);
		
		// 产品规格grid
		adapter = new SortAdapter(context, listDatas,
				R.layout.item_gridview_product_sort_view);
		// Highlights the preselected cell; setCheckItem calls notifyDataSetChanged so the grid
		// redraws.
		adapter.setCheckItem(getAdapterPosition(productAttrId, listDatas));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		// 关闭按钮
		view.findViewById(R.id.iv_close_img).setOnClickListener(this);

		// 加购物车按钮
		btnDialogAddCar.setEnabled(stockCount > 0);
		btnDialogNowPay.setEnabled(stockCount > 0);
		// Purchase handling stays with the caller, which can read the quantity, spec id and price
		// through the getters below.
		btnDialogAddCar.setOnClickListener(myClickListener);
		btnDialogNowPay.setOnClickListener(myClickListener);

		// Stretches the content to the full screen width so the sheet spans the bottom edge.
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.gravity = Gravity.BOTTOM;

		// Tapping outside the sheet dismisses it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
	}
	
	public Dialog getDialog() {
		return dialog;
	}
	
	// 显示dialog
	public void showDialog() {
		if (dialog != null) {
			dialog.show();
		}
	}
	
	// 关闭dialog
	public void dismissDialog() {
		// Calling this while the dialog is already closed does nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	// 获取商品购买数量
	public int getProductNum() {
		// Reads the quantity live from the stepper, which restarts at 1 on each selection.
		return stepper.getValue();
	}
	
	// 获取商品属性id
	public String getProductAttId() {
		return productId;
	}

	// 获取商品属性名字
	public String getProductAttrVal() {
		return productAttrVal;
	}

	// 获取商品ImgUrl
	public String getImgUrl() {
		return imgUrl;
	}
	
	//获取商品属性名
	public String getProductAttrName() {
		return productAttrName;
	}
	
	//获取商品名字
	public String getProductName() {
		return productName;
	}

	// 获取活动
	public ProductCuxModel getLyHdCxModel() {
		return cxItem;
	}
	
	// 获取商品单价
	public double getShowPrice() {
		// Returns cxItem.promoPrice only when AppUtils.isRegUserParticipateCX accepts cxItem and
		// the quantity has not gone above restrictionCount. Otherwise it returns unitPrice. It
		// does not read the showPrice field.
		if (AppUtils.isRegUserParticipateCX(context, cxItem)) {
			return isRestrictionCount ? unitPrice : cxItem.promoPrice;
		} else {
			return unitPrice;
		}
	}
	
	// 设置商品单价
	public void setShowPrice(double price) {
		// Changes the price that onValueChange restores when the quantity steps back under the
		// limit. initBuyProductInfo may overwrite it on the next selection.
		this.showPrice = price;
	}

	public int getRestrictionCount() {
		return restrictionCount;
	}
	
	public double getUnitPrice() {
		return unitPrice;
	}
	
	public boolean isRestrictionCount() {
		return isRestrictionCount;
	}
	
	/**
	 * 获取被选中的item
	 */
	private int getAdapterPosition(String position, List<ProductDetailModel.LySpsxList> data) 
	{
		// Linear search by id. An empty id, a null list or no match all give 0, so the result is a
		// valid index only if the list has at least one entry.
		if (!TextUtils.isEmpty(position)) {
			if (data == null)
				return 0;
			for (int i = 0 ; i < data.size(); i++) {
				if (position.equals(data.get(i).id)) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Grid adapter that draws each spec's attrVal. It marks the cell at checkItemPosition in red
	 * and the other cells in gray.
	 */
	private class SortAdapter extends CommonAdapter<ProductDetailModel.LySpsxList> {

		private Context context;
		private List<ProductDetailModel.LySpsxList> list;
		private int checkItemPosition = 0;

		public SortAdapter(Context context,
				List<ProductDetailModel.LySpsxList> listDatas, int layoutId) {
			super(context, listDatas, layoutId);
			this.context = context;
			this.list = listDatas;
		}

		public void setCheckItem(int position) {
			this.checkItemPosition = position;
			notifyDataSetChanged();
		}

		@Override
		public void fillData(CommonViewHolder holder, int viewType) {
			TextView tvText = (TextView) holder.getView(R.id.tv_text);
			tvText.setText(list.get(viewType).attrVal);
			fillValue(viewType, tvText, list.get(viewType).attrVal);
		}

		private void fillValue(int position, TextView mText, String text) {
			mText.setText(text);
			// -1 would leave the colors as they are, but every call in this file passes an index
			// from 0 upward.
			if (checkItemPosition != -1) {
				if (checkItemPosition == position) {
					mText.setTextColor(context.getResources().getColor(R.color.text_red_color));
					mText.setBackgroundResource(R.drawable.btn_bg_frame_red);
				} else {
					mText.setTextColor(context.getResources().getColor(R.color.text_gray_color));
					mText.setBackgroundResource(R.drawable.btn_bg_frame_gray);
				}
			}
		}
	}

	// 选中商品后的商品规格
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Repeats the constructor's setup for the tapped entry. Unlike the constructor, it also
		// writes the host price text.
		productId = listDatas.get(position).id;
		stockCount = listDatas.get(position).storage;
		salesCount = listDatas.get(position).lySppjdfxxCommon == null ? 0 :
					 listDatas.get(position).lySppjdfxxCommon.sales;
		this.tvSales.setText("已售" + salesCount + "笔");
		productAttrVal = listDatas.get(position).attrVal;
		productAttrName = listDatas.get(position).attrName;
		this.imgUrl = listDatas.get(position).picUrl;
		this.cxItem = listDatas.get(position).lyHdcxspqdCommon;
		int buyCount = 0;
		if (cxItem != null) {
			// The limit label comes from isRestriction, with 0 as the default; an entry without a
			// promotion also gives 0.
			buyCount = AppUtils.str2Integer(cxItem.isRestriction, 0);
		}
		tvBuyNum.setText(Html.fromHtml(buyCount == 0  ? context.getResources().getString(R.string.text_buy_num): 
			context.getResources().getString(R.string.text_buy_num) + "(" + "每用户限购" + "<font color=red>"+ buyCount + "</font>" + "件" + ")"));
		AppUtils.loadingNetImg(context, imageView, imgUrl,
				R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
		tvFullCutType.setText(getFullCutTypeDesc(cxItem));
		tvFullCutDesc.setText(Html.fromHtml(AppUtils.getPromotionsProductDesc(context, cxItem)));
		this.tvPromotionsDesc.setText(Html.fromHtml(AppUtils.getPromotionsProductDesc(context, cxItem)));
		
		// This must come before the price lines, which print the showPrice it computes.
		initBuyProductInfo(listDatas.get(position));
		
		tvProductInfoPrice.setText(context.getResources().getString(R.string.unit_amount) + " " + 
								    BigDecimalUtils.formatMoneyText(String.valueOf(showPrice)));
		tvProductPrice.setText(context.getResources().getString(R.string.unit_amount) + " " + 
							   BigDecimalUtils.formatMoneyText(String.valueOf(showPrice)));
		
		tvProductStock.setText(Html.fromHtml(context.getResources().getString(R.string.text_product_stock, String.valueOf(stockCount))));
		
		// Moves the red highlight to the tapped cell.
		adapter.setCheckItem(position);

		tvProSelect.setText(context.getResources().getString(R.string.text_details_selected) + productAttrVal);
		tvProductSelect.setText(Html.fromHtml(context.getResources().getString(R.string.text_details_selected) + 
				"<font color='#323232'>" + productAttrVal  + "</font>"));
		
		btnAddCar.setEnabled(stockCount > 0);
		btnNowPay.setEnabled(stockCount > 0);
		
		btnDialogAddCar.setEnabled(stockCount > 0);
		btnDialogNowPay.setEnabled(stockCount > 0 ? true : false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_close_img) {
			dismissDialog();
		}
	}

	@Override
	public void onValueChange(View view, int value, int status) {
		// Acts only when a limit exists. Status 1 with a value above the limit switches both price
		// texts to unitPrice; for example, limit 2 and value 3 sets isRestrictionCount. Status -1
		// with a value at or below the limit restores showPrice. Any other combination leaves the
		// texts unchanged.
		if (restrictionCount > 0 && value > restrictionCount && status == 1) {
			isRestrictionCount = true;
			if (isShowRestrictionToast) {
				isShowRestrictionToast = false;
			}
			
			tvProductInfoPrice.setText(context.getResources().getString(R.string.unit_amount) + " " + BigDecimalUtils.formatMoneyText(String.valueOf(unitPrice)));
			tvProductPrice.setText(context.getResources().getString(R.string.unit_amount) + " " + BigDecimalUtils.formatMoneyText(String.valueOf(unitPrice)));
			
		} else if (restrictionCount > 0 && value <= restrictionCount && status == -1) {
			isRestrictionCount = false;
			isShowRestrictionToast = true;
			tvProductInfoPrice.setText(context.getResources().getString(R.string.unit_amount) + " " + BigDecimalUtils.formatMoneyText(String.valueOf(showPrice)));
			tvProductPrice.setText(context.getResources().getString(R.string.unit_amount) + " " + BigDecimalUtils.formatMoneyText(String.valueOf(showPrice)));
		}
	}
	
	//初始化商品数据
	private void initBuyProductInfo(ProductDetailModel.LySpsxList item) {
		// Clears the limit state before the branches below, so a limit from an earlier selection
		// never carries over.
		this.restrictionCount = 0;
		isRestrictionCount = false;
		//设置初始化的数量
		stepper.setValue(1);
		stepper.setVisibility(stockCount > 0 ? View.VISIBLE : View.INVISIBLE);
		// This local shadows the field and holds the entry's storage, so every setMaxValue below
		// caps the stepper at stock. The field restrictionCount is set only in the branch with a
		// positive isRestriction.
		int restrictionCount = item.storage;// 商品库存
		ProductCuxModel cxItem = item.lyHdcxspqdCommon;
		unitPrice = item.unitPrice;
		// With no promotion, the whole promotion block is hidden and the base price is used.
		if (cxItem == null) {// 没有参与活动(促销)
			stepper.setMaxValue(restrictionCount);
			showPrice = item.unitPrice;
			lineView.setVisibility(View.GONE);
			rlCxFlag.setVisibility(View.GONE);
			tvPromotionsDescTitle.setVisibility(View.GONE);
			tvPromotionsDesc.setVisibility(View.GONE);
		} else if ("1".equals(cxItem.salepromoReward)) {
			// 满减促销活动
			stepper.setMaxValue(restrictionCount);
			// For full-reduction, a positive sum lowers the cap further: sum 5 with storage 20
			// caps at 5, while sum 30 with storage 20 caps at 20.
			int sum = cxItem.sum;// 满减优惠是否限购
			if (sum > 0) {// 限购
				stepper.setMaxValue(Math.min(sum, restrictionCount));
			}
			showPrice = item.unitPrice;
		} else if ("0".equals(cxItem.salepromoReward)){
			// 参与特价优惠活动
			int restriction = AppUtils.str2Integer(cxItem.isRestriction, 0);
			int sum = cxItem.sum;
			
			lineView.setVisibility(View.VISIBLE);
			rlCxFlag.setVisibility(View.VISIBLE);
			tvPromotionsDescTitle.setVisibility(View.VISIBLE);
			tvPromotionsDesc.setVisibility(View.VISIBLE);
			
			// With an empty isRestriction, sum 0 falls back to the base price and clears the
			// promotion texts. A positive sum takes the price from getCxPrice.
			if (TextUtils.isEmpty(cxItem.isRestriction)) {// 非限购
				if (sum == 0) {// 不限购
					stepper.setMaxValue(restrictionCount);
					showPrice = item.unitPrice;
					tvBuyNum.setText(context.getResources().getString(R.string.text_buy_num));
					tvFullCutType.setText("");
					tvFullCutDesc.setText("");
					lineView.setVisibility(View.GONE);
					rlCxFlag.setVisibility(View.GONE);
					tvPromotionsDescTitle.setVisibility(View.GONE);
					tvPromotionsDesc.setVisibility(View.GONE);
				} else if (sum > 0) {// 限购
					stepper.setMaxValue(restrictionCount);
					showPrice = getCxPrice(cxItem, item.unitPrice);
				}
			} else {
				// If isRestriction parses to 0, the base price is kept but the promotion block
				// stays visible.
				if (restriction == 0) {// 无法参与本次活动
					stepper.setMaxValue(restrictionCount);
					showPrice = item.unitPrice;
				} else if (restriction > 0) {
					// This is the only place that sets a positive restrictionCount, which enables
					// the price switching in onValueChange.
					this.restrictionCount = restriction;// 可购买的数量
					promoPrice = cxItem.promoPrice;
					isShowRestrictionToast = true;
					if (sum == 0) {// 不限购
						stepper.setMaxValue(restrictionCount);
						showPrice = item.unitPrice;
						
						tvBuyNum.setText(context.getResources().getString(R.string.text_buy_num));
						tvFullCutType.setText("");
						tvFullCutDesc.setText("");
						lineView.setVisibility(View.GONE);
						rlCxFlag.setVisibility(View.GONE);
						tvPromotionsDescTitle.setVisibility(View.GONE);
						tvPromotionsDesc.setVisibility(View.GONE);
					} else if (sum > 0) {// 限购
						stepper.setMaxValue(restrictionCount);
						showPrice = getCxPrice(cxItem, item.unitPrice);
					}
				}
			}
		}
	}
	
	/**
	 * 活动促销描述
	 */
	private String getFullCutTypeDesc(ProductCuxModel item) {
		// Maps salepromoReward "0" to the special-price label and "1" to the full-reduction label.
		// A null item or any other code gives an empty string.
		if (item == null) {
			return "";
		} else {
			if ("0".equals(item.salepromoReward)) {
				return "特价优惠  ";
			} else if ("1".equals(item.salepromoReward)) {
				return "满减优惠  ";
			} else {
				return "";
			}
		}
	}
	
	/**
	 * 参与特价优惠的商品表述
	 */
	private double getCxPrice(ProductCuxModel temp, double price) {
		// With a positive sum, this shows the promotion block and returns promoPrice. Otherwise it
		// returns the given price unchanged.
		if (temp.sum > 0) {
			lineView.setVisibility(View.VISIBLE);
			rlCxFlag.setVisibility(View.VISIBLE);
			tvPromotionsDescTitle.setVisibility(View.VISIBLE);
			tvPromotionsDesc.setVisibility(View.VISIBLE);
			
			if (TextUtils.isEmpty(temp.userCreateDate)) {// 不是特价商品
				price = temp.promoPrice;
			} else {// 特价商品
				price = temp.promoPrice;
			}
		}
		return price;
	}
}
