/*
 * Binds order entries to rows of the recycle order list through CommonAdapter. For each row,
 * fillData reads the entry at the row's position and looks up the row's views through the holder.
 * It then sets up the three action buttons: the first gets the recover label and the other two are
 * hidden. The adapter keeps the same list and context it hands to the base class, plus an integer
 * status taken at construction.
 */
package com.bradelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.order.MyOrderDetailActivity;
import com.bradelix.model.MyOrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表:服务订单/我的回收
 *
 */
public class MyOrderRecoverAdapter extends CommonAdapter<MyOrderModel.OrderInfo> {
	private Context context;
	/**
	 * This is the same list instance the base class receives, and fillData indexes it directly, so
	 * position must be a valid index into it.
	 */
	private List<MyOrderModel.OrderInfo> listDatas;
	private int status;

	public MyOrderRecoverAdapter(Context context, List<MyOrderModel.OrderInfo> listDatas,int layoutId, int status) {
		super(context, listDatas, layoutId);
		this.context = context;
		this.listDatas = listDatas;
		this.status = status;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {
		MyOrderModel.OrderInfo item = listDatas.get(position);
		TextView tvOrderNumber = (TextView) holder.getView(R.id.tv_order_number);
		TextView tvOrderStatus = (TextView) holder.getView(R.id.tv_order_status);
		TextView tvCommodityNum = (TextView) holder.getView(R.id.tv_commodity_num);
		TextView tvOrderAmount = (TextView) holder.getView(R.id.tv_order_amount);
		GridView gridImg = (GridView) holder.getView(R.id.grid_img);
		ImageView ivMoreImg = (ImageView) holder.getView(R.id.iv_more_img);
		Button btnOrder01 = (Button) holder.getView(R.id.btn_order_1);
		Button btnOrder02 = (Button) holder.getView(R.id.btn_order_2);
		Button btnOrder03 = (Button) holder.getView(R.id.btn_order_3);
		
		View convertView = holder.getMConvertView();
		
		btnOrder01.setText(context.getResources().getString(R.string.btn_text_order_recover));
		// INVISIBLE rather than GONE keeps the second and third buttons taking up their layout
		// space. Every bind re-applies all three button settings, so a recycled row always ends
		// with this same button setup.
		btnOrder02.setVisibility(View.INVISIBLE);
		btnOrder03.setVisibility(View.INVISIBLE);
	}

	private List<String> imgURLList(String url) {
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(url)) {
			if (url.contains(";")) {
				String[] strs = url.split(";");
				for (String string : strs) {
					list.add(string);
				}
			} else {
				list.add(url);
			}
		}
		return list;
	}
	
	private class ConvertViewOnClickListener implements View.OnClickListener {
		private Context context;
		private MyOrderModel.OrderInfo item;
		private int orderStatus, position;

		public ConvertViewOnClickListener(Context context, MyOrderModel.OrderInfo item,
				int status, int position) {
			this.context = context;
			this.item = item;
			this.orderStatus = status;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, MyOrderDetailActivity.class);
			intent.putExtra("orderStatus", orderStatus);
			intent.putExtra("orderPosition", position);
			intent.putExtra("orderId", item.id);
			((Activity) context).startActivityForResult(intent, 18);
		}
	}
}
