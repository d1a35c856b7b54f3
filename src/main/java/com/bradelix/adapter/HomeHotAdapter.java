/*
 * Binds popular products to rows with a network image, title and unit price. Tapping a row opens
 * ProductInfoActivity for that product.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.product_details.ProductInfoActivity;
import com.bradelix.model.HomeHotProductModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

public class HomeHotAdapter extends CommonAdapter<HomeHotProductModel> {

    private Context context;
    private List<HomeHotProductModel> listDatas;

    public HomeHotAdapter(Context context, List<HomeHotProductModel> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
        this.context = context;
        this.listDatas = listDatas;
    }

    @Override
    protected void fillData(CommonViewHolder holder, int position) {
        final HomeHotProductModel item = listDatas.get(position);

        ImageView imageView = holder.getView(R.id.iv_product_img);
        TextView tvTitle = holder.getView(R.id.tv_product_title);
        TextView tvPrice = holder.getView(R.id.tv_product_price);

        // The same placeholder drawable is passed for both drawable arguments.
        AppUtils.loadingNetImg(context, imageView, item.picUrl, R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
        tvTitle.setText(item.productName);
        // The number is turned into a string before BigDecimalUtils formats it, and the currency
        // unit text goes in front.
        tvPrice.setText(context.getResources().getString(R.string.unit_amount)
                + BigDecimalUtils.formatMoneyText(String.valueOf(item.unitPrice)));

        View convertView = holder.getMConvertView();
        // A new listener on each bind holds this position's item, so a recycled row opens the
        // product it now shows.
        convertView.setOnClickListener(new ConvertViewOnClickListener(context, item));
    }
    
    /**
     * 自定义监听器
     */
    private class ConvertViewOnClickListener implements View.OnClickListener {

        private Context context;
        private HomeHotProductModel item;

        public ConvertViewOnClickListener(Context context, HomeHotProductModel item) {
            this.context = context;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ProductInfoActivity.class);
            intent.putExtra("productId", item.productId);
            // Unlike the today-price list, this passes the attribute id and no price.
            intent.putExtra("productAttId", item.attrId);
            context.startActivity(intent);
        }
    }
}
