/*
 * Binds one product line of an order detail. It shows the name and attribute as the title, the
 * price with the currency unit, the quantity as "x" plus amout, and loads the product image
 * through AppUtils, passing icon_placeholder_02 for both drawable arguments.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.ProductInfoModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.util.List;

/**
 * 订单详情适配器
 */
public class MyOrderDetailProductAdapter extends CommonAdapter<ProductInfoModel> {

    private Context context;
    private List<ProductInfoModel> listDatas;

    public MyOrderDetailProductAdapter(Context context, List<ProductInfoModel> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        this.listDatas = data;
    }

    @Override
    protected void fillData(CommonViewHolder viewHolder, int position) {
        // The list is kept by reference, so position indexes the same data the constructor
        // received.
        ProductInfoModel item = listDatas.get(position);

        TextView tvDesc = viewHolder.getView(R.id.tv_product_title);
        TextView tvAmount = viewHolder.getView(R.id.tv_product_amount);
        TextView tvCount = viewHolder.getView(R.id.tv_product_count);
        ImageView ivImg = viewHolder.getView(R.id.iv_img);

        tvDesc.setText(item.productName + " " + item.attrVal);// 描述
        tvAmount.setText(context.getResources().getString(R.string.unit_amount)
                +BigDecimalUtils.formatMoneyText(String.valueOf(item.priceTag))); // 价格
        // A quantity of 2 shows as "x2".
        tvCount.setText("x"+item.amout);// 购买数量

        // 图片
        AppUtils.loadingNetImg(context, ivImg, item.produtPic, R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
    }
}
