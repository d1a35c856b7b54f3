/*
 * Shows one lottery order: the product, the current issue, the lucky number, and a paged grid of
 * the user's prize codes. loadData posts the order and record ids from the intent, with the
 * current pageIndex, as request 1. onResponse parses the result. On page one it also fills the
 * header and decides whether the grid is shown, and on every page it appends codes to the adapter
 * and tells the list whether more pages remain. onListLoad advances pageIndex before each further
 * request, and onFailure steps it back when a later page fails. The submit button opens the
 * address form for this order.
 */
package com.bradelix.activity.order;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.address.LotteryAddressAddActivity;
import com.bradelix.adapter.LotteryPrizeCodeRecyclerViewAdapter;
import com.bradelix.model.LotteryItemModel;
import com.bradelix.model.LotteryOrderDetailModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.DividerGridItemDecoration;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LotteryOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        HttpCallback, SwipeRefreshAdapterView.OnListLoadListener {

    @Bind(R.id.iv_product_img)
    ImageView ivProductImg;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.iv_winning_img)
    ImageView ivWinningImg;
    @Bind(R.id.tv_join_times)
    TextView tvJoinTimes;
    @Bind(R.id.tv_number_times)
    TextView tvNumberTimes;
    @Bind(R.id.tv_lucky_number)
    TextView tvLuckyNumber;
    @Bind(R.id.rl_lucky_number_bg)
    RelativeLayout rlLuckyNumberBg;
    @Bind(R.id.rl_line_lottery)
    View lineLotteryRecordTitle;
    @Bind(R.id.tv_lottery_record_title)
    TextView tvLotteryRecordTitle;
    @Bind(R.id.rv_price_code)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    @Bind(R.id.btn_submit_info)
    Button btnSubmitInfo;
    /**
     * The adapter is built on this list, and the codes from each page are handed to it through
     * addCodes.
     */
    private List<String> codeList = new ArrayList<>();
    /**
     * One-based. Page one fills the header views; later pages only append codes.
     */
    private int pageIndex = 1;
    /**
     * Taken from page one's lottery data and passed to the adapter as the selected code on every
     * later page.
     */
    private String prizeCode;
    private LotteryPrizeCodeRecyclerViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_my_order_detial);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_search_product_empty_view, null);
        CommonUtils.setRefreshColors(this, swipeRefreshRecyclerView.getSwipeRefreshLayout());
        swipeRefreshRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        swipeRefreshRecyclerView.getScrollView().addItemDecoration(new DividerGridItemDecoration(this));
        adapter = new LotteryPrizeCodeRecyclerViewAdapter(this, codeList);
        swipeRefreshRecyclerView.setAdapter(adapter);
        // The empty view is used when the list has nothing to show.
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        swipeRefreshRecyclerView.setOnListLoadListener(this);
        swipeRefreshRecyclerView.setEnabled(false);
        // The first load shows the loading layout. The reload listener repeats the same call when
        // the user retries from the error view.
        loadData(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
    }

    /**
     * 加载分页数据
     */
    private void loadData(boolean showLoading) {
        // The ids are read from the intent on every call, so each page asks for the same order and
        // record.
        String orderId = getIntent().getStringExtra("orderId");
        String recordId = getIntent().getStringExtra("recordId");
        // Request id 1 is the value onResponse checks to route this response.
        HttpUtils.requestWithLayout(this, "https://api.example/a/api/4.0/lottery/order/info",
                new ApiParams(this).buildOrderRecordPage(orderId, recordId, pageIndex),
                this, loadingContentLayout, showLoading, 1);
    }

    @Override
    public void onResponse(String result, int id) {
        try {
            if (id == 1) {
                // A missing or empty result field puts the page into the error state, and nothing
                // else is changed.
                String resultStr = JsonUtils.getString(result, "result", "");
                if (TextUtils.isEmpty(resultStr)) {
                    showErrorState();
                    return;
                }
                LotteryOrderDetailModel orderDetailModel = JSON.parseObject(resultStr, LotteryOrderDetailModel.class);
                if (orderDetailModel == null) {
                    showErrorState();
                    return;
                }
                // The header is filled only for the first page. On page one a response with no
                // lottery data counts as an error.
                if (pageIndex == 1) {
                    LotteryItemModel itemModel = orderDetailModel.lottery;
                    if (itemModel == null) {
                        showErrorState();
                        return;
                    }
                    prizeCode = itemModel.prizeCode;
                    CommonUtils.loadImage(this, ivProductImg, itemModel.picUrl, R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);
                    tvProductName.setText(itemModel.title);
                    tvJoinTimes.setText(getString(R.string.text_lottery_participate_times_3, String.valueOf(itemModel.total)));
                    tvNumberTimes.setText(Html.fromHtml(getString(R.string.text_lottery_current_times, itemModel.issue)));
                    tvLotteryRecordTitle.setText(Html.fromHtml(getString(R.string.text_lottery_participate_times_4,
                            String.valueOf(orderDetailModel.count))));
                    // An empty prize code shows the loading text. Otherwise the lucky-number text
                    // is built from the code.
                    tvLuckyNumber.setText(TextUtils.isEmpty(prizeCode) ? getString(R.string.text_lottery_loading)
                            : getString(R.string.text_lottery_lucky_number, itemModel.prizeCode));
                    // Only orderStatus "1" shows the winning image. Any other value, or none,
                    // hides it but keeps its space.
                    ivWinningImg.setVisibility(TextUtils.equals("1", getIntent().getStringExtra("orderStatus")) ? View.VISIBLE: View.INVISIBLE);
                    // The submit button appears only when orderStatus is "1" and postState is "0".
                    // Otherwise it is removed from the layout.
                    btnSubmitInfo.setVisibility(TextUtils.equals("1", getIntent().getStringExtra("orderStatus")) &&  TextUtils.equals("0", itemModel.postState) ? View.VISIBLE : View.GONE);
                }
                List<String> codeList = orderDetailModel.codelist;
                // A null or empty code list on page one hides the divider, record title and list;
                // on a later page it ends paging.
                if (codeList == null || codeList.size() == 0) {
                    if (pageIndex == 1) {
                        lineLotteryRecordTitle.setVisibility(codeList == null || codeList.size() == 0 ? View.GONE : View.VISIBLE);
                        tvLotteryRecordTitle.setVisibility(codeList == null || codeList.size() == 0 ? View.GONE : View.VISIBLE);
                        swipeRefreshRecyclerView.setVisibility(codeList == null || codeList.size() == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                        swipeRefreshRecyclerView.setLoadCompleted(true);
                    }
                } else {
                    // The same prizeCode is set before each batch of codes is added, so it is in
                    // place when those codes reach the list.
                    adapter.setSelectedCode(prizeCode);
                    adapter.addCodes(codeList);
                    CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                    // Loading ends when this page is the last one. For example, with pageIndex 3
                    // and lastpage 3, no further onListLoad requests follow; with pageIndex 2,
                    // they continue.
                    swipeRefreshRecyclerView.setLoadCompleted(pageIndex == orderDetailModel.lastpage);
                }
            }
        } catch (Exception e) {
            // Any parsing or binding error shows the error view instead of a partly filled page.
            showErrorState();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int id) {
        // Only a failed later page is rolled back. For example, if page 3 fails, pageIndex returns
        // to 2, so the next onListLoad asks for page 3 again. A failed first page changes nothing
        // here.
        if (id == 1 && pageIndex > 1) {
            pageIndex--;
            // unbind sets the bound fields to null, so the list is checked before it is used.
            if (swipeRefreshRecyclerView != null) {
                CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
            }
        }
    }

    /**
     * 显示错误状态
     */
    private void showErrorState() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onListLoad() {
        // The counter is raised before loadData because loadData reads it. Passing false skips the
        // full-page loading overlay.
        pageIndex++;
        loadData(false);
    }

    @OnClick(R.id.btn_submit_info)
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_info:
                // Opens the address form for this order, carrying its orderId. Request code 14
                // identifies the result that comes back.
                Intent intent = new Intent(this, LotteryAddressAddActivity.class);
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                startActivityForResult(intent, 14);
                break;
        }
    }

}
