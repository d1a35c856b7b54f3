/*
 * Lets the user pick a coupon on the order confirmation page, or decline to use one. initView
 * reads the order total from the launching intent and hands it to the list adapter. It then posts
 * a coupon query, and onSuccess appends the parsed CardModel entries to the list that the adapter
 * shows. The "no use" button returns the launching intent with cleared coupon extras and result
 * code 22, then closes the screen.
 */
package com.bradelix.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.android.baselibrary.utils.JsonUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.EnterOrderTicketAdapter;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.CardModel;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @ClassName: EnterOrderTicketActivity
 * @Description: 在订单确认页选择优惠券
 */
public class EnterOrderTicketActivity extends BaseActivity implements ResultCallBack {
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshListView;
    private EnterOrderTicketAdapter adapter;
    /**
     * Shared with the adapter: onSuccess adds to this same list and then calls
     * notifyDataSetChanged.
     */
    private List<CardModel> list = new ArrayList<>();

    @Bind(R.id.tv_edit)
    TextView tvEdit;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    private View emptyView;
    /**
     * Order total from the "productAllPrice" extra, 0.00 when it is absent; the adapter receives
     * it when it is built.
     */
    private double countPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_order_ticket);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.text_title_my_card);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(R.string.btn_text_no_use);

        countPrice = getIntent().getDoubleExtra("productAllPrice",0.00);

        emptyView = LayoutInflater.from(this).inflate(R.layout.item_card_ticket_empty_view, null);
        // These three labels apply only to the pull-from-end loading layout.
        pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_up));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));
        adapter = new EnterOrderTicketAdapter(this, list, R.layout.item_card_ticket,countPrice);
        ListView listView = pullRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        pullRefreshListView.setEmptyView(emptyView);

        // Retry from the error view repeats the same query.
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                sendRequest(true);
            }
        });
        sendRequest(true);
    }

    /**
     * isCancelable is passed through to OKHttpUtils together with the loading view and the list.
     */
    private void sendRequest(boolean isCancelable) {
        OKHttpUtils.postAsync(this, "https://api.shop.example/a/app/queryValidCoupon",
                new RequestParams(this).getQueryCouponParams(),
                this, loadingView, pullRefreshListView,isCancelable);
    }

    @Override
    public void onSuccess(String response, int flag) {
        // When "result" is missing or empty, the list stays as it is and onRefreshComplete is not
        // called.
        String result = JsonUtils.getString(response, "result", "");
        if (!TextUtils.isEmpty(result)) {
            List<CardModel> list2 = JSON.parseArray(result, CardModel.class);
            list.addAll(list2);
            adapter.notifyDataSetChanged();
            pullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // The no-network view shows whenever an exception arrived or the flag is -2.
        if (null != e || flag == -2) {
            loadingView.showNoNetwrokView();
        }
    }

    @OnClick(R.id.tv_edit)
    public void onClickEvent() {
        //选择了不使用优惠券 productPrice 默认价格
        Intent intent = getIntent();
        intent.putExtra("productPrice",0.00);
        intent.putExtra("resultId","");
        intent.putExtra("ticketEntityId","");
        // Result code 22 with productPrice 0.00 and empty ids tells the caller that no coupon was
        // chosen.
        setResult(22,intent);
        finish();
    }


}
