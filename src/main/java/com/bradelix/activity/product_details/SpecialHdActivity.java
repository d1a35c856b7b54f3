/*
 * Shows a product list for either a sale event or today's specials, chosen by the integer
 * "typeFlag" intent extra, where 0 means the event. initView reads the flag, sets the title and
 * starts an asynchronous POST, and this activity receives the reply as its own ResultCallBack.
 * onSuccess reads the "result" field of the response. For the event it binds an image, an end time
 * and a SpecialHdAdapter list; otherwise it hides that header and binds a
 * HomeTodayPriceListAdapter list. The loading view's retry sends the same request again.
 */
package com.bradelix.activity.product_details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.HomeTodayPriceListAdapter;
import com.bradelix.adapter.SpecialHdAdapter;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.HomeEvevtModel;
import com.bradelix.model.HomeModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import java.io.IOException;

import okhttp3.Request;

/**
 * 特卖活动的详情
 * 今日特价也是用此类
 */
public class SpecialHdActivity extends BaseActivity implements ResultCallBack {
    @Bind(R.id.sv_content_view)
    ScrollView contentView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.lv_activity)
    ListView listView;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.ll_end_date)
    LinearLayout llEndDate;
    @Bind(R.id.iv_activity_img)
    ImageView ivActivityImg;
    /**
     * Stays 0 until initView reads the extra; the title, the request and the reply handling all
     * depend on it, so it must be set before sendRequest runs.
     */
    private int typeFlag=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_special_hd);
    }

    @Override
    public void initView() {
        // Any value other than 0, such as 1, selects today's specials; a missing extra falls back
        // to the event.
        typeFlag=getIntent().getIntExtra("typeFlag", 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(typeFlag==0?R.string.title_bar_especially_activity:R.string.today_price);
        sendRequest(true);
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                sendRequest(true);
            }
        });
    }
    private void sendRequest(boolean flag) {
        // Both the URL and the parameters switch on typeFlag, and only the event request carries
        // the "resultId" extra; the helper also gets the loading and content views.
        OKHttpUtils.postAsync(this
                , typeFlag==0? "https://shop-backend.example/a/app/getEventProductListPage":"https://shop-backend.example/a/app/getAppHomePageList"
                , typeFlag==0? new RequestParams(this).getSpecialHdParams(getIntent().getStringExtra("resultId")):new RequestParams(this).getHomeParams()
                , this, loadingView, contentView, flag);
    }

    @Override
    public void onSuccess(String response, int flag) {
        // A missing or empty "result" yields "", so nothing is bound and the views stay as they
        // were.
        String json= JsonUtils.getString(response, "result","");
        if (!TextUtils.isEmpty(json)){
            if (typeFlag==0){
                //特卖活动
                HomeEvevtModel item = JSON.parseObject(json, HomeEvevtModel.class);
                if (item != null) {
                    AppUtils.loadingNetImg(this, ivActivityImg, item.salepromoPic2, R.drawable.icon_placeholder_02, R.drawable.icon_placeholder_02);
                    tvEndDate.setText("截止 " + item.salepromoEndTime);
                    listView.setAdapter(new SpecialHdAdapter(this, item.lyHdcxspqdList, R.layout.item_home_special_activity_view));
                }
            }else {
                // These are hidden before parsing, so the header stays gone even when parsing
                // gives null.
                ivActivityImg.setVisibility(View.GONE);
                llEndDate.setVisibility(View.GONE);
                HomeModel item = JSON.parseObject(json, HomeModel.class);
                if (item != null) {
                    listView.setAdapter(new HomeTodayPriceListAdapter(this, item.recommendlist, R.layout.item_home_special_activity_view));
                }
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // The no-network view appears when an exception is passed or the flag is -2; any other
        // failure leaves the screen unchanged.
        if (e!=null||flag==-2){
            loadingView.showNoNetwrokView();
        }
    }
}
