/*
 * Shows products in a RecyclerView, each row with an image, a title and a price, and opens a
 * product detail screen when a row is tapped. onCreateViewHolder inflates the row and caches its
 * views in ProductViewHolder. onBindViewHolder fills those views from the product at the given
 * position. The stage-rate list passed in at construction goes to StageRateUtils during binding.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.product.ProductDetailActivity;
import com.bradelix.model.ProductListItemModel;
import com.bradelix.model.StageRateModel;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.StageRateUtils;

import java.util.List;

public class ProductListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                    context;

    private List<ProductListItemModel> products;

    /**
     * Rates passed to StageRateUtils for each bound product.
     */
    private List<StageRateModel> stageRates;

    public ProductListRecyclerViewAdapter(Context context, List<ProductListItemModel> products, List<StageRateModel> stageRates){
        this.context = context;
        this.products = products;
        this.stageRates = stageRates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductViewHolder holder = new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_lanhuo_lable_view, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below captures the product bound to this row.
        final ProductListItemModel item = products.get(position);
        StageRateUtils.calcMonthlyPay(stageRates, item.unitPrice, true);
        // Only when isValidRate accepts the product's fqState are the rates also run on its cost
        // price.
        if(StageRateUtils.isValidRate(item.fqState, stageRates)){
            StageRateUtils.calcMonthlyPay(stageRates, item.costPrice, true);
        }
        // Loads picUrl into the image view, with icon_placeholder_06 passed as both of the image
        // arguments.
        CommonUtils.loadImage(context, ((ProductViewHolder)holder).imageView, item.picUrl, R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);
        ((ProductViewHolder)holder).nameView.setText(item.productTitle);
        ((ProductViewHolder)holder).priceView.setText(context.getString(R.string.unit_amount_symbol_rmb, BigDecimalUtils.formatMoney(item.unitPrice)));

        ((ProductViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The detail screen gets two extras: productId from the nested ly4Spxx.id and
                // productSkId from the item's own id.
                intent.putExtra("productId", item.ly4Spxx.id);
                intent.putExtra("productSkId", item.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor; a row exists for each element.
        return products.size();
    }



    /**
     * Holds the image, title and price views so each bind skips findViewById.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ImageView imageView;

        TextView priceView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_lottery_product_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
