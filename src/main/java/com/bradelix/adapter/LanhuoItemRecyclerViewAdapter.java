/*
 * Shows LanHuoTab entries as grid cells with an image and a name, and opens ProductListActivity
 * for the tapped entry. onCreateViewHolder inflates one cell layout, and onBindViewHolder fills it
 * from the list given to the constructor. The same bind step also attaches a click listener that
 * reads the same tab. The constructor keeps the caller's list object itself, so later changes to
 * it appear only after the caller notifies the adapter.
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
import com.bradelix.activity.product.ProductListActivity;
import com.bradelix.model.LanHuoTab;
import com.bradelix.utils.CommonUtils;

import java.util.List;

public class LanhuoItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<LanHuoTab> items;
    private Context context;

    public LanhuoItemRecyclerViewAdapter(Context context, List<LanHuoTab> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every cell uses the same layout; viewType is ignored because the adapter has a single
        // kind of row.
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_lanhuo_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Final so the anonymous listener can capture it; each bind installs a new listener, so a
        // recycled cell always opens the entry it currently shows.
        final LanHuoTab tab = items.get(position);
        // The same placeholder is passed for both the loading image and the error image.
        CommonUtils.loadImage(context, ((ProductViewHolder)holder).imageView, tab.picUrl, R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);
        ((ProductViewHolder)holder).nameTextView.setText(tab.classifyName);

        ((ProductViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The target screen receives the tab name as its title, the tab id under
                // "productId" and the tab's qgSchemeCode.
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("putTitle", tab.classifyName);
                intent.putExtra("productId", tab.id);
                intent.putExtra("qgSchemeCode", tab.qgSchemeCode);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView nameTextView;

        public ProductViewHolder(View view)
        {
            super(view);

            // The views are looked up once per holder and reused on every later bind.
            imageView = (ImageView)view.findViewById(R.id.iv_lottery_product_img);
            nameTextView = (TextView)view.findViewById(R.id.tv_product_name);
        }
    }
}
