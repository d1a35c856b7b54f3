/*
 * Shows bill records in a sticky-header list. getView builds one row per BillInfoList with an
 * icon, title and signed amount chosen from recordType. getHeaderId groups rows by the year and
 * month of createDate, and getHeaderView labels each group. Rows and headers each keep a holder in
 * the view's tag, so findViewById runs only when a view is first inflated. The list passed to the
 * constructor is held by reference, so the caller's changes show on the next refresh.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.stickylistheaders.StickyListHeadersAdapter;
import com.android.baselibrary.utils.DateUtils;
import com.bradelix.R;
import com.bradelix.model.BillModel.BillInfoList;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyBillAdapter extends BaseAdapter implements StickyListHeadersAdapter{

	private Context context;
	private List<BillInfoList> list;
	private LayoutInflater inflater;

	public MyBillAdapter(Context mcontext, List<BillInfoList> linfosBillInfos) {
		this.context = mcontext;
		this.list = linfosBillInfos;
		inflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		BillInfoList billInfos = list.get(position);
		
		// Only a new view is inflated and looked up; a recycled one takes its holder from the tag
		// set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_bill, parent,false);
			holder.ivImg = ((ImageView) convertView.findViewById(R.id.iv_bill_img));
			holder.tvTitle = ((TextView) convertView.findViewById(R.id.tv_bill_title));
			holder.tvOrder = ((TextView) convertView.findViewById(R.id.tv_bill_order));
			holder.tvDate = ((TextView) convertView.findViewById(R.id.tv_bill_date));
			holder.tvIntegral = ((TextView) convertView.findViewById(R.id.tv_bill_number));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.ivImg.setBackgroundResource(getBackgroundResource(billInfos.recordType));
		holder.tvTitle.setText(getTypeDesc(context, billInfos.recordType));
		// The order field is hidden on every row.
		holder.tvOrder.setVisibility(View.GONE);
		// Records from the current year or later drop the year: "yyyy-MM-dd HH:mm" becomes "MM-dd
		// HH:mm". A record from an earlier year keeps the full form.
		if (isThisYearOrLater(billInfos.createDate)) {
			holder.tvDate.setText(DateUtils.formatSource2Target(list.get(position).createDate, "yyyy-MM-dd HH:mm",
					"MM-dd HH:mm"));
		}else {
			holder.tvDate.setText(DateUtils.formatSource2Target(list.get(position).createDate, "yyyy-MM-dd HH:mm",
					"yyyy-MM-dd HH:mm"));
		}
		
		// A mapped type of 1 gets a plus sign in red, 2 a minus sign in blue, and any other code
		// leaves the amount empty; cashVal is appended as it comes.
		if(recordType(list.get(position).recordType) == 1){
			holder.tvIntegral.setText("+" + list.get(position).cashVal);
			holder.tvIntegral.setTextColor(context.getResources().getColor(R.color.text_red_color));
		}else if(recordType(list.get(position).recordType) == 2){
			holder.tvIntegral.setText("-" + list.get(position).cashVal);
			holder.tvIntegral.setTextColor(context.getResources().getColor(R.color.text_blue_color));
		}else{
			holder.tvIntegral.setText("");
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;  
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.item_my_bill_head, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.tv_bill_head);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		Calendar calendar;
		int month;

		calendar = DateUtils.date2Calendar(DateUtils.formatStr2Date(list.get(position).createDate, "yyyy-MM"));
		// Calendar.MONTH counts from 0, so 1 is added: a May date gives 4 and the header shows 5.
		month = calendar.get(Calendar.MONTH) + 1;
		
		// When the record's year and month equal today's, the header reads "本" before the
		// month-bill string; otherwise the month number comes first.
		if (DateUtils.getDate("yyyy-MM").equals(DateUtils.formatDefault2Define(list.get(position).createDate, "yyyy-MM"))) {
			holder.text.setText("本" + context.getResources().getString(R.string.month_bill));
		}else {
			holder.text.setText(month + context.getResources().getString(R.string.month_bill));
		}
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		long time;
		time = DateUtils.formatStr2Date(list.get(position).createDate, "yyyy-MM").getTime();
		return time;
	}

	/**
	 * @Description 到底是充值记录，还是消费记录
	 * @return 返回为1是充值，2是消费，0是未定义(其他错误)
	 */
	private int recordType(String str) {
		// Codes "1", "2" and "4" give 1, "0" and "3" give 2, and anything else, null included,
		// gives 0.
		return "1".equals(str) ? 1 : "2".equals(str) ? 1 : "4".equals(str) ? 1 : "0".equals(str) ? 2 : "3".equals(str) ? 2
				: 0;
	}

	/**
	 * Unknown or null codes fall back to the purchase icon, the same one as "0".
	 */
	private int getBackgroundResource(String str) {
		int resid = R.drawable.icon_my_bill_info_buy;
		if ("0".equals(str)) {
			resid = R.drawable.icon_my_bill_info_buy;
		} else if ("1".equals(str)) {
			resid = R.drawable.icon_my_bill_info_recharge;
		} else if ("2".equals(str)) {
			resid = R.drawable.icon_my_bill_info_return;
		} else if ("3".equals(str)) {
			resid = R.drawable.icon_my_bill_info_withdraw_deposit;
		} else if ("4".equals(str)) {
			resid = R.drawable.icon_my_bill_info_reward;
		}
		return resid;
	}

	private String getTypeDesc(Context context, String str) {
		// The array needs at least five entries, since codes "0" to "4" index it directly; any
		// other code gives an empty title.
		String[] strings = context.getResources().getStringArray(R.array.my_bill_item_desc);
		return "0".equals(str) ? strings[0] : "1".equals(str) ? strings[1] : "2".equals(str) ? strings[2] : "3".equals(
				str) ? strings[3] : "4".equals(str) ? strings[4] : "";
	}

	private boolean isThisYearOrLater(String time) {
		Date date = DateUtils.formatStr2Date(time);
		Calendar cn1 = DateUtils.date2Calendar(date);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Only the year is compared, so any month of the current calendar year counts.
		return cn1.get(Calendar.YEAR) >= year ? true : false;
	}
	
	class ViewHolder {
		ImageView ivImg;
		TextView tvTitle;
		TextView tvDate;
		TextView tvIntegral;
		TextView tvOrder;
	}

	class HeaderViewHolder {
		TextView text;
	}

}
