/*
 * Shows a paged list of reviews for one product. initView fills the header from the Intent extras
 * "putTitle" and "evaluatePercent" and turns the percent into a star count. It binds the adapter
 * to listDatas and requests page 1. Pulling up requests the next page until pageIndex reaches
 * pageCount, which the last response set. onSuccess appends each page to the shared list and
 * refreshes the adapter. onFailure steps pageIndex back so the same page is retried. The loading
 * view's retry clears everything and restarts from page 1.
 */
package com.bradelix.activity.product_details;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.pulltorefresh.PullToRefreshBase;
import com.android.baselibrary.pulltorefresh.PullToRefreshScrollView;
import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.widget.CircleImageView;
import com.android.baselibrary.widget.RatingBar;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.CommonAdapter;
import com.bradelix.adapter.CommonViewHolder;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.ProductEvaluateModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/** 商品评价 */
public class ProductEvaluateActivity extends BaseActivity implements ResultCallBack, PullToRefreshBase.OnRefreshListener<ScrollView> {

    @Bind(R.id.tv_percent)
    TextView tvPercent;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ratingbar_pj)
    RatingBar mRatingBar;                   //星级
    @Bind(R.id.lv_product_evaluate)
    ListView evaluateListView;              //商品评价
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshListView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.tv_bradelix_appraise)
    TextView tvBradelixAppraise;             //评价标题
    /**
     * Holds the same list object as listDatas: responses append to it and retry clears it, so
     * every change is followed by notifyDataSetChanged.
     */
    private EvluateAdapter adapter;
    private List<ProductEvaluateModel.EvaluateInfo> listDatas = new ArrayList<>();
    /**
     * The 1-based index of the last requested page; onRefresh raises it before a request and
     * onFailure lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Set from the response's lastpage. Its starting value of 1 equals pageIndex, so a pull before
     * the first response is treated as being on the last page.
     */
    private int pageCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_evaluate);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle.setText(R.string.title_bar_text_evaluate);
        tvBradelixAppraise.setText(getIntent().getStringExtra("putTitle"));
        tvPercent.setText(getIntent().getStringExtra("evaluatePercent"));
        // The bar only displays the derived rating and cannot be changed by touch.
        mRatingBar.setmClickable(false);
        mRatingBar.setStar(getStar(getIntent().getStringExtra("evaluatePercent")));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_up));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));
        adapter = new EvluateAdapter(this, listDatas, R.layout.details_pingjia_item);
        evaluateListView.setAdapter(adapter);
        pullRefreshListView.setOnRefreshListener(this);
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                // Retry restarts from page 1 with an empty list, so rows from earlier pages are
                // not duplicated when page 1 is appended again.
                pageIndex = 1;
                listDatas.clear();
                adapter.notifyDataSetChanged();
                sendRequest(pageIndex, true);
            }
        });
        sendRequest(pageIndex, true);       //商品评价
    }

    /**
     * The pageIndex parameter shadows the field. productId and productAttId are read from the
     * Intent on every call. isShow is true for the first load and for retry, and false for
     * next-page loads.
     */
    private void sendRequest(int pageIndex, boolean isShow) {
        OKHttpUtils.postAsync(this, "https://app.example/a/app/findCommentListPage", //商品评价信息
                new RequestParams(this).getProductEvaluateParams(getIntent().getStringExtra("productId"), getIntent().getStringExtra("productAttId"), pageIndex)
                , this, loadingView, pullRefreshListView, isShow);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // For example, with lastpage 3 and pageIndex 3 no request is sent, and only
        // AppUtils.onRefreshScrollView is called.
        if (pageCount == pageIndex) { //上拉到底部的时候
            AppUtils.onRefreshScrollView(this, pullRefreshListView);
        } else {
            pageIndex++;
            sendRequest(pageIndex, false);  //加载下一页
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {  //商品评价返回结构
        ProductEvaluateModel item = JSON.parseObject(result, ProductEvaluateModel.class);
        if (item != null) {
            // The title becomes the evaluate label followed by the total in brackets, for example
            // label plus "(12)".
            tvTitle.setText(new StringBuilder().append(getResources().getString(R.string.title_bar_text_evaluate)).append("(").append(item.count).append(")").toString());
            pageCount = item.lastpage;
            // Pages are appended rather than replaced, so the list grows page by page.
            listDatas.addAll(item.result);
            adapter.notifyDataSetChanged();
            // Passes this page's row count and the page total to AppUtils, which sets the pull
            // mode of the scroll view.
            AppUtils.setPullRefreshScrollViewMode(this, pullRefreshListView, item.result.size(), pageCount);
        }
    }


    @Override
    public void onFailure(Request request, IOException e, int requestCode) {
        // Undoes the increment from onRefresh so the next pull asks for the same page again; page
        // 1 is never lowered to 0.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // A null exception with any code other than -2 leaves the loading view unchanged.
        if (e != null || requestCode == -2) { //-2：无网络
            loadingView.showNoNetwrokView();
        }
    }


    private class EvluateAdapter extends CommonAdapter<ProductEvaluateModel.EvaluateInfo> { //评价结构
        private Context context;
        /**
         * The adapter keeps its own reference to the activity's list, so rows read the same data
         * the activity appends.
         */
        private List<ProductEvaluateModel.EvaluateInfo> listDatas;

        public EvluateAdapter(Context context, List<ProductEvaluateModel.EvaluateInfo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
            this.context = context;
            this.listDatas = mDatas;
        }

        @Override
        protected void fillData(CommonViewHolder holder, final int position) {
            CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_touxiang);
            TextView tvNickName = (TextView) holder.getView(R.id.tv_nick_name);
            TextView tvDate = (TextView) holder.getView(R.id.tv_date);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            String content = listDatas.get(position).content;
            tvNickName.setText(listDatas.get(position).nickname);//昵称
            tvDate.setText(DateUtils.formatSource2Target(listDatas.get(position).createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")); //时间
            // A review without text falls back to a description derived from its mark.
            if (TextUtils.isEmpty(content)) {
                content = getEvluateDesc(listDatas.get(position).estmtMark);
            }
            tvContent.setText(content);  //评价内容
            AppUtils.loadingNetImg(context, imageView, listDatas.get(position).avatarUrl, R.drawable.pingjia_touxiang3x, R.drawable.pingjia_touxiang3x); //用户头像
        }

        /**
         * The mark is parsed with AppUtils.str2Integer, with 0 as its fallback argument. A mark of
         * 1 maps to strs[0], and 2 or 3 map to strs[1]. Anything else, including 4, 5 or 0, maps
         * to strs[2].
         */
        private String getEvluateDesc(String estmtMark) {
            int start = AppUtils.str2Integer(estmtMark, 0);
            String[] strs = context.getResources().getStringArray(R.array.product_evaluate_desc);
            String desc = start == 1 ? strs[0] : start == 2 || start == 3 ? strs[1] : start == 4 || start == 5 ? strs[2] : strs[2];
            return desc;
        }

    }

    /**
     * 得到评价百分比对应的星级数
     *
     * @param mStar 评价百分比，如 "98%"
     * @return 星级数
     */
    private float getStar(String mStar) {
        // Each star covers a 20-point band, and each entry is the band's upper bound.
        int[] starArr = {20, 40, 60, 80, 100}; // 百分比对应星级
        float star = 0;
        // Starts at 100, so a null or empty string yields 5 stars.
        int mLvPercent = 100;
        if (!TextUtils.isEmpty(mStar)) {
            // A string without "%" returns 0 stars, and so does exactly "0%".
            if (mStar.contains("%")) {
                String str = mStar.substring(0, mStar.indexOf("%"));
                if ("0".equals(str)) {
                    return star;
                } else {
                    mLvPercent = AppUtils.str2Integer(str, 100);
                }
            } else {
                return star;
            }
        }
        // For example, "98%" gives 98, which lies in (80,100], so 5 stars. "45%" gives 3 stars and
        // "20%" gives 1. A value below 0 or above 100 matches no band and falls through to 5.
        star = mLvPercent >= 0 && mLvPercent <= starArr[0] ? 1f :
                mLvPercent > starArr[0] && mLvPercent <= starArr[1] ? 2f :
                        mLvPercent > starArr[1] && mLvPercent <= starArr[2] ? 3f :
                                mLvPercent > starArr[2] && mLvPercent <= starArr[3] ? 4f :
                                        mLvPercent > starArr[3] && mLvPercent <= starArr[4] ? 5f : 5f;
        return star;

    }


}
