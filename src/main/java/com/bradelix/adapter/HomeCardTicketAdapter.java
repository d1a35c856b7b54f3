/*
 * Binds a short coupon card on the home screen: the rounded cash value, the name, a red-packet
 * label and the minimum spend.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.CardModel;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCardTicketAdapter extends CommonAdapter<CardModel> {
    
    private Context context;

    private List<CardModel> listDatas;
    
    public HomeCardTicketAdapter(Context context, List<CardModel> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
        this.context = context;
        this.listDatas = listDatas;
    }
    
    @Override
    protected void fillData(CommonViewHolder holder, int position) {
        CardModel item = listDatas.get(position);
        
        TextView tvCardMoney = holder.getView(R.id.tv_card_money);
        TextView tvCardStyle = holder.getView(R.id.tv_card_style);
        TextView tvCardName = holder.getView(R.id.tv_card_name);
        TextView tvCardDesc = holder.getView(R.id.tv_card_desc);
        
        // Rounds to a whole number with half-even rounding, for example 9.5 gives 10.
        tvCardMoney.setText(new DecimalFormat("0").format(item.coupoonCashval));
        tvCardName.setText(item.coupoonName);
        tvCardStyle.setText(context.getResources().getString(R.string.text_redpackage));
        // For example, a limit of 30 shows as 满30元可用.
        tvCardDesc.setText("满" + new DecimalFormat("0").format(item.coupoonFeeLimit) + "元可用");
    }

}
