/*
 * Shows product search results, each row with an image, a title and a selling price, and opens the
 * product detail screen when a row is tapped. Each time a row binds, it looks for the current
 * keyword in the product title and paints the first match red. The keyword lives on the adapter
 * and is read only during binding, so a new keyword shows on rows as they bind again.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.product.ProductDetailActivity;
import com.bradelix.model.ProductListItemModel;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;

import java.util.List;

public class SearchProductRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 关键字
    private String                     keyword = "";

    /**
     * Context used to inflate rows, look up resources and start the detail activity.
     */
    private Context                    context;

    /**
     * Backing list, held by reference; getItemCount reads its size on each call.
     */
    private List<ProductListItemModel> products;

    public SearchProductRecyclerViewAdapter(Context context, List<ProductListItemModel> products){

        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so RecyclerView can attach the row
        // itself.
        SearchProductViewHolder holder = new SearchProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_lanhuo_view, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener captures the product for this row.
        final ProductListItemModel product = products.get(position);

        CommonUtils.loadImage(context, ((SearchProductViewHolder) holder).imageView, product.picUrl, R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);

        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.complement_red_color));
        SpannableStringBuilder titleStr = new SpannableStringBuilder(product.productTitle);

        // Finds the first occurrence only; for example keyword "phone" in "Smartphone" gives start
        // 5, so the span covers characters 5 to 10.
        int start = product.productTitle.indexOf(getKeyword());

        // When the keyword does not occur, the plain title is set, which also clears any span left
        // from the row's previous product.
        if(start != -1)
        {
            titleStr.setSpan(span, start, start + getKeyword().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((SearchProductViewHolder) holder).nameView.setText(titleStr);
        }
        else
        {
            ((SearchProductViewHolder) holder).nameView.setText(product.productTitle);
        }

        ((SearchProductViewHolder) holder).priceView.setVisibility(View.VISIBLE);
        ((SearchProductViewHolder) holder).priceView.setText(context.getString(R.string.text_selling_price, BigDecimalUtils.formatMoney(product.unitPrice)));


        ((SearchProductViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The same two extras as the product list adapter: productId from ly4Spxx.id and
                // productSkId from the product's own id.
                intent.putExtra("productId", product.ly4Spxx.id);
                intent.putExtra("productSkId", product.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Caches the row's image, title, price and monthly-price views.
     */
    private class SearchProductViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ImageView imageView;

        TextView priceView;

        TextView monthlyPriceView;

        public SearchProductViewHolder(View itemView) {
            super(itemView);
            imageView  = (ImageView) itemView.findViewById(R.id.iv_lottery_product_img);
            nameView   = (TextView) itemView.findViewById(R.id.tv_product_name);
            priceView  = (TextView) itemView.findViewById(R.id.tv_product_price);
            monthlyPriceView   = (TextView) itemView.findViewById(R.id.tv_monthly_price);
        }
    }

    public String getKeyword()
    {
        return keyword;
    }

    /**
     * Does not notify the adapter; the caller must refresh rows for the new highlight to show.
     */
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
