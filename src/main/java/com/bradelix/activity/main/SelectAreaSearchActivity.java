/*
 * Searches the locally stored entries by name and lets the user pick one. On open, every stored
 * entry is listed. After that, each edit of the search box and each press of the search key runs a
 * database query on a new thread and replaces the list with its rows, with the keyword passed to
 * the adapter. The counter searchGeneration is read on the main thread when a query starts and
 * again when its rows come back, so only the newest query's rows are shown. A pick finishes
 * according to selectFlag, and onResponse acts only on request code 2.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.SearchAreaRecyclerViewAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.AreaModel2;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.SchoolStoreModel;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAreaSearchActivity extends BaseActivity implements SearchAreaRecyclerViewAdapter
        .OnAreaItemClickListener, HttpCallback {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    @Bind(R.id.lv_school)
    SwipeRefreshRecyclerView lvSchool;
    /**
     * Wraps schoolList itself, so the list is changed in place and then notified.
     */
    private SearchAreaRecyclerViewAdapter schoolAdapter;

    /**
     * With the default 1, a pick is sent back as a SelectSchoolEvent with the area id and name.
     */
    private int selectFlag = 1;         //2 保存并通知   3 保存后进入首页
    private List<AreaModel2> schoolList = new ArrayList<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each searchAreas call increments this before starting its thread. Example: typing 'a' then
     * 'ab' gives generations 1 and 2; if the rows for 'a' return last, 1 no longer matches and
     * they are dropped.
     */
    private int searchGeneration = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_school_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra means flag 1.
        selectFlag = getIntent().getIntExtra("selectSchoolFlag",1);
        setTitleText(R.string.title_bar_text_search_area);
        etSearch.setHint(R.string.text_search_area);
        // The watcher queries on every edit, including deleting back to an empty box.
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnEditorActionListener(new SearchEditorActionListener());
        View emptyView = LayoutInflater.from(this).inflate(R.layout
                .layout_page_empty_view, null);

        CommonUtils.setRefreshColors(this, lvSchool.getSwipeRefreshLayout());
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
        loadAllAreas();
    }

    private void loadAllAreas() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showLoadingView();
            // The initial load reads the counter without incrementing it, so any search started
            // before the full list returns causes that list to be dropped.
            final int generation = searchGeneration;
            new Thread() {
                @Override
                public void run() {

                    final List<AreaModel2> areas = DbUtils.getInstance().getAreas();

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null result leaves the loading view up. showContent runs even when
                            // the rows are dropped, since a newer search then owns the list.
                            if (areas != null && loadingContentLayout != null) {
                                loadingContentLayout.showContent();
                                // This appends without clearing, so it relies on being called
                                // once, from initView.
                                if (generation == searchGeneration) {
                                    schoolList.addAll(areas);
                                    schoolAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }.start();
        }
    }


    @Override
    public void onAreaItemClick(View v, int position, AreaModel2 areaModel2) {
        String areaName = areaModel2.areaName;
        // Flag 1 stores nothing and hands the id and name back through a SelectSchoolEvent instead
        // of a result intent.
        if (selectFlag == 1) {
            EventBus.getDefault().post(new SelectSchoolEvent(areaModel2.areaId, areaName));
            finish();
            return;
        }
        // Stored for flags 2 and 3, the same way as in SelectAreaActivity.
        PreferenceHelper.getInstance(this).put("areaId", areaModel2.areaId)
                .put("areaName", areaName).put("areaStoreId",
                areaModel2.areaStoreId);
        // The event goes out and the update request is sent with code 3; the activity finishes
        // without waiting for its response.
        if (selectFlag == 2){
            EventBus.getDefault().post(new SelectSchoolEvent(areaName));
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

    @Override
    public void onResponse(String result, int requestCode) {
        try {
            // Only code 2 is acted on; the code 3 response from the update request is ignored.
            if (requestCode == 2) {
                String resJson = JsonUtils.getString(result, "result", "");
                if (TextUtils.isEmpty(resJson)) {
                    return;
                }
                List<SchoolStoreModel> schoolStoreModels = JSON.parseArray(resJson,
                        SchoolStoreModel
                                .class);

                // Only the first element is read; an empty array, or one whose first element is
                // null, leaves everything unchanged.
                if (schoolStoreModels == null || schoolStoreModels.size() <= 0 ||
                        schoolStoreModels.get(0)==null) {
                    return;
                }
                String address = schoolStoreModels.get(0).storeName;
                // An empty storeName stores nothing and keeps the screen open. Otherwise the first
                // element's storeName and id are saved as schoolAddress and schoolStoreid before
                // flag 2 or 3 finishes the screen.
                if (!TextUtils.isEmpty(address)) {
                    PreferenceHelper.getInstance(this).put("schoolAddress", address)
                            .put("schoolStoreid", schoolStoreModels.get(0).id);
                    //选择学校成功
                    if (selectFlag == 2) {
                        EventBus.getDefault().post(new SelectSchoolEvent(address));
                        finish();
                    }
                    if (selectFlag == 3) {
                        //选择学校成功
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {
    }

    /**
     * Closes the soft keyboard using the token of the window that currently has focus.
     */
    private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) etSearch.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                .HIDE_NOT_ALWAYS);
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {

        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = etSearch.getSelectionStart();
            selectionEnd = etSearch.getSelectionEnd();
            // The text is passed untrimmed, exactly as typed.
            searchAreas(s.toString());
        }
    };

    private void searchAreas(final String keyword) {
        // The pre-increment gives this search a number above every earlier one, including the 0
        // captured by loadAllAreas.
        final int generation = ++searchGeneration;
        new Thread() {
            @Override
            public void run() {
                final List<AreaModel2> areas = DbUtils.getInstance().findAreasByName(keyword);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result keeps the old rows. The keyword is set before notifying,
                        // so the rebound rows see the new keyword.
                        if (areas != null && generation == searchGeneration) {
                            schoolAdapter.setKeyword(keyword);
                            schoolList.clear();
                            schoolList.addAll(areas);
                            schoolAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Handles the keyboard's search key; unlike the text watcher, it trims the text first.
     */
    private class SearchEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other IME actions return false so the editor applies its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchContent = v.getText().toString().trim();
                // A blank box shows a hint toast and returns false, and nothing is searched.
                if (TextUtils.isEmpty(searchContent)) {
                    ToastUtils.getInstance().show(SelectAreaSearchActivity.this, R.string.hint_et_search);
                    return false;
                }
                hideKeyboard();
                // The cursor is moved to the trimmed text's length before the trimmed text is
                // searched.
                etSearch.setSelection(searchContent.length());
                searchAreas(v.getText().toString().trim());
                return true;
            }
            return false;
        }
    }
}
