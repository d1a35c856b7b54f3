/*
 * Shows lottery items below an optional header view at position 0 that holds a banner carousel.
 * getItemViewType returns 0 for the header and 1 for items. getItemCount adds one row when a
 * header is set, and getDataPosition subtracts it again to index the lotteries list. addLotteries
 * appends items and stores banners only while none are stored yet. clearLotteries empties the
 * items but keeps the banners and the header. Taps on an item or its button open
 * LotteryDetailActivity with the item id.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bradelix.R;
import com.bradelix.activity.product.LotteryDetailActivity;
import com.bradelix.model.HomeModel;
import com.bradelix.model.LotteryItemModel;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.BannerImageHolder;
import com.bradelix.view.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<LotteryItemModel> lotteries = new ArrayList<>();
    /**
     * Stays null until addLotteries supplies a list; while null, the header shows no banner pages.
     */
    private List<HomeModel.BannerInfo> banners = null;

    /**
     * When set, the header takes adapter position 0 and shifts every item down by one.
     */
    private View headerView = null;

    public LotteryRecyclerViewAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The header holder wraps the supplied view instead of inflating one, so header content
        // comes from setHeaderView.
        if(headerView != null && viewType == 0)
        {
            return new BannerViewHolder(headerView);
        }

        return new LotteryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_lottery_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if(getItemViewType(position) == 0)
        {
            // Banner setup runs only once banners have been loaded.
            if(holder instanceof BannerViewHolder && banners != null)
            {
                ConvenientBanner<HomeModel.BannerInfo> slider = ((BannerViewHolder)holder).banner;
                // The pages are set again on every bind of the header, using the same banners
                // list.
                slider.setPages(
                        new com.bigkoo.convenientbanner.holder.CBViewHolderCreator()
                        {
                            @Override
                            public Object createHolder()
                            {
                                return createBannerHolder();
                            }

                            public BannerImageHolder createBannerHolder()
                            {
                                return new BannerImageHolder();
                            }
                        }, banners)
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                // The check keeps a rebind from restarting a carousel that is already turning;
                // pages advance every 5000 ms.
                if(!slider.isAutoTurning()) {
                    slider.startTurning(5000L);
                }

                slider.setOnItemClickListener(new OnItemClickListener()
                {
                    @Override
                    public void onItemClick(int position)
                    {
                        // Here position is the banner index supplied by the carousel, not the
                        // adapter position.
                        CommonUtils.openBannerLink(context, banners.get(position));
                    }
                });
            }
        }else if(holder instanceof LotteryViewHolder){
            // Uses the holder's adapter position corrected for the header; with a header, adapter
            // position 3 reads lotteries index 2.
            final LotteryItemModel item = lotteries.get(getDataPosition(holder));
            CommonUtils.loadImage(context, ((LotteryViewHolder) holder).imageView, item.picUrl, R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);
            ((LotteryViewHolder) holder).titleTextView.setText(item.title);
            ((LotteryViewHolder) holder).remainingCountTextView.setText(context.getString(R.string.text_lottery_lave_times_2, String.valueOf(CommonUtils.getVendibility(item))));
            ((LotteryViewHolder) holder).unitPriceTextView.setText(context.getString(R.string.text_lottery_sales_count, BigDecimalUtils.formatMoney(item.unitPrice.doubleValue())));
            ((LotteryViewHolder) holder).issueTextView.setText(Html.fromHtml(context.getString(R.string.text_lottery_current_times, item.issue)));

            ((LotteryViewHolder) holder).progressBar.setMax(item.total);
            ((LotteryViewHolder) holder).progressBar.setProgress(CommonUtils.getSoldCount(item));

            ((LotteryViewHolder) holder).goButton.setText(CommonUtils.getLotteryButtonText(item, 1));
            ((LotteryViewHolder) holder).goButton.setEnabled(!CommonUtils.isSoldOut(item));

            ((LotteryViewHolder) holder).goButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openDetail(item.id);
                }
            });

            ((LotteryViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openDetail(item.id);
                }
            });
        }
    }

    /**
     * The detail screen receives the lottery id under "productId".
     */
    private void openDetail(String id){
        Intent intent = new Intent(context, LotteryDetailActivity.class);
        intent.putExtra("productId", id);

        context.startActivity(intent);
    }

    @Override
    public int getItemCount()
    {
        // With a header, 10 lotteries give 11 rows.
        return headerView == null ? lotteries.size() : lotteries.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only position 0 is the header, and only when a header view is set.
        if(headerView != null && position == 0)
        {
            return 0;
        }

        return 1;
    }

    public int getDataPosition(RecyclerView.ViewHolder holder)
    {
        int position = holder.getAdapterPosition();
        // Without a header, adapter and data positions are the same.
        return headerView == null ? position : position - 1;
    }

    public void addLotteries(List<LotteryItemModel> items, List<HomeModel.BannerInfo> banners)
    {
        // Banners are kept from the first call that supplies a list; later lists are ignored until
        // banners is reset, which nothing here does.
        if(this.banners == null)
        {
            this.banners = banners;
        }
        lotteries.addAll(items);
        notifyDataSetChanged();
    }

    public void clearLotteries()
    {
        // Removing the list from itself empties it; banners and header are left untouched.
        lotteries.removeAll(lotteries);
        notifyDataSetChanged();
    }

    public List<LotteryItemModel> getLotteries()
    {
        // Returns the live list, so changes to it by the caller affect the adapter until the next
        // notify.
        return lotteries;
    }

    public void setHeaderView(View view)
    {
        // Adding or removing the header shifts every position, hence the full refresh.
        this.headerView = view;
        this.notifyDataSetChanged();
    }

    public View getHeaderView()
    {
        return headerView;
    }

    private class LotteryViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView titleTextView;
        TextView issueTextView;
        TextView remainingCountTextView;
        TextView unitPriceTextView;
        ProgressBar progressBar;
        Button goButton;

        public LotteryViewHolder(View view)
        {
            super(view);

            imageView = (ImageView)view.findViewById(R.id.iv_lottery_product_img);
            titleTextView = (TextView)view.findViewById(R.id.tv_product_name);
            issueTextView = (TextView)view.findViewById(R.id.tv_lottery_issue);
            remainingCountTextView = (TextView)view.findViewById(R.id.tv_sold_count);
            unitPriceTextView = (TextView)view.findViewById(R.id.tv_sales_count);
            progressBar = (ProgressBar)view.findViewById(R.id.pb_lottery_count);
            goButton = (Button)view.findViewById(R.id.btn_go_qg);
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder
    {
        ConvenientBanner<HomeModel.BannerInfo> banner;

        public BannerViewHolder(View view)
        {
            super(view);
            // The cast to the generic banner type is unchecked; the header view must contain this
            // id.
            banner = (ConvenientBanner<HomeModel.BannerInfo>)view.findViewById(R.id.slider_lottery);
        }
    }
}
