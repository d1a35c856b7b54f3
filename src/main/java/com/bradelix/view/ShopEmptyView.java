/*
 * Scrollable empty-shop screen with a go-around button and a grid of suggested products. Callers
 * attach the button handler, hand in product data through initData, and may register a listener
 * that receives this view's scroll changes.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;

import com.bradelix.R;
import com.bradelix.adapter.ShopBottomProductAdapter;
import com.bradelix.model.HomeHotProductModel;

import java.util.List;

/**
 * 商店首页数据为空显示的界面
 * 
 *
 */
public class ShopEmptyView extends ScrollView {
	private Button btnGo;
	private GridView gridView;

	private Context context;
	
	public ShopEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setVerticalScrollBarEnabled(false);
		LayoutInflater.from(context).inflate(R.layout.layout_shop_empty_view, this, true);
		btnGo = (Button) findViewById(R.id.btn_go_around);
		gridView = (GridView) findViewById(R.id.gv_classmate_buy);
	}

	/**
	 * 初始 化 数据
	 */
	public void initData(List<HomeHotProductModel> listDatas) {

		// A null or empty list sets no new adapter, so an earlier adapter, if there is one, stays
		// in place.
		if (listDatas != null && listDatas.size() != 0) {
			gridView.setAdapter(new ShopBottomProductAdapter(context, listDatas, R.layout.item_gridview_shop_bottom_view));
		}
	}

	/**
	 * 转转 按钮的点击事件
	 * @param listener 点击监听
	 */
	public void setGoAroundListener(View.OnClickListener listener) {
		btnGo.setOnClickListener(listener);
	}
	
	/**
	 * Callback type passed to setScrollViewListener. It receives this view plus the new and old
	 * scroll offsets.
	 */
	public interface ShopEmptyViewScrollViewListener{  
	    void onScrollChanged(ShopEmptyView scrollView, int x, int y, int oldx, int oldy);  
	}  
	
	private ShopEmptyViewScrollViewListener scrollViewListener = null;  
	  
	@Override  
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {  
	    super.onScrollChanged(x, y, oldx, oldy);  
	    // No callback fires until a listener is set; passing null to setScrollViewListener stops
	    // the callbacks again.
	    if(scrollViewListener != null) {  
	        scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);  
	    }  
	}  
	public void setScrollViewListener(ShopEmptyViewScrollViewListener scrollViewListener) {  
	    this.scrollViewListener = scrollViewListener;  
	}  
}
