/*
 * Shows the message centre as a pull-to-refresh list with an empty view, inside a loading layout
 * that offers a reload on error. initView wires up the adapter and listeners and makes the first
 * request. The initial load, the reload button and the swipe gesture all go through
 * requestMessages with request id 1. When the response's "result" is non-empty, onResponse fills
 * the list from buildMessageList and notifies the adapter; isRefreshing decides whether the old
 * entries are cleared first. Exceptions while handling the response show the error view, while
 * network failures only stop the spinner.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.MessageAdapter;
import com.bradelix.model.MessageItemModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,HttpCallback {

    @Bind(R.id.refresh_recyclerView)
    SwipeRefreshRecyclerView refreshRecyclerView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private View emptyView;
    private List<MessageItemModel> messageList = new ArrayList<>();
    private boolean isRefreshing = false;
    private MessageAdapter adapter;

    @Override
    public int getLayoutId() {

        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_message_center);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_search_product_empty_view,null);
        CommonUtils.setRefreshColors(this,refreshRecyclerView.getSwipeRefreshLayout());
        adapter = new MessageAdapter(this,messageList);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.setAdapter(adapter);
        refreshRecyclerView.setEmptyView(emptyView);
        refreshRecyclerView.setOnRefreshListener(this);

        // item点击
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only position 1, the second entry that buildMessageList adds, opens another
                // screen; a tap on any other position does nothing.
                switch (position){
                    case 1:
                        startActivity(new Intent(MessageActivity.this, LogisticsNoticeActivity.class));
                        break;
                }
            }
        });
        requestMessages(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the reload as a refresh, so onResponse clears the old entries before
                // adding new ones.
                isRefreshing = true;
                requestMessages(true);
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void requestMessages(boolean isShowDialog){
        String url = "https://api.shop.example/a/api/4.0/category/clist";
        Map<String, String> params = new ApiParams(this).buildPidProducts("0", 1);
        // The trailing 1 is the request id passed back to onResponse and onFailure, where case 1
        // handles this list.
        HttpUtils.requestWithLayout(this, url, params, this, loadingContentLayout, isShowDialog, 1);
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without a dialog and marks the load as a refresh, so the
        // existing items are cleared.
        isRefreshing = true;
        requestMessages(false);
    }

    /***
     * 模拟数据
     */
    private List<MessageItemModel> buildMessageList() {
        List<MessageItemModel> list = new ArrayList<>();
        list.add(new MessageItemModel("1", "信用额度", "您2015年8月25日已成功购买iPHONE6s...", "09:50", "18"));
        list.add(new MessageItemModel("2", "物流通知", "您的订单1010101010已完成，感谢您对示例商城", "09:50", "2"));
        list.add(new MessageItemModel("3", "优惠促销", "示例商城平板节，全民vip，百万特权礼包欢乐送，值得", "昨天", "3"));
        return list;
    }

    @Override
    public void onResponse(String response, int id) {

        try {
            switch (id) {
                case 1:
                    // The response only gates the update: a missing or empty "result" leaves the
                    // list and the spinner untouched.
                    String result = JsonUtils.getString(response,"result", "");
                    // 获取到数据;
                    if (!TextUtils.isEmpty(result)) {
                        if (isRefreshing) {
                            messageList.clear();
                        }
                        // When isRefreshing is false, the three entries are appended to whatever
                        // the list already holds.
                        messageList.addAll(buildMessageList());
                        adapter.notifyDataSetChanged();
                        refreshRecyclerView.setRefreshing(false);
                    }
                    break;
            }
        } catch (Exception e) {
            // The null check is needed because the ViewBinder's unbind sets loadingContentLayout
            // to null.
            e.printStackTrace();
            // 数据出错
            if (loadingContentLayout != null) {
                loadingContentLayout.showErrorView();
            }
            CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int id) {
        // A network failure only stops the refresh spinner, and the current list stays as it was.
        CommonUtils.stopRecyclerRefresh(refreshRecyclerView);
    }
}
