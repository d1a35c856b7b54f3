/*
 * Shows the user's points summary and a paged list of points records, both loaded by POST requests
 * whose results return through onSuccess and onFailure. The first load, the retry button and the
 * swipe pull-down all reset to page 1 and set isPullDown, so the next success replaces the list.
 * The list's pull-up asks for the next page, and its records are appended. pageIndex, pageCount
 * and isPullDown are shared between the methods that start requests and the callbacks, which read
 * them to decide whether to clear or append and how far paging may go. sendRequest disables the
 * swipe layout, and both callbacks enable it again.
 */
package com.bradelix.fragment.myintegral;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.pulltorefresh.PullToRefreshBase;
import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.android.baselibrary.utils.AndroidUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.bradelix.R;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.adapter.MyIntegralAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.ScoreRecordsModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我的积分
 */
public class MyIntegralFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResultCallBack, AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshListView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    private View headView; // 头部
    private View emptyView; // 空数据
    private TextView tvPointSum; // 累计积分
    private TextView tvEarnPoints; // 本月获得积分
    private TextView tvConsumePoints; // 本月消费积分
    private MyIntegralAdapter adapter; // 适配器
    /**
     * These are the adapter's records. The list is handed to the adapter once and then only
     * changed in place (cleared or appended), never reassigned.
     */
    private List<ScoreRecordsModel.ScoreRecordsList> list = new ArrayList<>(); // 积分记录
    private int pageIndex = 1;  // 当前页
    /**
     * pageCount starts equal to pageIndex, so a pull-up requests no second page until a response
     * sets pageCount from lastPage.
     */
    private int pageCount = 1; // 最大分页数
    /**
     * True when the pending request reloads from page 1 and false for a pull-up page. onSuccess
     * clears the list only when it is true, and onFailure steps pageIndex back only when it is
     * false.
     */
    private boolean isPullDown = false;

    public static MyIntegralFragment newInstance() {
        MyIntegralFragment fragment = new MyIntegralFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_integral, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a connection nothing is requested here. Data then comes only from a swipe
        // refresh, the loading view's retry or onFragmentRefresh.
        if (NetWorkUtils.isNetWorkConnected(getActivity())) {
            initData();
        }
    }

    private void initView(View view) {
        AppUtils.initSwipeRefreshLayoutColor(getActivity(), refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_order_empty_view, null);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_integral_head_view, null);
        tvPointSum = (TextView) headView.findViewById(R.id.tv_point_sum);
        tvEarnPoints = (TextView) headView.findViewById(R.id.tv_earnpoints);
        tvConsumePoints = (TextView) headView.findViewById(R.id.tv_consumepoints);


        TextView tvEmptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        tvEmptyTitle.setText(R.string.text_no_integral);

        // This button opens MainActivity on pager 2 in onClick.
        Button goOld = (Button) emptyView.findViewById(R.id.btn_go_around);
        goOld.setOnClickListener(this);
        // 设置显示文本
        pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_up));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));

        adapter = new MyIntegralAdapter(getActivity(), list, R.layout.item_my_bill);
        ListView listView = pullRefreshListView.getRefreshableView();
        // The header with the points summary is added before setAdapter, which older ListView
        // versions require. It also shifts data rows down by one position.
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        pullRefreshListView.setEmptyView(emptyView);
        pullRefreshListView.setOnRefreshListener(this);

        // A retry restarts from page 1 and shows the full loading view.
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                initData();
            }
        });
    }

    /**
     * Resets to page 1 and marks the load as a reload, so old records are cleared on success.
     */
    private void initData() {
        isPullDown = true;
        pageIndex = 1;
        sendRequest(pageIndex, true);
    }

    // 发送请求
    private void sendRequest(int page, boolean isShowLoadingView) {
        // Swipe is blocked while this request is pending. onSuccess and onFailure turn it back on.
        refreshLayout.setEnabled(false);
        // isShowLoadingView is true only when called from initData. Swipe reloads, fragment
        // refreshes and pull-up paging pass false.
        OKHttpUtils.postAsync(getActivity(), "https://backend.example/a/app/scoreRecords", new RequestParams(getActivity()).getMyOrderParams("", page), this, loadingView, pullRefreshListView, isShowLoadingView);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Swipe-to-refresh is allowed only while the first row (the header) is at the top.
        // Otherwise, scrolling back up inside the list would be taken as a reload gesture.
        if (absListView.getFirstVisiblePosition() == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // No request is sent once the last known page is loaded. For example, with pageCount 3 and
        // pageIndex 1 a pull-up requests page 2; after pages 2 and 3 succeed, the next pull-up
        // stops here.
        if (pageCount == pageIndex) {
            AppUtils.onRefreshListView(getActivity(), pullRefreshListView);
        } else {
            pageIndex++;
            sendRequest(pageIndex, false);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSuccess(String response, int type) {
        // The view binder's unbind sets this field to null, so a response arriving after that
        // must not touch it.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }

        ScoreRecordsModel model = JSON.parseObject(response, ScoreRecordsModel.class);
        // A null model or a detached fragment leaves the header and the list untouched.
        if (model != null && getActivity() != null) {
            if (tvPointSum != null) {
                tvPointSum.setText(model.pointSum);
            }

            if (tvEarnPoints != null) {
                // The monthly amount follows the localized label, wrapped in a font colour tag and
                // rendered by Html.fromHtml.
                tvEarnPoints.setText(Html.fromHtml(getActivity().getResources().getString(R.string.text_current_month_income) + "<font color='#FA1A30'>" + model.earnPoints + "</font> 分"));
            }

            if (tvConsumePoints != null) {
                tvConsumePoints.setText(Html.fromHtml(getActivity().getResources().getString(R.string.text_current_month_expenses) + "<font color='#108FF0'>" + model.consumePoints + "</font> 分"));
            }

            // lastPage sets the limit for later pull-ups in onRefresh(PullToRefreshBase).
            pageCount = model.lastPage;
            if (isPullDown) {
                // Clearing in place keeps the same list object that the adapter was given.
                list.removeAll(list);
            }
            list.addAll(model.result);
            adapter.notifyDataSetChanged();
            // The list mode is updated from the number of records this page returned.
            AppUtils.setPullToRefreshListViewMode(getActivity(), pullRefreshListView, model.result.size());
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int type) {
        // A failed pull-up page is requested again on the next pull-up.
        if (!isPullDown) {
            // For example, a pull-up raised pageIndex from 1 to 2 and failed; it drops back to 1,
            // so the next pull-up asks for 2 again. A failed reload keeps pageIndex at 1.
            pageIndex--;
        }

        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }

        // The no-network view is shown when the call threw, or when type is -2, whether the
        // request was a reload or a page.
        if (e != null || type == -2) {
            loadingView.showNoNetwrokView();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe pull-down reloads page 1 without the full loading view. The callbacks stop the
        // swipe spinner.
        isPullDown = true;
        pageIndex = 1;
        sendRequest(pageIndex, false);
    }

    @Override
    public void onFragmentRefresh(String message) {
        super.onFragmentRefresh(message);
        // This does the same reload as the swipe gesture, started through the base fragment's
        // refresh hook.
        isPullDown = true;
        pageIndex = 1;
        sendRequest(pageIndex, false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_go_around:
                AndroidUtils.startActivity(getActivity(), MainActivity.class, "currentPager", 2);
                break;
        }
    }
}
