/*
 * Renders coupon cards whose look depends on one state value fixed for the whole adapter. Each
 * helper maps state 1, 2 or 3 to a background, text colour or type label; state 3 is further split
 * by coupoonType, and other values mostly reuse the state-2 look. fillData fills in the amount,
 * name, spending limit and validity range from each CardModel. Only state 2 enables the rows, and
 * a tap opens a CardDialogView with the coupon's name, validity text, uuid and two descriptions.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.utils.DateUtils;
import com.bradelix.R;
import com.bradelix.model.CardModel;
import com.bradelix.view.CardDialogView;

import java.text.DecimalFormat;
import java.util.List;

public class MyCardTicketAdapter extends CommonAdapter<CardModel>{
	
	private Context context;
	private List<CardModel> listDatas;
	private int state;
	
	public MyCardTicketAdapter(Context context, List<CardModel> listDatas,
			int layoutId, int state) {
		super(context,listDatas,layoutId);
		this.context = context;
		this.listDatas = listDatas;
		this.state = state;
	}
	
	@Override
	protected void fillData(CommonViewHolder holder, int position) {
		final CardModel item = listDatas.get(position);
		View convertView = holder.getMConvertView();
		LinearLayout llCardLeftBg = (LinearLayout)holder.getView(R.id.ll_card_left);
		TextView tvCardMoney = (TextView)holder.getView(R.id.tv_card_money);
		TextView tvCardStyle = (TextView)holder.getView(R.id.tv_card_style);
		RelativeLayout rlCardRightBg = (RelativeLayout)holder.getView(R.id.rl_card_right_bg);
		TextView tvCardName = (TextView)holder.getView(R.id.tv_card_name);
		TextView tvCardAddress = (TextView)holder.getView(R.id.tv_card_address);
		TextView tvCardTime = (TextView)holder.getView(R.id.tv_card_time);
		ImageView ivCardExpired = (ImageView)holder.getView(R.id.iv_card_expired);
		
		llCardLeftBg.setBackgroundResource(getCardLeftBgResid(state));
		rlCardRightBg.setBackgroundResource(getCardRightBgResid(state,item.coupoonType));
		tvCardTime.setBackgroundResource(getCardTimeResid(state));
		
		// The "0" pattern drops the fraction, rounding half to even, so 9.6 shows as 10 and 12.5
		// as 12.
		DecimalFormat df = new DecimalFormat("0");
		tvCardMoney.setText(df.format(item.coupoonCashval));
		
		tvCardName.setText(item.coupoonName);
		tvCardName.setTextColor(getTextColorResid(state));
		
		tvCardStyle.setText(getCardStyleStr(state,item.coupoonType));
		
		// The spending limit is formatted the same way, so a limit of 100.0 reads as 满100元可用.
		tvCardAddress.setText("满"+df.format(item.coupoonFeeLimit)+"元可用");
		
		// Only state 3 shows the expired marker.
		ivCardExpired.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		ivCardExpired.setBackgroundResource(R.drawable.icon_card_ticket_no_used);
		tvCardTime.setText(context.getResources().getString(R.string.text_validity_date) + formatDate(item.startTime) +
				" 至 " + formatDate(item.endTime));
		
		// A disabled row does not fire the listener set below, so only state 2 opens the dialog.
		convertView.setEnabled(getConvertViewEnable(state));
		
		ConvertViewOnClickListener onClickListener = new ConvertViewOnClickListener(context, item, position);
		convertView.setOnClickListener(onClickListener);
	}
	
	private boolean getConvertViewEnable(int state){
		if (state == 1) {
			return false;
		} else if (state == 2) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns a resolved colour value, not a resource id, so it goes straight to setTextColor.
	 */
	private int getTextColorResid(int state){
		if (state == 1) {
			return context.getResources().getColor(R.color.text_red_color);
		} else if (state == 2) {
			return context.getResources().getColor(R.color.text_orange_color);
		} else if (state == 3) {
			return context.getResources().getColor(R.color.text_gray_color);
		} else {
			return context.getResources().getColor(R.color.text_red_color);
		}
	}
	
	private int getCardLeftBgResid(int state){
		if (state == 1) {
			return R.drawable.icon_card_ticket_red_bg;
		} else if (state == 2) {
			return R.drawable.icon_card_ticket_yellow_bg;
		} else if (state == 3) {
			return R.drawable.icon_card_ticket_gray_bg;
		} else {
			return R.drawable.icon_card_ticket_yellow_bg;
		}
	}
	
	private int getCardRightBgResid(int state,int couponType){
		if (state == 1) {
			return R.drawable.icon_card_ticket_redpackage_bg_normal;
		} else if (state == 2) {
			return R.drawable.icon_card_ticket_noodles_bg_normal;
		} else if (state == 3) {
			if(couponType==1){//代表为券卡
				return R.drawable.icon_card_ticket_noodles_bg_gray;
			}else{//代表为红包
				return R.drawable.icon_card_ticket_redpackage_bg_gray;
			}
			
		} else {
			return R.drawable.icon_card_ticket_noodles_bg_normal;
		}
	}
	
	private int getCardTimeResid(int state){
		if (state == 1) {
			return R.drawable.icon_card_ticket_bottom_red_bg;
		} else if (state == 2) {
			return R.drawable.icon_card_ticket_bottom_yellow_bg;
		} else if (state == 3) {
			return R.drawable.icon_card_ticket_bottom_gray_bg;
		} else {
			return R.drawable.icon_card_ticket_bottom_yellow_bg;
		}
	}
	
	/**
	 * Returns a string resource id, which TextView.setText(int) resolves.
	 */
	private int getCardStyleStr(int state,int couponType) {
		if (state == 1) {
			return R.string.text_redpackage;
		} else if (state == 2) {
			return R.string.text_card_ticket;
		} else if (state == 3) {
			if(couponType==1){//代表为券卡
				return R.string.text_card_ticket;
			}else {
				return R.string.text_redpackage;
			}
		} else {
			return R.string.text_card_ticket;
		}
	}
	
	/**
	 * Reformats to "yyyy-MM-dd"; the validity text joins start and end with 至.
	 */
	private String formatDate(String datetime){
    	return DateUtils.formatDefault2Define(datetime, "yyyy-MM-dd");
    }
	
	private class ConvertViewOnClickListener implements View.OnClickListener{
		private Context context;
		private CardModel item;
		
		public ConvertViewOnClickListener(Context context, CardModel item, int position) {
			super();
			this.context = context;
			this.item = item;
		}


		public void onClick(View view) {
			// Rebuilds the same validity text shown on the card, for use in the dialog.
			String timeDate = context.getResources().getString(R.string.text_validity_date) + 
					formatDate(item.startTime) + " 至 " + formatDate(item.endTime);
			
			CardDialogView cardDialogView = new CardDialogView(context, item.coupoonName, timeDate, item.uuid, item.coupoonDesc1,item.coupoonDesc2);
			cardDialogView.show();
		}
		
	}

}
