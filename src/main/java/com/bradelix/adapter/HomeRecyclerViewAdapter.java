/*
 * Feeds a RecyclerView home feed made of an optional header holding two grids, a run of news rows
 * drawn as text or image cards, and an optional footer. getItemCount and getItemViewType move
 * every news row down one slot when a header is set, and getDataPosition takes that slot back off
 * so binds read the right newsList entry. Tapping a row goes through openNewsTarget, which opens a
 * web page, a job screen or a product screen. For targetWin "2" it instead sends a request whose
 * reply arrives in onResponse, which picks one of two credit screens. Grid taps are passed out
 * through the two OnGridItemListener fields.
 */
package com.bradelix.adapter;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.bradelix.R;
import com.bradelix.activity.credit.CreditBadLoansActivity;
import com.bradelix.activity.credit.RepaymentManageActivity;
import com.bradelix.activity.job.JobDetailActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.activity.product.ProductDetailActivity;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.CreditInfoModel;
import com.bradelix.model.HomeNewModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements HttpCallback so the adapter itself receives the reply to the request sent from
 * openNewsTarget.
 */
public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HttpCallback {

    private static final int TYPE_HEADER = 0;       // 头部view
    private static final int TYPE_ITEM_TEXT = 1;    // 文字数据
    private static final int TYPE_ITEM_IMAGE = 2;   // 图文数据
    private static final int TYPE_FOOTER = 3;       // 底部view
    /**
     * A null header or footer view is left out of both the row count and the position arithmetic;
     * each setter calls notifyDataSetChanged so the count and the rows change together.
     */
    private View headerView = null;
    private View footerView = null;
    private Context context;
    /**
     * newsList is the only list changed after construction: appendNews adds to it and clearItems
     * empties it.
     */
    private List<HomeNewModel> newsList = new ArrayList<>();
    private List<AdapterModel> jobList = new ArrayList<>();
    private List<AdapterModel> integralList = new ArrayList<>();

    /**
     * These codes are compared with targetType and targetWin through TextUtils.equals, which
     * accepts null fields, so an item with no code matches none of them.
     */
    private final String zeroCode = "0";
    private final String oneCode = "1";
    private final String twoCode = "2";
    private final String threeCode = "3";
    private final String fourCode = "4";

    private OnGridItemListener jobClickListener; // job点击事件

    private OnGridItemListener integralClickListener; // integral点击事件

    /**
     * The caller's job and integral lists replace the empty defaults as the same objects, so the
     * header grids show whatever those lists hold on the next header bind.
     */
    public HomeRecyclerViewAdapter(Context context, List<AdapterModel> jobList, List<AdapterModel> integralList) {

        this.context = context;
        this.jobList = jobList;
        this.integralList = integralList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer holders wrap the single stored views instead of inflating new
        // ones; every other type except image gets a text holder, including a header or footer
        // type whose view is null.
        RecyclerView.ViewHolder holder;
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new FooterHolder(footerView);
        }
        if (viewType == TYPE_ITEM_IMAGE) {
            holder = new ImageItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_home_img_view, parent, false));
            return holder;
        }
        holder = new TextItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_home_text_view, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, and each instanceof check keeps a holder
        // made for another type from being cast wrongly.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER && holder instanceof HeaderHolder) {

            GridView jobGrid = ((HeaderHolder) holder).jobGrid;
            GridView integralGrid = ((HeaderHolder) holder).integralGrid;

            // New grid adapters are built on every header bind, so any change to jobList or
            // integralList shows once the header is bound again, for example after appendNews.
            jobGrid.setAdapter(new IconTitleAdapter(context, jobList, R.layout.item_gridview_home_job));
            integralGrid.setAdapter(new IconTitleAdapter(context, integralList, R.layout.item_gridview_home_integral));

            jobGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener field is read at click time, so a listener set after the bind
                    // still gets the click, and position indexes the same list the grid adapter
                    // shows.
                    if (jobClickListener != null) {
                        jobClickListener.onGridItemClick(position, jobList.get(position));
                    }
                }
            });
            integralGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (integralClickListener != null) {
                        integralClickListener.onGridItemClick(position, integralList.get(position));
                    }
                }
            });

        } else if (viewType == TYPE_ITEM_TEXT && holder instanceof TextItemHolder) {

            // getDataPosition removes the header slot: with a header, layout position 3 reads
            // newsList index 2.
            final HomeNewModel news = newsList.get(getDataPosition(holder));

            ImageView itemImage = ((TextItemHolder) holder).itemImage;
            // Both trailing image arguments are the icon getIconRes picks from targetWin.
            CommonUtils.loadImage(context, itemImage, news.mTypeLogo,
                    getIconRes(news), getIconRes(news));

            ((TextItemHolder) holder).titleText.setText(news.mTypeLabel);
            ((TextItemHolder) holder).timeText.setText(news.time);
            ((TextItemHolder) holder).contentText.setText(news.mTitle);
            ((TextItemHolder) holder).descText.setText(news.mDisc);
            ((TextItemHolder) holder).buttonText.setText(getButtonTextRes(news));

            // news is final, so the listener opens the item bound here; a later rebind of this
            // holder replaces the listener with one for the new item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsTarget(news);
                }
            });

        } else if (viewType == TYPE_ITEM_IMAGE && holder instanceof ImageItemHolder) {

            // Image cards show picUrl in a second image and have no content or description text.
            final HomeNewModel news = newsList.get(getDataPosition(holder));

            ImageView itemImage = ((ImageItemHolder) holder).itemImage;
            CommonUtils.loadImage(context, itemImage, news.mTypeLogo, getIconRes(news), getIconRes(news));
            ImageView contentImage = ((ImageItemHolder) holder).contentImage;
            CommonUtils.loadImage(context, contentImage, news.picUrl, R.mipmap.icon_placeholder_04, R.mipmap.icon_placeholder_04);

            ((ImageItemHolder) holder).titleText.setText(news.mTypeLabel);
            ((ImageItemHolder) holder).timeText.setText(news.time);
            ((ImageItemHolder) holder).buttonText.setText(getButtonTextRes(news));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewsTarget(news);
                }
            });
        }
    }

    /**
     * 打开目标
     */
    private void openNewsTarget(HomeNewModel news) {

        // A targetType of "0" opens the web page at targetUrl with the item's title. Any other
        // targetType is routed by targetWin: "0" opens a job, "2" runs the credit lookup and "4"
        // opens a product. Every other code, "1" and "3" included, does nothing on tap.
        if (TextUtils.equals(zeroCode, news.targetType)) {

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("typeFlag", 5);
            intent.putExtra("putTitle", news.mTitle);
            intent.putExtra("result", news.targetUrl);
            context.startActivity(intent);

        } else {

            if (TextUtils.equals(news.targetWin, zeroCode)) {

                // jobid is read from the tWinParams JSON with "" as the default, and an empty id
                // starts nothing.
                String resultId = JsonUtils.getJsonString(news.tWinParams, "jobid", "");
                if (!TextUtils.isEmpty(resultId)) {
                    ActivityUtils.startActivityWithExtra(context, JobDetailActivity.class, "resultId", resultId);
                }

            } else if (TextUtils.equals(news.targetWin, twoCode)) {

                // The request is sent only once login is satisfied. Its result comes back through
                // onResponse with flag 1.
                if (CommonUtils.requireLogin(context)) {
                    HttpUtils.requestWithDialogFlag(context, "https://www.credit-api.example:8080/qgxinyong/f/app/xy20CreditInfo2",
                            new ApiParams(context).buildUserId(), this, true, 1);
                }

            } else if (TextUtils.equals(news.targetWin, fourCode)) {

                // Both ids are required; if either key is missing or empty, no screen opens.
                String productId = JsonUtils.getJsonString(news.tWinParams, "productid", "");
                String skuId = JsonUtils.getJsonString(news.tWinParams, "skuid", "");
                if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(skuId)) {

                    Intent intent = new Intent(this.context, ProductDetailActivity.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("productSkId", skuId);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 根据targetWin获取图标
     */
    private int getIconRes(HomeNewModel news) {

        // The default and code "0" share one icon, and "4" also keeps that default because the
        // last branch excludes it. Any other code, null included, gets the info icon: "4" gives
        // gwtj, "7" gives info.
        int iconRes = R.mipmap.icon_home_list_gwtj;

        if (TextUtils.equals(news.targetWin, zeroCode)) {
            iconRes = R.mipmap.icon_home_list_gwtj;
        } else if (TextUtils.equals(news.targetWin, oneCode)) {
            iconRes = R.mipmap.icon_home_list_yzgz;
        } else if (TextUtils.equals(news.targetWin, twoCode)) {
            iconRes = R.mipmap.icon_home_list_hk;
        } else if (TextUtils.equals(news.targetWin, threeCode)) {
            iconRes = R.mipmap.icon_home_list_xf;
        } else if (!TextUtils.equals(news.targetWin, fourCode)) {
            iconRes = R.mipmap.icon_home_list_info;
        }

        return iconRes;
    }

    /**
     * 获取按钮文字
     */
    private int getButtonTextRes(HomeNewModel news) {

        // Null and unknown codes keep the default text; only codes "1" and "2" use
        // btn_now_show_more.
        int buttonText = R.string.btn_now_show;

        if (TextUtils.equals(news.targetWin, zeroCode)) {

            buttonText = R.string.btn_now_show;

        } else if (TextUtils.equals(news.targetWin, oneCode)) {

            buttonText = R.string.btn_now_show_more;

        } else if (TextUtils.equals(news.targetWin, twoCode)) {

            buttonText = R.string.btn_now_show_more;

        } else if (TextUtils.equals(news.targetWin, threeCode)) {

            buttonText = R.string.btn_now_show;

        } else if (TextUtils.equals(news.targetWin, fourCode)) {

            buttonText = R.string.btn_now_show;
        }

        return buttonText;
    }

    @Override
    public int getItemCount() {

        // The count is the news size plus one for each view that is set: 5 news items with both a
        // header and a footer give 7 rows.
        if (headerView == null && footerView == null) {
            return newsList.size();
        }

        if (headerView == null && footerView != null) {
            return newsList.size() + 1;
        }

        if (headerView != null && footerView == null) {
            return newsList.size() + 1;
        }

        return newsList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {

        // The header takes position 0 and the footer the last position. News rows map viewType "1"
        // to an image card and "0", null or anything else to a text card. With a header, position
        // 4 reads newsList index 3.
        int viewType = TYPE_ITEM_IMAGE;

        if (headerView != null && position == 0) {
            viewType = TYPE_HEADER;
        } else if (footerView != null && position == getItemCount() - 1) {
            viewType = TYPE_FOOTER;
        } else {
            if (headerView != null && position > 0) {
                position = position - 1;
            }
            if (TextUtils.equals(newsList.get(position).viewType, "0")) {
                viewType = TYPE_ITEM_TEXT;
            } else if (TextUtils.equals(newsList.get(position).viewType, "1")) {
                viewType = TYPE_ITEM_IMAGE;
            } else {
                viewType = TYPE_ITEM_TEXT;
            }
        }
        return viewType;
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {

        // The layout position is the row as currently laid out; without a header it equals the
        // newsList index.
        int pos = holder.getLayoutPosition();

        if (headerView != null) {
            pos = pos - 1;
        }
        return pos;
    }

    /**
     * 新闻资讯
     */
    public void appendNews(List<HomeNewModel> list) {
        // notifyDataSetChanged rebinds every row, the header included, so the grids are rebuilt as
        // well.
        newsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clearItems() {
        // The header and footer stay, so after clearing the count falls to between 0 and 2.
        newsList.removeAll(newsList);
        notifyDataSetChanged();
    }

    /**
     * 设置HeaderView
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 设置FooterView
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * 设置job点击事件
     */
    public void setJobOnItemListener(OnGridItemListener jobClickListener) {
        // No refresh is needed because the grid click handlers read this field at tap time.
        this.jobClickListener = jobClickListener;
    }

    /**
     * 设置integral点击事件
     */
    public void setIntegralOnItemListener(OnGridItemListener integralClickListener) {
        // Read at tap time by the integral grid handler, so setting it needs no rebind.
        this.integralClickListener = integralClickListener;
    }

    @Override
    public void onResponse(String result, int flag) {

        // Only flag 1, the credit lookup sent from openNewsTarget, is handled; replies with any
        // other flag are ignored.
        if (flag == 1) {

            // The "result" member is taken out as a string and parsed with fastjson into
            // CreditInfoModel; an empty string stops here.
            String resultStr = JsonUtils.getJsonString(result, "result", "");
            if (!TextUtils.isEmpty(resultStr)) {

                CreditInfoModel model = JSON.parseObject(resultStr, CreditInfoModel.class);
                if (model != null) {

                    // An empty badFlag opens nothing. "1" or "5" opens the bad-loans screen, and
                    // any other non-empty value opens repayment management.
                    if (!TextUtils.isEmpty(model.badFlag)) {
                        if (TextUtils.equals("1", model.badFlag) || TextUtils.equals("5", model.badFlag)) {

                            context.startActivity(new Intent(context, CreditBadLoansActivity.class));
                        } else {

                            context.startActivity(new Intent(context, RepaymentManageActivity.class));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Request httpCall, IOException e, int flag) {

    }

    /**
     * Grid点击事件
     */
    public interface OnGridItemListener {

        /**
         * Receives the tapped grid position and the AdapterModel at that position in the list the
         * grid shows.
         */
        void onGridItemClick(int position, AdapterModel m);
    }

    /**
     * Views of an image card, looked up once per inflated row and reused on every bind.
     */
    private class ImageItemHolder extends RecyclerView.ViewHolder {

        ImageView itemImage;
        TextView titleText;
        TextView timeText;
        ImageView contentImage;
        TextView buttonText;

        public ImageItemHolder(View view) {
            super(view);

            itemImage = (ImageView) view.findViewById(R.id.iv_item_img);
            titleText = (TextView) view.findViewById(R.id.tv_item_title);
            timeText = (TextView) view.findViewById(R.id.tv_item_time);
            contentImage = (ImageView) view.findViewById(R.id.iv_content_img);
            buttonText = (TextView) view.findViewById(R.id.tv_btn_title);
        }
    }

    private class TextItemHolder extends RecyclerView.ViewHolder {

        ImageView itemImage;
        TextView titleText;
        TextView timeText;
        TextView contentText;
        TextView descText;
        TextView buttonText;

        public TextItemHolder(View view) {
            super(view);

            itemImage = (ImageView) view.findViewById(R.id.iv_item_img);
            titleText = (TextView) view.findViewById(R.id.tv_item_title);
            timeText = (TextView) view.findViewById(R.id.tv_item_time);
            contentText = (TextView) view.findViewById(R.id.tv_item_content);
            descText = (TextView) view.findViewById(R.id.tv_item_desc);
            buttonText = (TextView) view.findViewById(R.id.tv_btn_title);
        }
    }

    /**
     * Wraps the stored headerView, so both grids are found inside that one view and get fresh
     * adapters on every header bind.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {

        GridView jobGrid;
        GridView integralGrid;

        public HeaderHolder(View view) {
            super(view);
            jobGrid = (GridView) view.findViewById(R.id.gv_job);
            integralGrid = (GridView) view.findViewById(R.id.gv_integral);

        }
    }

    /**
     * Needs no binding: the footer shows whatever the caller placed in footerView.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View view) {
            super(view);
        }
    }
}
