/*
 * Shows the coupons that can be used on an order. Each coupon is usable when the order total
 * countPrice is at least its coupoonFeeLimit. The helper methods all make the same comparison to
 * pick colors, backgrounds, the unavailable icon and the enabled state. Tapping a usable row sends
 * result code 22 back to the calling activity with the discount, ids and a description, then
 * finishes it.
 */
package com.bradelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.baselibrary.utils.DateUtils;
import com.bradelix.R;
import com.bradelix.model.CardModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 进入订单页面时显示可用的卡卷和不可用的优惠卷
 *
 */
public class EnterOrderTicketAdapter extends CommonAdapter<CardModel> {

    private Context context;
    private List<CardModel> listDatas;
    /**
     * Set once in the constructor, so a new total needs a new adapter. With countPrice 50, a
     * coupon with limit 100 is gray and disabled, while a limit of 50 is usable because the test
     * is >=.
     */
    private double countPrice;

    public EnterOrderTicketAdapter(Context context, List<CardModel> listDatas, int layoutId, double countPrice) {
        super(context, listDatas, layoutId);
        this.context = context;
        this.listDatas = listDatas;
        this.countPrice = countPrice;
    }

    @Override
    protected void fillData(CommonViewHolder holder, final int position) {
        final CardModel item = listDatas.get(position);

        View convertView = holder.getMConvertView();
        LinearLayout llCardLeftBg = holder.getView(R.id.ll_card_left);
        TextView tvCardMoney = holder.getView(R.id.tv_card_money);
        TextView tvCardStyle = holder.getView(R.id.tv_card_style);
        RelativeLayout rlCardRightBg = holder.getView(R.id.rl_card_right_bg);
        TextView tvCardName = holder.getView(R.id.tv_card_name);
        TextView tvCardAddress = holder.getView(R.id.tv_card_address);
        TextView tvCardTime = holder.getView(R.id.tv_card_time);
        ImageView ivCardExpired = holder.getView(R.id.iv_card_expired);

        llCardLeftBg.setBackgroundResource(getCardLeftBgResid(countPrice, item.coupoonFeeLimit));
        rlCardRightBg.setBackgroundResource(getCardRightBgResid(countPrice, item.coupoonFeeLimit));
        tvCardTime.setBackgroundResource(getCardTimeResid(countPrice, item.coupoonFeeLimit));
        // DecimalFormat("0") rounds to a whole number with half-even rounding, so 5.5 gives 6 and
        // 2.5 gives 2.
        tvCardMoney.setText(new DecimalFormat("0").format(item.coupoonCashval));
        tvCardName.setText(item.coupoonName);
        tvCardStyle.setText(context.getResources().getString(R.string.text_redpackage));
        // 改变字体颜色
        tvCardName.setTextColor(getTextColorResid(countPrice, item.coupoonFeeLimit));
        // For example, a limit of 100.0 becomes 满100元可用.
        tvCardAddress.setText("满" + new DecimalFormat("0").format(item.coupoonFeeLimit) + "元可用");
        // The icon image is always set, and the visibility set next decides whether it shows.
        ivCardExpired.setBackgroundResource(R.drawable.icon_card_ticket_no_used);
        ivCardExpired.setVisibility(getImgVisibility(countPrice, item.coupoonFeeLimit));
        tvCardTime
                .setText(context.getResources().getString(R.string.text_validity_date) + formatDate(item.startTime)
                        + " 至 " + formatDate(item.endTime));
        // A disabled view still takes touches but does not fire its click listener, so only usable
        // coupons can be picked.
        convertView.setEnabled(getEnableStatus(countPrice, item.coupoonFeeLimit));

        convertView.setOnClickListener(new ConvertViewOnClickListener(context, item, position));
    }

    /** 是否可用时，改变字体颜色 */
    private int getTextColorResid(double countPrice, double coupoonFeeLimit) {
        // Returns a resolved color value rather than a resource id, ready for setTextColor.
        return countPrice >= coupoonFeeLimit ? context.getResources().getColor(R.color.text_red_color) : context
                .getResources().getColor(R.color.text_gray_color);
    }

    /** 是否可用时，改变背景颜色 */
    private int getCardLeftBgResid(double countPrice, double coupoonFeeLimit) {
        return countPrice >= coupoonFeeLimit ? R.drawable.icon_card_ticket_red_bg
                : R.drawable.icon_card_ticket_gray_bg;
    }

    /** 是否可用时，改变背景颜色 */
    private int getCardRightBgResid(double countPrice, double coupoonFeeLimit) {
        return countPrice >= coupoonFeeLimit ? R.drawable.icon_card_ticket_redpackage_bg_normal
                : R.drawable.icon_card_ticket_redpackage_bg_gray;
    }

    /** 是否可用时，改变背景颜色 */
    private int getCardTimeResid(double countPrice, double coupoonFeeLimit) {
        return countPrice >= coupoonFeeLimit ? R.drawable.icon_card_ticket_bottom_red_bg
                : R.drawable.icon_card_ticket_bottom_gray_bg;
    }

    /** 是否可用时，显示不可用图片 */
    private int getImgVisibility(double countPrice, double coupoonFeeLimit) {
        // GONE also removes the icon's space from the layout, while VISIBLE marks the coupon as
        // unusable.
        return countPrice >= coupoonFeeLimit ? View.GONE : View.VISIBLE;
    }

    /** 是否可用时，改变是否可以点击 */
    private boolean getEnableStatus(double countPrice, double coupoonFeeLimit) {
        return countPrice >= coupoonFeeLimit;
    }

    private String formatDate(String time) {
        // Each date is reformatted to the yyyy-MM-dd pattern by DateUtils.
        return DateUtils.formatDefault2Define(time, "yyyy-MM-dd");
    }

    /**
     * 自定义监听器
     */
    private class ConvertViewOnClickListener implements View.OnClickListener {

        private Context context;
        private CardModel item;
        private int position;

        public ConvertViewOnClickListener(Context context, CardModel item, int position) {
            this.context = context;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The string is a format with two placeholders: the spending limit first, then the
            // cash value, both rounded to whole numbers.
            String desc = context.getResources().getString(R.string.text_card_full_reduce);
            desc = String.format(desc, new DecimalFormat("0").format(item.coupoonFeeLimit), new DecimalFormat("0").format(item.coupoonCashval));
           
            // Reuses the intent that started the activity, so any extras it came in with are also
            // sent back.
            Intent intent = ((Activity) context).getIntent();
            intent.putExtra("productPrice", item.coupoonCashval); // 抵扣金额
            intent.putExtra("resultId", item.id);
            intent.putExtra("ticketDesc", desc); // 票券描述信息
            // The caller gets result code 22, not RESULT_OK, and must check for 22 to read these
            // extras.
            intent.putExtra("ticketEntityId", item.lyHyxxYhqId);
            ((Activity) context).setResult(22, intent);
            ((Activity) context).finish();
        }
    }
}
