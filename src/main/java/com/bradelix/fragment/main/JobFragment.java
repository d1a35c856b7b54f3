/*
 * Shows a paged, filterable list of part-time jobs. loadData sends the page, three filter ids and
 * the filterChanged flag. onRefresh, onListLoad, the reload button, the school-change event and
 * each dropdown selection set page and refreshing first, and onResponse uses those fields to clear
 * or append rows. The first successful response while needDropdownInit is set builds the dropdown
 * tabs from the dictionaries it carries; a school change clears the tabs and filters and sets the
 * flag again, so the next response rebuilds them.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.dropdownmenu.DropdownItem;
import com.android.baselibrary.widget.dropdownmenu.DropdownMenu;
import com.bradelix.R;
import com.bradelix.adapter.JobRecyclerViewAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.DataDictionary;
import com.bradelix.model.JobItemModel;
import com.bradelix.model.JobModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JobFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        HttpCallback,SwipeRefreshAdapterView.OnListLoadListener {

    @Bind(R.id.refresh_listview)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivOperate;
    @Bind(R.id.dropdown_menu)
    DropdownMenu dropdownMenu;
    /** 兼职首页列表适配器 */
    private JobRecyclerViewAdapter jobAdapter;

    private View headView;
    /**
     * Page sent with each request: reset to 1 by every refresh or filter change, raised by
     * onListLoad and stepped back when a load-more fails.
     */
    private int page = 1;

    /**
     * 每次刷新置为 true
     */
    private boolean refreshing = false;

    /**
     * 是否需要初始化 选项卡
     */
    private boolean needDropdownInit = true;

    /**
     * 选中项
     */
    private String areaId = "";
    /**
     * Selected filter ids; an empty string means the "all" entry, which position 0 of each tab
     * selects.
     */
    private String jobTypeId = "";
    private String wageTypeId = "";
    /**
     * "0" until a dropdown item is picked, then "1"; a school change sets it back to "0".
     */
    private String filterChanged = "0";

    public static JobFragment newInstance() {
        return new JobFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_job;
    }

    @Override
    protected void initView(Bundle bundle) {
        ivOperate.setVisibility(View.INVISIBLE);
        tvTitle.setText(getString(R.string.title_bar_job));
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_empty_view, null);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_job_head_view, null);

        CommonUtils.setRefreshColors(getActivity(), swipeRefreshRecyclerView.getSwipeRefreshLayout());
        swipeRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshRecyclerView.getScrollView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.list_view_divider_height)
                .build());
        jobAdapter = new JobRecyclerViewAdapter(getActivity());
        swipeRefreshRecyclerView.setAdapter(jobAdapter);
        //设置空视图
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        swipeRefreshRecyclerView.setOnRefreshListener(this);
        swipeRefreshRecyclerView.setOnListLoadListener(this);
        loadData(true);

        // Unlike the first load, the reload button restarts from page 1 and clears the old rows
        // when the response arrives, while showing the centre loader.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshing =true;
                page =1;
                loadData(true);
            }
        });
    }

    private void loadData(boolean isShowCenterLoading) {
        HttpUtils.requestWithLayout(getActivity(), "https://api.example/a/api/5.0/parttime/list", new ApiParams(getActivity())
                        .buildJobList(areaId,jobTypeId,wageTypeId,page,filterChanged), this,
                loadingContentLayout, isShowCenterLoading, 1);
    }

    /**
     * After the base handling, a SelectSchoolEvent with a non-empty address resets the filters and
     * tabs and reloads page 1 without the centre loader; an empty address changes nothing.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if(event instanceof SelectSchoolEvent){
            //选择了学校 , 从第一页重新刷新
            String schoolNewAddress = ((SelectSchoolEvent)event).getSchoolAddress();
            if(!TextUtils.isEmpty(schoolNewAddress)){
                /*
                清空选项卡和筛选条件 , 刷新
                 */
                dropdownMenu.clearTabs();
                filterChanged = "0";
                areaId = "";
                jobTypeId = "";
                wageTypeId = "";
                //重新初始化选项卡
                needDropdownInit = true;
                refreshing = true;
                page = 1;
                loadData(false);
            }
        }
    }

    /**
     * 加载信息
     *
     * @see SwipeRefreshLayout.OnRefreshListener
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        loadData(false);
    }

    /**
     * 滚动底部加载
     *
     * @see SwipeRefreshAdapterView.OnListLoadListener
     */
    @Override
    public void onListLoad() {
        refreshing = false;
        page++;
        loadData(false);
    }

    @Override
    public void onResponse(String content, int tag) {
        try {
            String bd = JsonUtils.getString(content, "result", "");
            if (TextUtils.isEmpty(bd)){
                showLoadFailed();
            } else {
                // Rows are cleared before parsing, so a refresh whose payload fails to parse
                // leaves the list empty with the error view shown.
                if (refreshing) {
                    jobAdapter.clearItems();
                }
                JobModel jobModel = JSON.parseObject(bd, JobModel.class);
                if (jobModel == null) {
                    showLoadFailed();
                    return;
                }

                List<JobItemModel> jobItemModels =  jobModel.jobs;
                // A model without a jobs list counts as a failure, so neither the dropdown nor the
                // adapter dictionaries are updated.
                if (jobItemModels == null) {
                    showLoadFailed();
                }else {
                    //设置下拉过滤框
                    initDropdownMenu(jobModel.jobDict,jobModel.costDict,jobModel.areaDict);
                    // initDropdownMenu returns at once unless needDropdownInit is set, while the
                    // adapter's type and sub dictionaries are replaced on every successful
                    // response.
                    jobAdapter.addJobs(jobItemModels);
                    //类型
                    jobAdapter.setTypeDictionaries(jobModel.costDict);
                    //分类
                    jobAdapter.setSubDictionaries(jobModel.jobDict);
                    //列表控制
                    CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                    // Loading is marked complete only when the page just loaded equals lastpage.
                    swipeRefreshRecyclerView.setLoadCompleted(page == jobModel.lastpage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLoadFailed();
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    @Override
    public void onFailure(Request call, IOException exception, int tag) {
        // A failed load-more restores the previous page (if page 4 fails, page returns to 3) so
        // the next scroll repeats it; refresh failures keep page at 1.
        if (!refreshing && page > 1) page--;
        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
    }

    /**
     * 显示加载失败
     */
    private void showLoadFailed() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
    }

    /**
     * 初始化 下拉菜单
     */
    private void initDropdownMenu(List<DataDictionary> jobTypes,List<DataDictionary> jobCattidoes, List<DataDictionary> areas) {

        // Runs once per needDropdownInit cycle. When all three lists are null, the menu is hidden
        // and the flag is cleared, so tabs stay absent until a school change sets the flag again.
        if (needDropdownInit) {
            if (jobTypes == null && jobCattidoes == null && areas == null) {
                //所有的标签都为空
                dropdownMenu.setVisibility(View.GONE);
                needDropdownInit = false;
                return;
            }

            if (jobTypes != null) {
                // The job-type tab is filled from the first list (jobDict) and the wage-type tab
                // from the second (costDict); a null list leaves its tab out.
                dropdownMenu.addDropdownTab(getString(R.string.text_job_drop_menu_title_job_type),buildMenuItems(jobTypes), new DropdownMenu.OnDropdownItemListener() {
                    @Override
                    public void onItemSelected(int position, DropdownItem item) {
                        // Position 0 is the "all" item that buildMenuItems prepends, so choosing
                        // it clears the filter; any other position uses the item's tag.
                        jobTypeId = position == 0 ? "" : item.getTag();
                        filterChanged = "1";
                        reloadFirstPage();
                    }
                });
            }

            if (jobCattidoes != null) {
                dropdownMenu.addDropdownTab(getString(R.string.text_job_drop_menu_title_wage_type), buildMenuItems(jobCattidoes), new DropdownMenu.OnDropdownItemListener() {
                    @Override
                    public void onItemSelected(int position, DropdownItem item) {
                        wageTypeId = position == 0 ? "" : item.getTag();
                        filterChanged = "1";
                        reloadFirstPage();
                    }
                });
            }

            // Reached whenever at least one of the three lists is non-null.
            dropdownMenu.setVisibility(View.VISIBLE);
            needDropdownInit = false;
        }
    }

    /**
     * 构造列表
     */
    private List<DropdownItem> buildMenuItems(List<DataDictionary> ls) {
        // Prepends an "all" entry with id -1, so tab positions are shifted by one: a dictionary of
        // 3 entries gives 4 items, and position 2 is the dictionary's second entry.
        List<DropdownItem> tmp = new ArrayList<>();
        tmp.add(new DropdownItem(-1, getString(R.string.text_job_drop_menu_title_all), true, true));
        for (DataDictionary it : ls) {
            tmp.add(new DropdownItem(it.id, it.sort, it.name));
        }
        return tmp;
    }

    /**
     * Used after a filter selection; the response replaces the rows and the centre loader is shown
     * meanwhile.
     */
    private void reloadFirstPage(){
        //从第一页刷新
        refreshing = true;
        page = 1;
        loadData(true);
    }
}
