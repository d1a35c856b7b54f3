/*
 * Shows points records. The icon, title and signed amount come from each record's inExp code, and
 * createDate is printed in full "yyyy-MM-dd HH:mm" form. The three helpers each test the code
 * strings "0" to "3" on their own, so a new code needs all three changed along with the
 * my_integral_item_desc array.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.DateUtils;
import com.bradelix.R;
import com.bradelix.model.ScoreRecordsModel.ScoreRecordsList;

import java.util.List;

public class MyIntegralAdapter extends CommonAdapter<ScoreRecordsList> {

	private Context context;
	private List<ScoreRecordsList> listDatas;

	public MyIntegralAdapter(Context context,
			List<ScoreRecordsList> listDatas, int layoutId) {
		super(context,listDatas,layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {
		ImageView imageView = (ImageView)holder.getView(R.id.iv_bill_img);
		TextView tvTitle = (TextView)holder.getView(R.id.tv_bill_title);
		TextView tvDate = (TextView)holder.getView(R.id.tv_bill_date);
		TextView tvIntegral = (TextView)holder.getView(R.id.tv_bill_number);
		
		imageView.setBackgroundResource(getBackgroundResource(listDatas.get(position).inExp));
		tvTitle.setText(getTypeDesc(context, listDatas.get(position).inExp));
		tvDate.setText(DateUtils.formatSource2Target(listDatas.get(position).createDate, "yyyy-MM-dd HH:mm",
				"yyyy-MM-dd HH:mm"));
		
		// Codes that map to 1 get "+ " in red and codes that map to 2 get "- " in blue, with a
		// space, unlike the bill list; other codes leave the amount blank.
		if(recordType(listDatas.get(position).inExp) == 1){
			tvIntegral.setText("+ " + listDatas.get(position).pointsVal);
			tvIntegral.setTextColor(context.getResources().getColor(R.color.text_red_color));
		}else if(recordType(listDatas.get(position).inExp) == 2){
			tvIntegral.setText("- " + listDatas.get(position).pointsVal);
			tvIntegral.setTextColor(context.getResources().getColor(R.color.text_blue_color));
		}else{
			tvIntegral.setText("");
		}
	}

	/**
	 * @Description 到底是积分增加记录，还是积分减少记录
	 * @return 返回为1是增加，2是减少，0是未定义(其他错误)
	 */
	private int recordType(String str) {
		// "1" and "2" give 1, "0" and "3" give 2, and anything else, null included, gives 0.
		return "1".equals(str) ? 1 : "2".equals(str) ? 1 : "0".equals(str) ? 2 : "3".equals(str) ? 2
				: 0;
	}

	private int getBackgroundResource(String str) {
		// Unrecognised or null codes fall back to the purchase icon.
		int resid = R.drawable.icon_my_bill_info_buy;
		if ("0".equals(str)) {
			resid = R.drawable.icon_my_bill_info_buy;
		} else if ("1".equals(str)) {
			resid = R.drawable.icon_my_bill_info_comment;
		} else if ("2".equals(str)) {
			resid = R.drawable.icon_my_bill_info_sign_in;
		} else if ("3".equals(str)) {
			resid = R.drawable.icon_my_bill_info_return;
		}
		return resid;
	}

	private String getTypeDesc(Context context, String str) {
		// The array must hold at least four entries for codes "0" to "3"; any other code gives an
		// empty title.
		String[] strings = context.getResources().getStringArray(R.array.my_integral_item_desc);
		return "0".equals(str) ? strings[0] : "1".equals(str) ? strings[1] : "2".equals(str) ? strings[2] : "3".equals(
				str) ? strings[3] : "";
	}

}
