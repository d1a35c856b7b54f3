/*
 * Shows at most three recommended products, each with its promotion price and its struck-through
 * market price. Tapping one opens ProductInfoActivity with the product id and the formatted
 * promotion price.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.product_details.ProductInfoActivity;
import com.bradelix.model.HomeModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

public class HomeTodayPriceAdapter extends CommonAdapter<HomeModel.RecommendInfo> {

    private Context context;
    private List<HomeModel.RecommendInfo> listDatas;

    /** 最多显示3条 */
    @Override
    public int getCount() {
        // Caps the row count, so a list of 5 shows 3 and a list of 2 shows 2; fillData only ever
        // gets positions 0 to 2.
        return listDatas.size() <= 3 ? listDatas.size() : 3;
    }

    public HomeTodayPriceAdapter(Context context, List<HomeModel.RecommendInfo> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
        this.context = context;
        this.listDatas = listDatas;
    }

    @Override
    protected void fillData(CommonViewHolder holder, int position) {
        final HomeModel.RecommendInfo item = listDatas.get(position);

        ImageView imageView = holder.getView(R.id.item_image);
        TextView tvTitle = holder.getView(R.id.item_tv_title);
        TextView tvAmount = holder.getView(R.id.item_tv_amount);
        TextView tvPrice = holder.getView(R.id.item_tv_price);

        tvTitle.setText(item.productName);
        tvAmount.setText(context.getResources().getString(R.string.unit_amount)
                + BigDecimalUtils.formatMoneyText(String.valueOf(item.promoPrice)));
        tvPrice.setText(context.getResources().getString(R.string.unit_amount)
                + BigDecimalUtils.formatMoneyText(item.marktPrice));
        // setFlags replaces all paint flags, so anti-aliasing is set again next to strike-through.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        AppUtils.loadingNetImg(context, imageView, item.picUrl, R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);

        View convertView = holder.getMConvertView();
        convertView.setOnClickListener(new ConvertViewOnClickListener(context, item));
    }
    
    /**
     * 自定义监听器
     */
    private class ConvertViewOnClickListener implements View.OnClickListener {

        private Context context;
        private HomeModel.RecommendInfo item;

        public ConvertViewOnClickListener(Context context, HomeModel.RecommendInfo item) {
            this.context = context;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ProductInfoActivity.class);
            // lySpxxId is sent under the productId key.
            intent.putExtra("productId", item.lySpxxId);
            // The price travels as already formatted text, not as a number.
            intent.putExtra("productPrice", BigDecimalUtils.formatMoneyText(String.valueOf(item.promoPrice)));
            context.startActivity(intent);
        }
    }
}
