/*
 * Full-width popup listing the three menu entries built by getAdapterList. Taps on entries go to
 * the listener the caller passes in, with positions 0, 1 and 2 in the order share, search, home.
 * The popup is focusable, and an ACTION_UP that reaches the content view's touch listener closes
 * it.
 */
package com.bradelix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bradelix.R;
import com.bradelix.adapter.ProductDetailDropMenuAdapter;
import com.bradelix.model.AdapterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表下拉显示分享、搜索、首页的dialog
 * 
 *
 */
public class ProductDetailDropMenuDialog extends PopupWindow {

	public ProductDetailDropMenuDialog(Context context, AdapterView.OnItemClickListener listener) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_product_detail_dropmenu_view, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_drop_menu);
		ProductDetailDropMenuAdapter mAdapter = new ProductDetailDropMenuAdapter(context, getAdapterList(context),
				R.layout.item_product_detail_dropmenu_view);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(listener);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				// Returning true consumes each touch event this listener receives.
				return true;
			}
		});
	}
	
	/**
	 * 获取弹框显示的数据
	 * @param context
	 * @return
	 */
	private List<AdapterModel> getAdapterList(Context context) {
		List<AdapterModel> list = new ArrayList<AdapterModel>();
		int[] resid = { R.drawable.icon_drop_down_share, R.drawable.icon_drop_down_search, R.drawable.icon_drop_down_home };
		String[] strs = context.getResources().getStringArray(R.array.product_detail_drop_menu);

		// The loop runs over the three icons, so product_detail_drop_menu must hold at least three
		// strings. Entry i pairs strs[i] with resid[i], and any extra strings are ignored.
		for (int i = 0; i < resid.length; i++) {
			AdapterModel item = new AdapterModel();
			item.setTitle(strs[i]);
			item.setImgResid(resid[i]);
			list.add(item);
		}

		return list;

	}

}
