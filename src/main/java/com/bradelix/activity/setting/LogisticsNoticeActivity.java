package com.bradelix.activity.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.LogisticsNoticeAdapter;
import com.bradelix.model.LogisticeItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流通知（消息中心的第二项）
 */
public class LogisticsNoticeActivity extends BaseActivity {

    @Bind(R.id.rv_logistics)
    RecyclerView rvLogistics;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_logistics_notice);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        rvLogistics.setAdapter(new LogisticsNoticeAdapter(this, buildNoticeList()));
    }

    /***
     * 模拟数据（消息中心同样没有消息接口）
     */
    private List<LogisticeItemModel> buildNoticeList() {
        List<LogisticeItemModel> list = new ArrayList<>();
        list.add(new LogisticeItemModel("09:50", "您的订单1010101010已完成，感谢您对示例商城"));
        return list;
    }
}
