/*
 * Shows the signed-in user's shopping cart as a swipeable list, with a bottom bar for the selected
 * quantity, the total and a coupon hint, and keeps local selection state in step with the server.
 * Each request goes through OKHttpUtils.postAsync with an integer flag, and onSuccess/onFailure
 * branch on it: 0 hot products, 1 cart list, 2 single delete, 3 batch delete, 7 select all, 8
 * deselect all, 9 coupon. The row adapter uses its own callbacks for flags 4, 5 and 6. shopModels
 * backs the list, while selectShopModels, ids, sumMation and num mirror the selected subset;
 * initShopInfo rebuilds them, and the callbacks adjust them step by step. Cart changes made
 * elsewhere arrive as EventBus events and trigger a reload; quantity changes go out as
 * UpdateShoppingCartCountEvent.
 */
package com.bradelix.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenu;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuCreator;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuItem;
import com.android.baselibrary.widget.swipemenulistview.SwipeMenuListView;
import com.bradelix.R;
import com.bradelix.activity.pay.EnterOrderActivity;
import com.bradelix.activity.product_details.ProductInfoActivity;
import com.bradelix.adapter.CommonAdapter;
import com.bradelix.adapter.CommonViewHolder;
import com.bradelix.adapter.ShopBottomProductAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.CardModel;
import com.bradelix.model.HomeHotProductModel;
import com.bradelix.model.ShopModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.LoginEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.model.event.ShoppingCartEvent;
import com.bradelix.model.event.UpdateShoppingCartCountEvent;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.view.LoadingView;
import com.bradelix.view.ShopEmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The fragment is its own network callback, row click listener and scroll listener for both the
 * list and the empty view, so pull-to-refresh is enabled only while the visible one sits at its
 * top.
 */
public class ShopFragment extends BaseFragment implements ResultCallBack, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, ShopEmptyView.ShopEmptyViewScrollViewListener {
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_edit)
	TextView tvEdit;
	@Bind(R.id.tv_product_all_amount)
	TextView tvTotalAmount;
	@Bind(R.id.loading_view)
	LoadingView loadingView;
	@Bind(R.id.lv_car)
	SwipeMenuListView listView;
	@Bind(R.id.cb_all_select)
	CheckBox cbAllSelect;
	@Bind(R.id.tv_used_redpack_amount)
	TextView tvUseRedpackAmount;
	@Bind(R.id.tv_num)
	TextView tvNum;
	@Bind(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@Bind(R.id.llay_empty_view)
	ShopEmptyView emptyView;
	@Bind(R.id.llay_content_view)
	LinearLayout contentView;
	String TAG = "ShopFragment";
	private ShopAdapter adapter;
	/**
	 * This is the adapter's backing list, also shared with the swipe-menu listener. It is only
	 * changed in place, never reassigned, so positions in both refer to the same rows.
	 */
	private List<ShopModel> shopModels = new ArrayList<ShopModel>();
	/**
	 * Holds the selected rows in selection order and is sent to EnterOrderActivity at checkout. It
	 * must stay consistent with ids, num and sumMation.
	 */
	private List<ShopModel> selectShopModels = new ArrayList<ShopModel>();
	/**
	 * Holds the sum of count × displayed unit price over the selected rows. It is shown as the
	 * total and compared against usedRedpackAmount.
	 */
	private double sumMation = 0;
	/**
	 * Holds the total quantity across the selected rows, not the row count, and is formatted into
	 * the checkout/delete button label.
	 */
	private int num = 0;
	/**
	 * Holds the ids of the selected rows; they are joined with commas to form the batch-delete
	 * request.
	 */
	private List<String> ids = new ArrayList<String>();
	/**
	 * Read by initBottomTextView to hide the coupon hint. It flips only after the edit-button
	 * handler has redrawn the bar.
	 */
	private boolean isEdit = false;
	/**
	 * When true, the bottom button means delete instead of checkout, and every row's +/- buttons
	 * are disabled.
	 */
	private boolean isDelete = false;
	/**
	 * When set, the next flag-1 response empties shopModels before adding rows, so a reload
	 * replaces the list rather than appending to it.
	 */
	private boolean isClearData = false;
	/**
	 * The host activity, cast in onAttach. The empty view's button uses it to switch the home tab.
	 */
	private HomeFragment.OnRefreshHomeListener refreshListener;
	private View rootView;
	/**
	 * The threshold taken from the first valid coupon (flag 9). Zero hides the coupon hint
	 * entirely.
	 */
	private double usedRedpackAmount = 0;
	/**
	 * A footer that holds the hot-product grid under the cart rows. It is added once and removed
	 * when there are no hot products to show.
	 */
	private View foodView;
	private GridView gvClassmateBuy;
	/**
	 * Hot products from the flag-0 response. This is null until that response arrives, and it
	 * feeds both the footer grid and the empty view.
	 */
	private List<HomeHotProductModel> searchProItem;

	public static ShopFragment newInstance() {
		ShopFragment fragment = new ShopFragment();
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement OnRefreshHomeListener.
		refreshListener = (HomeFragment.OnRefreshHomeListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, so binding and initView run once per fragment instance, and
		// the list and adapter survive view recreation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_shop, container, false);
			ButterKnife.bind(this, rootView);
			initView(rootView);
		}
		
		// The cached view may still be attached to its previous container. Adding a view that
		// already has a parent throws IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();  
        if (parent != null) {  
            parent.removeView(rootView);  
        }  
        return rootView; 
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Online, this does a full load (hot products, then the cart). Offline, the loading view
		// stays up, and its retry callback later calls sendRequest(true).
		if (NetWorkUtils.isNetWorkConnected(getActivity())) {
			isClearData = true;
			sendRequest(true);
		} else {
			showLoadingView();
			// In this class, type 0 is posted with a whole-cart quantity and type 1 with a signed
			// change; here the quantity reported is zero.
			EventBus.getDefault().post(new UpdateShoppingCartCountEvent(0, 0));
		}
	}

	private void initView(View view) {
		AppUtils.initSwipeRefreshLayoutColor(getActivity(), refreshLayout);
		foodView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shop_bottom_grid_view, null);
		gvClassmateBuy = (GridView) foodView.findViewById(R.id.gv_classmate_buy);
		
		adapter = new ShopAdapter(getActivity(), shopModels, R.layout.item_carlist);
		// Added before setAdapter; before API 19, ListView accepted footers only before an adapter
		// was set.
		listView.addFooterView(foodView);
		listView.setMenuCreator(new ListViewSwipeMenuCreator(getActivity()));
		listView.setAdapter(adapter);
		// The listener gets the same shopModels list, so a swiped position maps to the row the
		// adapter drew.
		listView.setOnMenuItemClickListener(new ListViewSwipeOnMenuItemClickListener(getActivity(), shopModels, this));
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			
			@Override
			public void onSwipeStart(int position) {
				// While a row is being swiped horizontally, refresh is stopped and disabled so the
				// drag is not read as a pull; onSwipeEnd re-enables it.
				refreshLayout.setRefreshing(false);
				refreshLayout.setEnabled(false);
			}
			
			@Override
			public void onSwipeEnd(int position) {
				refreshLayout.setEnabled(true);
			}
		});
		listView.setCloseInterpolator(new BounceInterpolator());
		emptyView.setGoAroundListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				refreshListener.onRefreshHomeTabHostPos(1, "");
			}
		});
		// The loading view stays visible until the first response picks either content or the
		// empty view.
		showLoadingView();
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isClearData = true;
				sendRequest(true);
			}
		});
		loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
			@Override
			public void OnAgainLoading() {
				isClearData = true;
				sendRequest(true);
			}
		});
	}
	
	/**
	 * Refresh is disabled until a response handler re-enables it. A first load requests hot
	 * products (flag 0) and, when signed in, the coupon (flag 9); the cart (flag 1) is then
	 * requested from the flag-0 success or failure path. A later load asks for the cart directly.
	 */
	private void sendRequest(boolean isFirstLoading) {
		setRefreshLayoutEnable(false);
		if(isFirstLoading){
			OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/searchHotProducts", new RequestParams(getActivity()).getStoreidParams(), this, 0);
			if(SharedUtils.getInstance(getActivity()).getBoolean("isLogin", false)){
				OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/queryValidCoupon", new RequestParams(getActivity()).getQueryCouponParams(), this, 9);
			}
		}else{
			OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/queryCartList", new RequestParams(getActivity()).getCarListParams(), this, false, 1);
		}
	}

	@Override
	@OnClick({ R.id.tv_edit, R.id.tv_num, R.id.cb_all_select })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_edit:
			// isDelete is set before initBottomTextView so the button label changes. The
			// visibility calls after it override what initBottomTextView chose, because isEdit
			// still holds the old mode until the last line.
			if (isEdit) {
				isDelete = false;
				tvEdit.setText(getResources().getString(R.string.text_edit));
				initBottomTextView();
				tvTotalAmount.setVisibility(View.VISIBLE);
				tvUseRedpackAmount.setVisibility(View.VISIBLE);
			} else {
				isDelete = true;
				tvEdit.setText(getResources().getString(R.string.text_finish));
				initBottomTextView();
				tvTotalAmount.setVisibility(View.INVISIBLE);
				tvUseRedpackAmount.setVisibility(View.INVISIBLE);
			}
			adapter.notifyDataSetChanged();
			isEdit = isEdit ? false : true;
			break;
		case R.id.tv_num:
			// Both checkout and delete need at least one selected row.
			if (selectShopModels.size() == 0) {
				ToastUtils.getInstance().makeText(getActivity(), R.string.text_please_check);
				return;
			}
			if (isDelete) {
				// The ids are joined with a trailing comma that is then cut off: ["a","b"] gives
				// "a,b," and then "a,b". The dialog's flag 1 leads to a batch delete answered as
				// flag 3.
				if (ids.size() > 0) {
					String delIds = "";
					for (String id : ids) {
						delIds += id + ",";
					}
					delIds = delIds.substring(0, delIds.length() - 1);
					showDialog(delIds, 1);
				}
			} else {
				// Passes the selected total, the quantity and the selected rows. The list cast
				// works because selectShopModels is an ArrayList, which implements Serializable.
				Intent intent = new Intent(getActivity(), EnterOrderActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtra("productAllPrice", sumMation);
				bundle.putSerializable("settleup", (Serializable) selectShopModels);
				intent.putExtra("productAllCount", productAllCount(selectShopModels));
				intent.putExtra("enterOrderFlag", 1);
				intent.putExtra("productAllCount", productAllCount(selectShopModels));
				intent.putExtra("enterOrderFlag", 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.cb_all_select:
			// Only the server call changes selection here; the flag-7 and flag-8 handlers apply
			// the result to the rows and totals.
			ids.clear();
			if (cbAllSelect.isChecked()) {
				// The selection is cleared before select-all so the flag-7 handler can add every
				// row without creating duplicates.
				selectShopModels.clear();
				sumMation = 0;
				num = 0;
				String sIds = "";
				for (ShopModel shop : shopModels) {
					sIds += shop.id + ",";
				}
				// With no rows, the string is empty and substring(0, -1) throws. The checkbox sits
				// in the content view, which is shown only when rows exist.
				sIds = sIds.substring(0, sIds.length() - 1);
				OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/selectCartItems", new RequestParams(getActivity()).getSelectedCartItemsParams(sIds), this, true, 7);
			} else {
				String cIds = "";
				for (ShopModel shop : shopModels) {
					cIds += shop.id + ",";
				}
				cIds = cIds.substring(0, cIds.length() - 1);
				OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/deselectCartItems", new RequestParams(getActivity()).getCancelSelectedCartItemsParams(cIds), this, true, 8);
			}
			break;
		}
	}

	private void showLoadingView() {
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}
	
	/**
	 * Fills the empty view with hot products, scrolls it to the top so refresh gating starts
	 * enabled, hides the edit button and reports a zero cart quantity.
	 */
	private void showEmptyView() {
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.initData(searchProItem);
		emptyView.setScrollViewListener(this);
		emptyView.fullScroll(View.FOCUS_UP);
		tvEdit.setVisibility(View.INVISIBLE);
		EventBus.getDefault().post(new UpdateShoppingCartCountEvent(0, 0));
	}
	
	/**
	 * Does nothing when passed false.
	 */
	private void showContentView(boolean isShow) {
		if(isShow){
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			tvEdit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sums quantities, not rows: rows with counts 2 and 3 give 5.
	 */
	private int productAllCount(List<ShopModel> selectShopModels2) {
		int count = 0;
		for (ShopModel shopModel : selectShopModels2) {
			count += shopModel.count;
		}
		return count;
	}

	@Override
	public void onSuccess(String response, int flag) {
		String json = JsonUtils.getString(response, "result", "");
		// A response with an empty or missing "result" shows the empty view, whatever the flag.
		if (TextUtils.isEmpty(json)) {
			showEmptyView();
		} else {
			if(flag == 0){//查询热门商品列表
				searchProItem = JSON.parseArray(json, HomeHotProductModel.class);
				// A signed-in user's grid is filled later in the flag-1 branch. A guest sees only
				// the empty view, with the hot products shown in it and in the grid.
				if(SharedUtils.getInstance(getActivity()).getBoolean("isLogin", false)){
					OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/queryCartList", new RequestParams(getActivity()).getCarListParams(), this, false, 1);
				}else{
					showEmptyView();
					gvClassmateBuy.setAdapter(new ShopBottomProductAdapter(getActivity(), searchProItem, R.layout.item_gridview_shop_bottom_view));
				}
			}else if(flag == 1){//获取购物车数据
				// Clears the list only when a reload asked for replacement; otherwise the new rows
				// are appended.
				if(isClearData){
					shopModels.removeAll(shopModels);
				}
				setRefreshLayoutEnable(true);
				shopModels.addAll(JSON.parseArray(json, ShopModel.class));
				if (shopModels == null) {
					showEmptyView();
				} else {
					if (shopModels.size() == 0) {
						showEmptyView();
					} else {
						showContentView(true);
						// Rebuilds the selection and totals from each row's server-side isSelect,
						// then redraws.
						initShopInfo();
						adapter.notifyDataSetChanged();
						EventBus.getDefault().post(new UpdateShoppingCartCountEvent(0, productAllCount(shopModels)));
						// Without hot products, the footer is removed so no blank grid trails the
						// list.
						if(searchProItem == null){
							listView.removeFooterView(foodView);
						}else{
							if(searchProItem.size() == 0){
								listView.removeFooterView(foodView);
							}else{
								gvClassmateBuy.setAdapter(new ShopBottomProductAdapter(getActivity(), searchProItem, R.layout.item_gridview_shop_bottom_view));
							}
						}
					}
				}
			}else if(flag == 2){//删除购物车商品
				// sModel is the row the swipe menu stored before the confirmation dialog. Totals
				// are reduced only if that row counted toward them.
				shopModels.remove(sModel);
				if ("1".equals(sModel.isSelect)) {
					selectShopModels.remove(sModel);
					// The unit price is looked up for the row's current count, the same way it was
					// added, so the subtraction cancels the earlier addition.
					double unitPrice = AppUtils.getProductShowPriceByCount(getActivity(), sModel.lySpsx.unitPrice, sModel.lySpsx.lyHdcxspqdCommon, sModel.count);
					sumMation -= BigDecimalUtils.multiply2(sModel.count, unitPrice);
					num -= sModel.count;
					ids.remove(sModel.id);
				}
				adapter.notifyDataSetChanged();
				initBottomTextView();
				if (shopModels.size() == 0) {
					showEmptyView();
				}
				EventBus.getDefault().post(new UpdateShoppingCartCountEvent(1, -sModel.count));
			}else if(flag == 3){//删除选中商品
				int count = 0;
				// Sums the removed quantities so a single negative change can be broadcast after
				// the rows are gone.
				for (ShopModel sModel : selectShopModels) {
					count += sModel.count;
					shopModels.remove(sModel);
				}
				selectShopModels.clear();
				ids.clear();
				sumMation = 0;
				num = 0;
				adapter.notifyDataSetChanged();
				initBottomTextView();
				if (shopModels.size() == 0) {
					showEmptyView();
				}
				// An emptied cart leaves refresh disabled.
				setRefreshLayoutEnable(shopModels.size() == 0 ? false : true);
				EventBus.getDefault().post(new UpdateShoppingCartCountEvent(1, -count));
				return;
			}else if(flag == 7){//全选
				// Example: rows with count 1 at 3.00 and count 2 at 5.00 give sumMation 13.00 and
				// num 3, and both ids are added.
				for (ShopModel shop : shopModels) {
					selectShopModels.add(shop);
					shop.isCheck = true;
					shop.isSelect = "1";
					double unitPrice = AppUtils.getProductShowPriceByCount(getActivity(), shop.lySpsx.unitPrice, shop.lySpsx.lyHdcxspqdCommon, shop.count);
					sumMation += BigDecimalUtils.multiply2(shop.count, unitPrice);
					ids.add(shop.id);
					num += shop.count;
				}
				adapter.notifyDataSetChanged();
				initBottomTextView();
			}else if(flag == 8){//取消全选
				// Each row is marked unselected and removed from selectShopModels and ids;
				// sumMation and num end at zero.
				for (ShopModel shop : shopModels) {
					shop.isCheck = false;
					shop.isSelect = "0";
					sumMation = 0;
					num = 0;
					selectShopModels.remove(shop);
					ids.remove(shop.id);
				}
				adapter.notifyDataSetChanged();
				initBottomTextView();
			}else if(flag == 9){//获取优惠券
				List<CardModel> cardList = JSON.parseArray(json, CardModel.class);
				// Only the first coupon's coupoonFeeLimit becomes the threshold; an empty or null
				// list leaves the previous value.
				if(cardList != null && cardList.size() > 0){
					usedRedpackAmount = cardList.get(0).coupoonFeeLimit;
				}
			}
		}
	}

	@Override
	public void onFailure(Request request, IOException e, int flag) {
		// Any failure re-enables refresh. A failed hot-product request still goes on to load the
		// cart, so the cart does not depend on hot products.
		setRefreshLayoutEnable(true);
		if(flag == 0){
			OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/queryCartList", new RequestParams(getActivity()).getCarListParams(), this, false, 1);
		}else if (e != null || flag == -2) {
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			loadingView.showNoNetwrokView();
			EventBus.getDefault().post(new UpdateShoppingCartCountEvent(0, 0));
		} else {
			showEmptyView();
		}
	}

	/**
	 * Also stops a running refresh spinner, so every response handler that calls this ends the
	 * pull animation.
	 */
	private void setRefreshLayoutEnable(boolean enable) {
		refreshLayout.setEnabled(enable);
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	@Subscribe
	public void onEventMainThread(BaseEvent event) {
		super.onEventMainThread(event);
		// ShoppingCartEvent types other than 1 trigger a delayed reload. new Handler() binds to
		// the looper of the thread delivering the event, and the delayed reload resets the
		// select-all box and ids first.
		if (event instanceof ShoppingCartEvent) {
			ShoppingCartEvent sEvent = (ShoppingCartEvent) event;
			if (sEvent.getType() != 1) {
				isClearData = true;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						cbAllSelect.setChecked(false);
						ids.removeAll(ids);
						sendRequest(false);
					}
				}, 1000);
			}
		} else if (event instanceof LoginEvent) {
			// A sign-in reloads only the cart. A school change does a full load, including hot
			// products and the coupon.
			isClearData = true;
			sendRequest(false);
		} else if(event instanceof SelectSchoolEvent){//选择其他学校，刷新购物车
			isClearData = true;
			sendRequest(true);
		}
	}

	/**
	 * Recomputes selectShopModels, ids, sumMation and num from scratch using each row's isSelect.
	 * It checks select-all once every row is selected but never unchecks it. Example: three rows
	 * with only the first two marked "1" leave the box as it was and add two ids.
	 */
	public void initShopInfo() {
		selectShopModels.clear();
		ids.clear();
		sumMation = 0;
		num = 0;
		for (ShopModel model : shopModels) {
			if ("1".equals(model.isSelect)) {
				double unitPrice = AppUtils.getProductShowPriceByCount(getActivity(), model.lySpsx.unitPrice, model.lySpsx.lyHdcxspqdCommon, model.count);
				sumMation += BigDecimalUtils.multiply2(model.count, unitPrice);
				selectShopModels.add(model);
				if (selectShopModels.size() == shopModels.size()) {
					cbAllSelect.setChecked(true);
				}
				num += model.count;
				ids.add(model.id);
			}
		}
		initBottomTextView();
	}

	/**
	 * cartid is a single id for flag 0, which is answered as flag 2, or a comma-joined list for
	 * flag 1, which is answered as flag 3. Cancel only dismisses the dialog.
	 */
	private void showDialog(final String cartid, final int flag) {
		final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
		mMaterialDialog.setMessage(getResources().getString(R.string.prompt_sure_delete)).setPositiveButton(getActivity().getResources().getString(R.string.btn_sure), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMaterialDialog.dismiss();
				switch (flag) {
				case 0:
					OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/delCartItem", new RequestParams(getActivity()).getShopDelCartParams(cartid), ShopFragment.this, true, 2);
					break;
				case 1:
					OKHttpUtils.postAsync(getActivity(), "https://shop-api.example/a/app/delCartItems", new RequestParams(getActivity()).getShopSelCartParams(cartid), ShopFragment.this, true, 3);
					break;
				}
			}
		}).setNegativeButton(getActivity().getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMaterialDialog.dismiss();
			}
		}).show();
	}

	/**
	 * The menu built below has one item, so index 0 is delete. The tapped row is stored in the
	 * outer sModel field for the flag-2 handler to use after the server replies.
	 */
	private class ListViewSwipeOnMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
		private Context context;
		private ResultCallBack callback;
		private List<ShopModel> list;

		public ListViewSwipeOnMenuItemClickListener(Context context,List<ShopModel> list, ResultCallBack callBack) {
			this.context = context;
			this.list = list;
			this.callback = callBack;
		}

		@Override
		public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
			switch (index) {
			case 0:
				sModel = list.get(position);
				showDialog(sModel.id, 0);
				break;
			}
			return false;
		}

	}

	/**
	 * Builds a single delete item, 80dp wide, on every row's swipe menu.
	 */
	private class ListViewSwipeMenuCreator implements SwipeMenuCreator {
		private Context context;

		public ListViewSwipeMenuCreator(Context context) {
			this.context = context;
		}

		@Override
		public void create(SwipeMenu menu) {
			// create "open" item
			SwipeMenuItem openItem = new SwipeMenuItem(context);
			// set item background
			openItem.setBackground(R.drawable.btn_bottom_right_red_selector);
			// set item width
			openItem.setWidth(dp2px(80));
			// set item title
			openItem.setTitle(context.getResources().getString(R.string.btn_text_delete));
			// set item title fontsize
			openItem.setTitleSize(16);
			// set item title font color
			openItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(openItem);
		}

		/**
		 * Example: 80dp at a density of 2.0 gives 160 pixels, truncated to an int.
		 */
		private int dp2px(int dp) {
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
		}
	}

	/**
	 * The row awaiting single-delete confirmation. It is set by the swipe listener and read by the
	 * flag-2 branch of onSuccess.
	 */
	private ShopModel sModel;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer occupies position shopModels.size(), so taps on it, or beyond the data rows,
		// are ignored.
		if (position >= shopModels.size()) {
			return;
		}
		ShopModel item = shopModels.get(position);
		Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
		intent.putExtra("shoppingCartId", item.id);
		intent.putExtra("productId", item.lySpxxId);
		intent.putExtra("productAttId", item.lySpsxId);
		intent.putExtra("enterOrderFlag", 1);
		startActivity(intent);
	}

	/**
	 * Binds each cart row. The view fields are reassigned on every fillData call, and the
	 * selection and count callbacks receive the row's item and views through their constructors.
	 */
	private class ShopAdapter extends CommonAdapter<ShopModel> {
		List<ShopModel> listDatas;
		Context context;
		CheckBox cbCheck;
		TextView tvName, tvPrice, tvCount;
		Button btJia, btJian;
		ImageView ivImage;

		public ShopAdapter(Context context, List<ShopModel> listDatas, int layoutId) {
			super(context, listDatas, layoutId);
			this.context = context;
			this.listDatas = listDatas;
		}

		@Override
		protected void fillData(CommonViewHolder holder, int position) {
			final ShopModel item = listDatas.get(position);
			cbCheck = (CheckBox) holder.getView(R.id.cb_check);
			tvName = (TextView) holder.getView(R.id.tv_name);
			ivImage = (ImageView) holder.getView(R.id.iv_image);
			tvPrice = (TextView) holder.getView(R.id.tv_price);
			btJia = (Button) holder.getView(R.id.bt_jia);
			btJian = (Button) holder.getView(R.id.bt_jian);
			tvCount = (TextView) holder.getView(R.id.tv_count);
			TextView tvCuxTag = (TextView) holder.getView(R.id.tv_cux_tag);
			// The checkbox reflects the server's isSelect, not a local toggle.
			if ("0".equals(item.isSelect)) {
				cbCheck.setChecked(false);
			} else if ("1".equals(item.isSelect)) {
				cbCheck.setChecked(true);
			}
			final double unitPrice = AppUtils.getProductShowPriceByCount(getActivity(), item.lySpsx.unitPrice, item.lySpsx.lyHdcxspqdCommon, item.count);
			AppUtils.showProductCXLableByShopCart(getActivity(), tvCuxTag, item.lySpsx.lyHdcxspqdCommon, item.count);
			// A tap changes nothing locally; SmCallBack applies the change only after the server
			// answers (flag 4 selects, flag 6 deselects).
			cbCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if ("0".equals(item.isSelect)) {
						OKHttpUtils.postAsync(context, "https://shop-api.example/a/app/selectCartItems", new RequestParams(context).getSelectedCartItemsParams(item.id), new SmCallBack(item), true, 4);
					} else {
						OKHttpUtils.postAsync(context, "https://shop-api.example/a/app/deselectCartItems", new RequestParams(context).getCancelSelectedCartItemsParams(item.id), new SmCallBack(item), true, 6);
					}
				}
			});
			if (isDelete) {
				btJia.setEnabled(false);
				btJian.setEnabled(false);
			} else {
				btJia.setEnabled(true);
				btJian.setEnabled(true);
			}
			// The plus button is also disabled when the count has reached stock, which takes
			// effect after the edit-mode setting above.
			final int storage = item.storage;
			if (item.count == storage) {
				btJia.setEnabled(false);
			} else {
				btJia.setEnabled(true);
			}
			btJia.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Only shows a warning when a promotion's purchase limit has been reached; the
					// increment below still proceeds.
					if(item.lySpsx.lyHdcxspqdCommon != null){
						int restriction = AppUtils.str2Integer(item.lySpsx.lyHdcxspqdCommon.isRestriction, 0);
						if(item.lySpsx.lyHdcxspqdCommon.sum > 0 && restriction > 0 && item.count == restriction){
							ToastUtils.getInstance().makeText(getActivity(), R.string.text_exceed_cx_product_count);
						}
					}
					// The count is raised before the request, and UpdateShopCountListener reverts
					// it if the request fails.
					item.count += 1;
					if (item.count == storage) {
						ToastUtils.getInstance().makeText(getActivity(), R.string.text_max_product_count);
					}
					FragmentActivity activity = getActivity();
					RequestParams params = new RequestParams(getActivity());
					String id = item.id;
					String s = String.valueOf(item.count);
					OKHttpUtils.postAsync(activity, "https://shop-api.example/a/app/updateCartItemCount", params.getUpdateShopCountParams(id, s + ""), new UpdateShopCountListener(1, tvCount, item, btJia), true, 5);
				}
			});
			btJian.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Decrement stops at 1; removing a row is done only through the swipe delete.
					if (item.count > 1) {
						item.count -= 1;
						FragmentActivity activity = getActivity();
						RequestParams params = new RequestParams(getActivity());
						String id = item.id;
						String s = String.valueOf(item.count);
						OKHttpUtils.postAsync(activity, "https://shop-api.example/a/app/updateCartItemCount", params.getUpdateShopCountParams(id, s + ""), new UpdateShopCountListener(0, tvCount, item, btJian), true, 5);
					}
				}
			});
			// Falls back to an empty attribute when the row has no spec object.
			String attrVal = "";
			if(item.lySpsx != null){
				attrVal = item.lySpsx.attrVal;
			}
			tvName.setText(item.productName + " " + attrVal);
			tvCount.setText(item.count + "");
			// Shows the per-unit price for the current count, as computed by
			// getProductShowPriceByCount.
			tvPrice.setText(getResources().getString(R.string.unit_amount) + " " + BigDecimalUtils.formatMoneyText(String.valueOf(unitPrice)));
			AppUtils.loadingNetImg(context, ivImage, item.lySpsx.picUrl, R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
		}

		// 单个商品选中/取消选中回调
		private class SmCallBack implements ResultCallBack {
			private ShopModel item;

			public SmCallBack(ShopModel item) {
				this.item = item;
			}

			@Override
			public void onSuccess(String response, int flag) {
				double unitPrice = AppUtils.getProductShowPriceByCount(getActivity(), item.lySpsx.unitPrice, item.lySpsx.lyHdcxspqdCommon, item.count);
				// Example: selecting a count-2 row at 4.50 adds 9.00 to sumMation and 2 to num.
				if (flag == 4) {
					item.isSelect = "1";
					sumMation += BigDecimalUtils.multiply2(item.count, unitPrice);
					selectShopModels.add(item);
					if (selectShopModels.size() == shopModels.size()) {
						cbAllSelect.setChecked(true);
					}
					num += item.count;
					ids.add(item.id);
					adapter.notifyDataSetChanged();
					initBottomTextView();
				} else if (flag == 6) {
					item.isSelect = "0";
					// Deselecting any single row means not all rows are selected, so select-all is
					// always cleared.
					cbAllSelect.setChecked(false);
					sumMation -= BigDecimalUtils.multiply2(item.count, unitPrice);
					selectShopModels.remove(item);
					num -= item.count;
					ids.remove(item.id);
					adapter.notifyDataSetChanged();
					initBottomTextView();
				}
			}

			@Override
			public void onFailure(Request request, IOException e, int flag) {
				adapter.notifyDataSetChanged();
			}
		}

		private class UpdateShopCountListener implements ResultCallBack {
			/**
			 * 1 marks an increment and 0 a decrement; this decides the sign of the broadcast
			 * change and of the rollback.
			 */
			private int countFlag = 1;// 0:--；1:++
			private TextView tvCount;
			private Button btJia;
			private ShopModel item;

			public UpdateShopCountListener(int countFlag, TextView tvCount, ShopModel item, Button btn) {
				this.countFlag = countFlag;
				this.tvCount = tvCount;
				this.item = item;
				this.btJia = btn;
			}

			@Override
			public void onSuccess(String response, int flag) {
				// A non-empty result broadcasts a +1 or -1 change, then rebuilds the totals
				// because the unit price can depend on the new count. The displayed count comes
				// from the server's "count" field.
				if (flag == 5) {
					String json = JsonUtils.getString(response, "result", "");
					if (!TextUtils.isEmpty(json)) {
						if(countFlag == 1){
							EventBus.getDefault().post(new UpdateShoppingCartCountEvent(1, 1));
						}else{
							EventBus.getDefault().post(new UpdateShoppingCartCountEvent(1, -1));
						}
						initShopInfo();
						tvCount.setText(JsonUtils.getInt(json, "count", 0) + "");
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(Request request, IOException e, int flag) {
				// Undoes the optimistic change: a failed increment subtracts 1, and a failed
				// decrement adds 1.
				item.count += countFlag == 1 ? -1 : 1;
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Pull-to-refresh stays enabled only while the first list item is the first visible
		// position.
		if (absListView.getFirstVisiblePosition() == 0) {
			refreshLayout.setEnabled(true);
		} else {
			refreshLayout.setEnabled(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
	}

	/**
	 * Builds the button label from num in either delete or checkout wording. The coupon hint shows
	 * the shortfall usedRedpackAmount − sumMation: a threshold of 50 with a total of 30 formats
	 * 20.
	 */
	private void initBottomTextView() {
		String strNum = isDelete ? getResources().getString(R.string.btn_text_shop_delete) : getResources().getString(R.string.btn_text_shop_go_billing);
		strNum = String.format(strNum, String.valueOf(num));
		String strReadpack = getResources().getString(R.string.text_shop_used_redpack_money);
		strReadpack = String.format(strReadpack, BigDecimalUtils.formatMoney(BigDecimalUtils.subtract2(usedRedpackAmount, sumMation)));
		tvNum.setText(strNum);
		tvTotalAmount.setText(getResources().getString(R.string.text_total_amount) + " " + BigDecimalUtils.formatMoney(sumMation));
		// The hint is hidden with no coupon or in edit mode. Once the total reaches the threshold,
		// it switches to the reached message instead of a shortfall, and Html.fromHtml renders
		// markup in the shortfall string.
		if(usedRedpackAmount == 0){
			tvUseRedpackAmount.setVisibility(View.GONE);
		}else{
			tvUseRedpackAmount.setVisibility(isEdit ? View.GONE : View.VISIBLE);
			if(sumMation >= usedRedpackAmount){
				tvUseRedpackAmount.setText(R.string.text_shop_used_redpack_pay);
			}else{
				tvUseRedpackAmount.setText(Html.fromHtml(strReadpack));
			}
		}
	}
	
	@Override
	public void onScrollChanged(ShopEmptyView scrollView, int x, int y, int oldx, int oldy) {
		// The empty view's scroll offset gates refresh the same way onScroll does for the list.
		refreshLayout.setEnabled(y == 0 ? true : false);
	}
}
