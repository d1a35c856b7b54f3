/*
 * Lists the user's account records page by page in a sticky-header list. It supports
 * pull-to-refresh, loading more at the bottom and a filter popup. Every load goes through
 * sendRequest, and the replies come back through onSuccess or onFailure. The fields isPullDown,
 * pageIndex, pageCount and isloading decide whether a reply replaces or extends the list. They
 * also decide whether to request another page or roll back the page counter. showEmptyView then
 * switches between the list, the empty view and the loading view.
 */
package com.bradelix.activity.setting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.stickylistheaders.StickyListHeadersListView;
import com.android.baselibrary.utils.JsonUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.MyBillAdapter;
import com.bradelix.adapter.MyBillFunnelAdapter;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.BillModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

/**
 * 我的账单
 */
public class MyBillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResultCallBack, AbsListView.OnScrollListener {

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.header_list)
    StickyListHeadersListView headerListView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.raly_title)
    RelativeLayout titleView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    private MyBillAdapter adapter;
    /**
     * Index of the chosen filter. It is highlighted again the next time the popup opens.
     */
    private int position = 0;
    private List<BillModel.BillInfoList> list = new ArrayList<>();

    /**
     * pageIndex is the 1-based page last requested. pageCount is set from the server's lastpage
     * and tells onLoadMore when to stop.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    /**
     * When true, the next successful reply clears the list before adding rows, so page 1 replaces
     * the old data instead of being appended.
     */
    private boolean isPullDown = false;
    private RelativeLayout llLoadmore;
    private ProgressBar pbLoadingBar;
    private TextView tvLoadMore;
    /**
     * Blocks overlapping load-more requests and tells onFailure that the failed request had
     * advanced pageIndex.
     */
    private boolean isloading = false;
    private int lastIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_my_bill);

        // The footer holds the progress bar and the "no more data" text used by paging.
        llLoadmore = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_load_more_view, null);
        pbLoadingBar = (ProgressBar) llLoadmore.findViewById(R.id.pb_progressBar);
        tvLoadMore = (TextView) llLoadmore.findViewById(R.id.tv_loadmore);
        headerListView.addFooterView(llLoadmore);

        AppUtils.initSwipeRefreshLayoutColor(this, refreshLayout);

        refreshLayout.setOnRefreshListener(this);
        headerListView.setOnScrollListener(this);
        adapter = new MyBillAdapter(this, list);
        headerListView.setAdapter(adapter);

        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                // A retry from the error view restarts at page 1 in replace mode.
                isPullDown = true;
                pageIndex = 1;
                sendRequest("", pageIndex, true);
            }
        });
        pageIndex = 1;
        sendRequest("", pageIndex, true);
    }


    /**
     * 获取网络请求
     */
    private void sendRequest(String billType, int pageIndex, boolean flags) {
        String url = "https://bill-service.example/a/app/queryAccountRecords";
        // Every caller here passes an empty billType. The last argument is true for the first
        // load, a retry and a filter change, and false for pull-to-refresh and paging.
        OKHttpUtils.postAsync(this, url, new RequestParams(this).getMyBollParams(billType, pageIndex), this, loadingView, headerListView, flags);
    }


    @OnClick({R.id.iv_funnel})
    public void onClickEvent() {
        showPopwindow(position);
    }


    @Override
    public void onRefresh() {
        isPullDown = true;
        pageIndex = 1;
        // Hides any "no more data" text, since paging starts over from page 1.
        tvLoadMore.setVisibility(View.GONE);
        sendRequest("", pageIndex, false);
    }

    @Override
    public void onSuccess(String result, int flag) {
        // Turns swipe refresh back on, because onScroll may have turned it off.
        refreshLayout.setEnabled(true);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        isloading = false;
        pbLoadingBar.setVisibility(View.GONE);
        if (isPullDown) {
            list.removeAll(list);
        }
        // A reply with no result text, or one that parses to null, leaves the list and views as
        // they are.
        String results = JsonUtils.getString(result, "result", "");
        if (!TextUtils.isEmpty(results)) {
            BillModel item = JSON.parseObject(results, BillModel.class);
            if (item != null) {
                // For example, with lastpage 3 the bottom-of-list trigger loads pages 2 and 3.
                // After that it only shows the end text.
                pageCount = item.lastpage;
                list.addAll(item.list);
                adapter.notifyDataSetChanged();
                showEmptyView();
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        refreshLayout.setRefreshing(false);
        pbLoadingBar.setVisibility(View.GONE);
        // The page count is rolled back because onLoadMore raised it before sending. If page 3
        // fails, pageIndex returns to 2, so the next scroll asks for page 3 again.
        if (isloading && pageIndex > 1) {
            pageIndex--;
        }
        isloading = false;
        // The no-network view appears only on an exception or flag -2. Other failures leave the
        // current views showing.
        if (e != null || flag == -2) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            headerListView.setVisibility(View.GONE);
            loadingView.showNoNetwrokView();
        }
    }

    /**
     * Called after each successful parse. It shows the empty view when no rows remain and the list
     * otherwise, and hides the loading view in both cases.
     */
    private void showEmptyView() {
        if (list.size() == 0) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            headerListView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            headerListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Swipe refresh is allowed only while the first row is visible, so scrolling up inside the
        // list does not start a refresh.
        if (absListView.getFirstVisiblePosition() == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so the last position is the load-more footer itself.
        // Reaching it while dragging or at rest starts the next page.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            onLoadMore();
        }
    }

    private void showPopwindow(int position) {
        View contentView = null;
        contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_my_bill_funnel_view, null);
        // 创建弹窗对象
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 使其聚集
        popupWindow.setFocusable(true);
        // Translucent black in ARGB, which dims the screen behind the filter grid.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(titleView);
        String[] funnelTexts = getResources().getStringArray(R.array.my_bill_gridview_funnel_text);
        List<String> list = Arrays.asList(funnelTexts);
        GridView gridView = (GridView) contentView.findViewById(R.id.grid_tags);
        // A new adapter is built on each opening, and the stored filter index is marked as
        // checked.
        final MyBillFunnelAdapter adapter = new MyBillFunnelAdapter(this, list, R.layout.item_gridview_product_sort_view);
        adapter.setCheckItem(position);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Saves the choice, empties the list right away, and reloads page 1 in replace
                // mode.
                MyBillActivity.this.position = position;
                adapter.setCheckItem(position);
                MyBillActivity.this.list.clear();
                MyBillActivity.this.adapter.notifyDataSetChanged();
                isPullDown = true;
                pageIndex = 1;
                sendRequest("", pageIndex, true);
            }
        });
        // A tap on the popup outside the grid closes it on release. Returning true consumes the
        // touch.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onLoadMore() {
        if (isloading) {
            return;
        }
        isloading = true;
        pbLoadingBar.setVisibility(View.VISIBLE);
        tvLoadMore.setVisibility(View.GONE);
        // Waits 500 ms before acting. If the last page is already loaded, it only shows the end
        // text. Otherwise it advances pageIndex and requests that page, and the reply is appended
        // because isPullDown is now false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isPullDown = false;
                if (pageCount == pageIndex) {
                    isloading = false;
                    loadMoreComplete();
                } else {
                    pageIndex++;
                    sendRequest("", pageIndex, false);
                }
            }
        }, 500);
    }

    /**
     * Hides the spinner and shows the "no more data" message in the footer.
     */
    private void loadMoreComplete() {
        pbLoadingBar.setVisibility(View.GONE);
        tvLoadMore.setVisibility(View.VISIBLE);
        tvLoadMore.setText(getResources().getString(R.string.hint_text_no_more_data));
        adapter.notifyDataSetChanged();
    }
}
