/*
 * Lets the user choose an entry in two steps: a list of cities fetched from the server, and beside
 * it the entries of the chosen city read from the local database. onResponse parses the server
 * response, saves it to the database and shows it, then loads the first city's entries; tapping
 * another city reruns that database query. selectFlag is read from the launching intent and
 * decides how a pick finishes, and the same flag is passed on to SelectAreaSearchActivity. A
 * SelectSchoolEvent delivered here also closes the screen.
 */
package com.bradelix.activity.main;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.AppManager;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.adapter.SearchAreaRecyclerViewAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.AreaModel2;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.AreaModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAreaActivity extends BaseActivity implements SearchAreaRecyclerViewAdapter
        .OnAreaItemClickListener, HttpCallback {

    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.loading_tag_layout)
    LoadFrameLayout loadingContentView;
    @Bind(R.id.lv_city)
    ListView lvCity;
    @Bind(R.id.lv_school)
    SwipeRefreshRecyclerView lvSchool;
    /**
     * Both adapters wrap the list objects below, so the lists are changed in place and then
     * notified; they are never reassigned.
     */
    private CityAdapter cityAdapter;
    private SearchAreaRecyclerViewAdapter schoolAdapter;
    private int selectFlag = 1;         //默认为1 返回所选地区   2 保存并通知   3 保存后进入首页
    private List<AreaModel> areaList = new ArrayList<>();
    private List<AreaModel2> schoolList = new ArrayList<>();
    /**
     * Id of the city whose entries should be on screen; database results for any other city are
     * discarded.
     */
    private String currentAreaId;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String selectedAreaName ;
    private String selectedStoreId ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_school_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra counts as flag 1.
        selectFlag = getIntent().getIntExtra("selectSchoolFlag",1);
        // For flag 3 the back arrow is hidden and setBackEnabled gets false; the hardware back key
        // is handled in onBackPressed, which exits the app in that mode.
        if (selectFlag==3){
            ivBack.setVisibility(View.GONE);
        }
        setBackEnabled(!(selectFlag == 3));
        setTitleText(R.string.title_bar_text_select_area);
        tvSearch.setHint(R.string.text_search_area);
        View emptyView = LayoutInflater.from(this).inflate(R.layout
                .layout_page_empty_view, null);
        cityAdapter = new CityAdapter(this, areaList, R.layout.item_list_city_tag_vertical);
        lvCity.setAdapter(cityAdapter);

        CommonUtils.setRefreshColors(this, lvSchool.getSwipeRefreshLayout());
        // Pull-to-refresh and load-more are off; the entry list changes only when a city is
        // chosen.
        lvSchool.setEnabled(false);
        lvSchool.setEnabledLoad(false);
        lvSchool.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) lvSchool.getScrollView()).addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId
                (R
                        .dimen.list_view_divider_height).build());
        schoolAdapter = new SearchAreaRecyclerViewAdapter(this, schoolList);
        lvSchool.setAdapter(schoolAdapter);
        lvSchool.setEmptyView(emptyView);
        schoolAdapter.setOnAreaItemClickListener(this);

        loadAreas();
        setReloadListener(loadingContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are cleared before retrying because onResponse appends with addAll;
                // without this, a retry after a partly loaded list would show cities twice.
                areaList.clear();
                schoolList.clear();
                loadAreas();
            }
        });
    }


    private void loadAreas() {
        // Request code 1 tags the area list response in onResponse.
        HttpUtils.requestWithLayout(this, "https://api.campus.example/a/api/5.0/area/list", null, this,
                loadingContentView, true, 1);
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // Only request code 1 is handled; the response to the code 3 update request sent from
        // onAreaItemClick also arrives here and is ignored.
        if (requestCode == 1) {
            try {
                String resJson = JsonUtils.getString(result, "result", "");
                // A missing or empty result field shows the error view, whose reload listener
                // retries the request.
                if (TextUtils.isEmpty(resJson)) {
                    hideLoading();
                    return;
                }
                List<AreaModel> areaModels = JSON.parseArray(resJson, AreaModel.class);
                if (areaModels == null) {
                    hideLoading();
                    return;
                }
                //保存地区列表
                DbUtils.getInstance().saveAreas(CommonUtils.buildAreaItems(areaModels));
                areaList.addAll(areaModels);
                cityAdapter.notifyDataSetChanged();
                // The first city starts selected, matching CityAdapter's default selectedPosition
                // of 0. An empty array makes get(0) throw, and the catch below turns that into the
                // error view.
                currentAreaId = areaList.get(0).id;
                loadSchoolsByArea(currentAreaId);
            } catch (Exception e) {
                e.printStackTrace();
                if (requestCode == 1) {
                    hideLoading();
                }
            }
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {
    }

    @OnClick(R.id.tv_search)
    public void onEventClick() {
        // The flag travels to the search screen so that a pick made there finishes the same way.
        Intent intent = new Intent(this, SelectAreaSearchActivity.class);
        intent.putExtra("selectSchoolFlag",selectFlag);
        startActivity(intent);
    }

    @OnItemClick(R.id.lv_city)
    public void onCityOnItemClick(int position) {
        // position indexes areaList directly. Setting currentAreaId first makes any query still
        // running for the previous city drop its result.
        currentAreaId = areaList.get(position).id;
        cityAdapter.setSelectedPosition(position);
        loadSchoolsByArea(currentAreaId);
    }

    @Override
    public void onAreaItemClick(View v, int position, AreaModel2 areaModel2) {
        selectedStoreId = areaModel2.areaStoreId;
        selectedAreaName = areaModel2.areaName;
        // Flag 1 hands the pick back to the caller by reusing the launching intent, with the id
        // under resultId and the name under putTitle; nothing is stored.
        if(selectFlag == 1){
            Intent intent = getIntent();
            intent.putExtra("resultId",areaModel2.areaId);
            intent.putExtra("putTitle",selectedAreaName);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            // Flags 2 and 3 persist the id, the name and the store id. Any other flag value also
            // stores them but takes neither branch below, so the screen stays open.
            PreferenceHelper.getInstance(this).put("areaId", areaModel2.areaId)
                    .put("areaName", selectedAreaName).put("areaStoreId",selectedStoreId);
            if (selectFlag == 2){
                // The event is posted and the update request is sent with code 3, then the
                // activity finishes without waiting for the response.
                EventBus.getDefault().post(new SelectSchoolEvent(selectedAreaName));
                HttpUtils.requestWithDialogFlag(this, "https://api.campus.example/a/api/5.0/address/updateUserArea", new
                        ApiParams(this).buildAreaHyxx(), this, false, 3);
                finish();
            }
            if (selectFlag == 3){
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    /**
     * Switches the frame to its error view, which carries the reload action set in initView.
     */
    private void hideLoading() {
        if (loadingContentView != null) {
            loadingContentView.showErrorView();
        }
    }

    /**
     * The DB query runs off the main thread. A null result leaves the current school list as it
     * is. Threads are not cancelled, so a result is applied only if its area is still the
     * current one.
     */
    private void loadSchoolsByArea(final String areaCode) {
        new Thread() {
            @Override
            public void run() {
                final List<AreaModel2> areas = DbUtils.getInstance().findAreasByCityId
                        (areaCode);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: tapping city A then city B quickly starts two threads. If A's
                        // rows arrive after currentAreaId has become B, they are dropped and B's
                        // rows fill the list.
                        if (areas != null && TextUtils.equals(areaCode, currentAreaId)) {
                            schoolList.clear();
                            schoolList.addAll(areas);
                            schoolAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }.start();
    }

    private class CityAdapter extends ListLayoutAdapter<AreaModel> {

        /**
         * Same list object as areaList, so the rows reflect whatever onResponse appended.
         */
        private List<AreaModel> cityList;
        private int selectedPosition = 0;

        public CityAdapter(Context context, List<AreaModel> datas, int
                layoutId) {
            super(context, datas, layoutId);

            this.cityList = datas;
        }

        public void setSelectedPosition(int selectedPosition) {
            // Rebinding every row clears the old highlight as well as drawing the new one.
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(GenericViewHolder holder, int position) {
            TextView cityTagView = (TextView) holder.findView(R.id.tv_city_title);

            cityTagView.setText(cityList.get(position).name);
            View lineView = holder.findView(R.id.v_line);
            updateItemState(position, cityTagView, lineView);
        }

        private void updateItemState(int position, TextView cityTagView,
                                     View lineView) {
            if (selectedPosition != -1) {
                // Both branches set the state explicitly because row views are recycled; INVISIBLE
                // still reserves the line's space.
                if (selectedPosition == position) {
                    cityTagView.setSelected(true);
                    lineView.setVisibility(View.VISIBLE);

                } else {
                    lineView.setVisibility(View
                            .INVISIBLE);
                    cityTagView.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Flag 3 exits the whole app through AppManager instead of only closing this screen.
        if (selectFlag==3){
            AppManager.getInstance().exitApp();
        }else{
            finish();
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // A SelectSchoolEvent, such as the one SelectAreaSearchActivity posts for a pick, closes
        // this screen too, so both screens close after a search pick.
        if (event instanceof SelectSchoolEvent){
            finish();
        }
    }
}
