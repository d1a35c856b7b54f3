/*
 * Lets the user pick a school from a local database list that is filtered as they type, then acts
 * on the pick according to a mode passed in the starting intent. On start the full list loads on a
 * worker thread. Each edit or search key press starts another worker query, and its result is
 * posted back to the main thread, where a sequence counter discards any result that a newer search
 * has superseded. In mode 1 the pick is posted on the event bus at once; other modes first fetch
 * the school's store list from the server and act on the first store returned.
 */
package com.bradelix.activity.main;

import okhttp3.Request;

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
import com.bradelix.adapter.SearchSchoolRecyclerViewAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.SchoolModel2;
import com.bradelix.model.SchoolStoreModel;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索学校
 */

public class SelectSchoolSearchActivity extends BaseActivity implements SearchSchoolRecyclerViewAdapter.OnSchoolItemClickListener, HttpCallback {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.lv_school)
    SwipeRefreshRecyclerView lvSchool;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private SearchSchoolRecyclerViewAdapter schoolAdapter;
    /**
     * Mode read from the intent extra selectSchoolFlag, 1 when absent: 1 returns the picked school
     * directly, 2 returns the first store's name and 3 opens MainActivity; any mode but 1 makes a
     * pick request the store list.
     */
    private int selectFlag = 1;

    /**
     * Backing list shared with the adapter; it is changed only on the main thread, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<SchoolModel2> schoolList = new ArrayList<>();

    /**
     * Posts worker-thread query results back to the main thread, where the views and the list may
     * be touched.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Counts searches started on the main thread; a result is applied only if no newer search
     * has started since.
     */
    private int searchSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_school_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        selectFlag = getIntent().getIntExtra("selectSchoolFlag", 1);
        setTitleText(R.string.title_bar_text_search_school);

        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnEditorActionListener(new SearchEditorActionListener());

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_page_empty_view, null);
        CommonUtils.setRefreshColors(this, lvSchool.getSwipeRefreshLayout());
        // Pull-to-refresh and load-more are both turned off; the list is filled only by the
        // database queries below.
        lvSchool.setEnabled(false);
        lvSchool.setEnabledLoad(false);
        lvSchool.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) lvSchool.getScrollView()).addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.list_view_divider_height).build());
        schoolAdapter = new SearchSchoolRecyclerViewAdapter(this, schoolList);
        lvSchool.setAdapter(schoolAdapter);
        lvSchool.setEmptyView(emptyView);
        schoolAdapter.setOnSchoolItemClickListener(this);

        loadSchools();
    }

    private class SearchEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search key is handled; for an empty or blank keyword a toast asks for input
            // and false is returned, so the key event is not consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = v.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.getInstance().showToast(SelectSchoolSearchActivity.this, R.string.hint_et_search);
                    return false;
                }
                hideKeyboard();
                // Moves the cursor to the end of the trimmed keyword before searching for it.
                etSearch.setSelection(keyword.length());
                searchSchools(v.getText().toString().trim());
                return true;
            }
            return false;
        }
    }

    private void loadSchools() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showLoadingView();
            // Reads the counter without incrementing it, so if the user starts a search before the
            // full list arrives (counter 0 becomes 1), the full list is not appended over the
            // search results; the loading view is still replaced by the content.
            final int startSeq = searchSeq;
            new Thread() {
                @Override
                public void run() {
                    final List<SchoolModel2> schools = DbUtils.getInstance().getSchools();
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (schools != null && loadingContentLayout != null) {
                                loadingContentLayout.showContent();
                                if (startSeq == searchSeq) {
                                    // Appends rather than replaces; with the counter unchanged, no
                                    // search has filled the list yet.
                                    schoolList.addAll(schools);
                                    schoolAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }.start();
        }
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
        public void afterTextChanged(final Editable s) {
            selectionStart = etSearch.getSelectionStart();
            selectionEnd = etSearch.getSelectionEnd();
            // Every edit, including one that empties the field, starts a search with the untrimmed
            // text, so the list follows the field as the user types.
            final String keyword = s.toString();
            searchSchools(keyword);
        }
    };

    @Override
    public void onSchoolItemClick(View view, int position, SchoolModel2 model) {
        // The school is read from schoolList at the clicked position rather than from the model
        // argument.
        String schoolid = schoolList.get(position).schoolId;
        String schoolname = schoolList.get(position).schoolName;
        if (selectFlag == 1) {
            EventBus.getDefault().post(new SelectSchoolEvent(schoolid, schoolname));
            finish();
        } else {
            // Any other mode asks the server for the stores at this school; request code 2 routes
            // the reply to the branch in onResponse below.
            HttpUtils.requestWithDialogFlag(this, "https://campus.example/a/api/4.0/store/list", new ApiParams(this)
                    .buildCampusLocation(schoolid, "", ""), this, false, 2);
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        try {
            if (requestCode == 2) {
                // The result field is parsed as a JSON array of stores; only the first store is
                // used, and nothing happens if it is missing or has an empty name.
                String searchStoreStr = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(searchStoreStr)) {
                    List<SchoolStoreModel> schoolStoreModels = JSON.parseArray(searchStoreStr, SchoolStoreModel.class);
                    if (schoolStoreModels != null && schoolStoreModels.size() > 0 && schoolStoreModels.get(0)
                            != null) {
                        String schoolAddress = schoolStoreModels.get(0).storeName;
                        if (!TextUtils.isEmpty(schoolAddress)) {
                            // The first store's name and id are saved to preferences in every mode
                            // before the mode decides whether to post an event or open
                            // MainActivity; mode 1 never gets here because it does not send the
                            // request.
                            PreferenceHelper.getInstance(this).put("schoolAddress", schoolAddress)
                                    .put("schoolStoreid", schoolStoreModels.get(0).id);

                            if (selectFlag == 2) {
                                EventBus.getDefault().post(new SelectSchoolEvent(schoolAddress));
                                finish();
                            }
                            if (selectFlag == 3) {
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(Request httpCall, IOException ioe, int requestCode) {

    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard through the window of whichever view currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private void searchSchools(final String keyword) {
        // Increments on the main thread before the worker starts, so each search has its own
        // number; for example, typing a then ab gives searches 1 and 2, and if the query for a
        // finishes last, 1 != 2 and its result is dropped.
        final int seq = ++searchSeq;
        new Thread() {
            @Override
            public void run() {
                final List<SchoolModel2> schools = DbUtils.getInstance().findSchoolsByName(keyword);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or a superseded search leaves the list and the adapter
                        // keyword unchanged; otherwise the keyword is passed to the adapter and
                        // the list is replaced in full.
                        if (schools != null && seq == searchSeq) {
                            schoolAdapter.setKeyword(keyword);
                            schoolList.clear();
                            schoolList.addAll(schools);
                            schoolAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }.start();
    }
}
