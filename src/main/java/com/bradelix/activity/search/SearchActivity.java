/*
 * Runs a product search screen. On start it lists stored search history and fetches a grid of
 * products. When the user submits a keyword, taps a history entry, the special-offer tab or a sort
 * option, it posts a paged search and fills a pull-to-refresh list. Both requests go through
 * OKHttpUtils.postAsync with this activity as the ResultCallBack, and onSuccess tells the replies
 * apart by the flag passed with each call: 2 for the grid, 7 for the search. sendSearchRequest
 * stores the page, display mode and sort id in fields, so pulling up repeats the same query for
 * the next page. Because results are appended to listDatas, every new query clears that list
 * first.
 */
package com.bradelix.activity.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.pulltorefresh.PullToRefreshBase;
import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.CommonAdapter;
import com.bradelix.adapter.CommonViewHolder;
import com.bradelix.adapter.SearchAllBuyAdapter;
import com.bradelix.adapter.SearchHistoryAdapter;
import com.bradelix.adapter.SearchProductAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.SearchHistory;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.SearchProductModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Serves as its own network callback, pull listener and item-click listener. onItemClick handles
 * both the history list and the sort popup's list and tells them apart by the parent view's id.
 */
public class SearchActivity extends BaseActivity implements ResultCallBack,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    @Bind(R.id.lv_history_product)
    ListView lvHistoryProduct;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshListView;
    @Bind(R.id.gv_student_product)
    GridView gvStudentProduct;
    @Bind(R.id.tv_com_sort)
    TextView tvComSort;
    @Bind(R.id.llay_history_view)
    LinearLayout llayHistoryView;
    @Bind(R.id.rl_history_view)
    RelativeLayout rlHistoryView;
    @Bind(R.id.tv_cancel_search)
    TextView tvSearch;
    @Bind(R.id.llay_sort_view)
    LinearLayout llaySortView;
    @Bind(R.id.llay_data_content_view)
    LinearLayout llayDataContentView;
    @Bind(R.id.tv_cux_product)
    TextView tvCuxProduct;
    @Bind(R.id.llay_listview_content_view)
    LinearLayout llayListviewContentView;
    @Bind(R.id.iv_sort_arrow)
    ImageView ivSortArrow;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.et_search)
    EditText etSearch;

    /**
     * Loaded from DbUtils in initView; a click position in lvHistoryProduct indexes straight into
     * this list.
     */
    private List<SearchHistory> historyList = new ArrayList<>();
    /**
     * Holds the results of every page loaded so far for the current query and backs
     * SearchProductAdapter, which is notified after each append in onSuccess.
     */
    private List<SearchProductModel.SearchProInfo> listDatas = new ArrayList<>();
    private SearchProductAdapter adapter;
    private View emptyView;
    private SortPopWindow sortDialog;
    private SortAdapter sortAdapter;
    /** 页数 **/
    private int pageIndex = 1;
    /** 总共页数 **/
    private int pageCount = 1;
    /** 热销，价格，销量排列id **/
    private String orderbyId = "0";
    /** 当前显示方式 **/
    private String searchSort = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
    }

    @Override
    public void initView() {
        ivSortArrow.setBackgroundResource(R.drawable.icon_search_arrow_down);
        // The sort adapter is built before the popup because the popup keeps it; the popup
        // forwards row clicks to this activity's onItemClick.
        sortAdapter = new SortAdapter(this, getSortList(), R.layout.item_search_sort_list_view);
        sortDialog = new SortPopWindow(SearchActivity.this, sortAdapter, ivSortArrow, this);

        etSearch.setOnEditorActionListener(new SearchOnEditorActionListener());// 添加键盘监听
        // The history block is shown first, but the request at the end of this method switches to
        // the loading view until the flag-2 reply brings the history block back.
        showHistoryView();
        initListView();
        historyList = DbUtils.getInstance().getSearchHistories();
        // The history header block stays hidden when the database returns no entries.
        rlHistoryView.setVisibility(historyList.size() == 0 ? View.GONE : View.VISIBLE);
        lvHistoryProduct.setAdapter(new SearchHistoryAdapter(this, historyList, R.layout.item_search_history_list_view));
        lvHistoryProduct.setOnItemClickListener(this);
        // A retry from the loading view always reissues the initial grid request, whatever was
        // being loaded when it failed.
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                sendRequset();
            }
        });
        sendRequset();
    }

    private void initListView() {
        // Inflated with no parent; the pull list shows it in place of rows whenever the adapter is
        // empty, for example for a search with no hits.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_search_product_empty_view, null);
        // The proxy arguments (false, true) select only the end loading layout, so these labels
        // apply to the pull-up gesture used for loading more pages.
        pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
                getResources().getString(R.string.pull_to_refresh_pull_label_up));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getResources().getString(R.string.pull_to_refresh_refreshing_label));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getResources().getString(R.string.pull_to_refresh_release_label));
        adapter = new SearchProductAdapter(this, listDatas, R.layout.item_search_product_list_view);
        ListView listView = pullRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        pullRefreshListView.setEmptyView(emptyView);
        pullRefreshListView.setOnRefreshListener(this);
    }

    private void sendRequset() {
        showLoadingView(false);
        // Requests page 1 with the grid parameters; flag 2 routes the reply to the grid branch of
        // onSuccess.
        OKHttpUtils.postAsync(this, "https://api.shop.example/a/app/searchStoreProducts",
                new RequestParams(this).getSearchPorductParams(1), this, 2);
    }

    /**
     * 
     * @param keyWord - 关键字
     * @param searchSort - 显示方式
     * @param orderBy - 排列方式
     * @param pageIndex - 当前页数
     * @param isDownRefresh - 是否下拉刷新
     */
    private void sendSearchRequest(String keyWord, String searchSort, String orderBy, int pageIndex,
            boolean isDownRefresh) {
        // The fields are written before the request is sent, so onRefresh reuses this query's mode
        // and sort even if the reply never arrives.
        this.pageIndex = pageIndex;
        this.orderbyId = orderBy;
        this.searchSort = searchSort;
        // Every shown caller passes false, so each search request, page loads included, swaps the
        // list for the loading view until onSuccess shows the list again.
        showSortLoadingView(isDownRefresh);
        // Flag 7 routes the reply to the search branch of onSuccess.
        OKHttpUtils.postAsync(this, "https://api.shop.example/a/app/searchStoreProducts",
                new RequestParams(this).getSearchPorductParams(keyWord, pageIndex, searchSort, orderBy), this,
                7);
    }

    @OnClick({ R.id.tv_cux_product, R.id.llay_com_sort, R.id.iv_history_delete, R.id.tv_cancel_search })
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.tv_cux_product:// 特惠
            // Highlights the special-offer tab, clears the sort popup's checked row, and searches
            // page 1 with display mode "1" and order "0".
            tvCuxProduct.setTextColor(getResources().getColor(R.color.text_red_color));
            tvComSort.setTextColor(getResources().getColor(R.color.text_black_color));
            sortDialog.setTextColor();
            listDatas.clear();
            sendSearchRequest(etSearch.getText().toString().trim(), "1", "0", 1, false);
            break;
        case R.id.llay_com_sort:// 综合
            // The arrow points up while the popup is open; SortPopWindow.dismiss turns it back
            // down.
            ivSortArrow.setBackgroundResource(R.drawable.icon_search_arrow_up);
            sortDialog.showAsDropDown(llaySortView);
            break;
        case R.id.iv_history_delete:// 删除历史
            // Declared final so the button listeners can dismiss the same dialog.
            final MaterialDialog mMaterialDialog = new MaterialDialog(this);
            mMaterialDialog.setMessage(getResources().getString(R.string.prompt_sure_delete_history))
                    .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            // Clears the stored history and hides the block; historyList and its
                            // adapter are left as they are.
                            DbUtils.getInstance().clearSearchHistory();
                            rlHistoryView.setVisibility(View.GONE);
                        }
                    }).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
            mMaterialDialog.show();
            break;
        case R.id.tv_cancel_search:
            finish();
            break;
        }
    }

    private void hideKeySoft() {
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the currently focused view to close the keyboard.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private class SearchOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Any other editor action returns false, so the editor keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String str = v.getText().toString().trim();
                // Blank or whitespace-only input only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.getInstance().makeText(SearchActivity.this, R.string.search_product);
                } else {
                    hideKeySoft();
                    etSearch.setSelection(str.length());
                    // Removing the list from itself empties it, which is needed because onSuccess
                    // appends rather than replaces.
                    listDatas.removeAll(listDatas);
                    // A typed search resets both the display mode and the order to "0".
                    sendSearchRequest(v.getText().toString().trim(), "0", "0", 1, false);
                    handled = true;
                }
            }
            return handled;
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // On the last page no request is made. For example, with pageCount 3 and pageIndex 1, a
        // pull asks for page 2, then page 3, and the next pull stops here.
        if (pageCount == pageIndex) {
            AppUtils.onRefreshListView(this, pullRefreshListView);
        } else {
            pageIndex++;
            // Keeps the last requested sort id and display mode.
            sendSearchRequest(etSearch.getText().toString().trim(), searchSort, orderbyId, pageIndex, false);
        }
    }

    /**
     * result 返回内容
     * flag 返回标识码
     */
    @Override
    public void onSuccess(String result, int flag) {
        // The flag is the last argument given to OKHttpUtils.postAsync; unknown flags are ignored.
        switch (flag) {
        case 2:// 畅销
            // Hides the sort bar, loading view and search list, and shows the history block with
            // the grid below it.
            llaySortView.setVisibility(View.GONE);
            llayDataContentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            llayListviewContentView.setVisibility(View.GONE);
            llayHistoryView.setVisibility(View.VISIBLE);
            SearchProductModel allBuyItem = JSON.parseObject(result, SearchProductModel.class);
            // When parsing yields null, the grid keeps whatever adapter it had.
            if (allBuyItem != null) {
                gvStudentProduct.setAdapter(new SearchAllBuyAdapter(this, allBuyItem.result,
                        R.layout.item_gridview_home_today_price));
            }
            break;
        case 7:// 搜索
            showSearchListView();
            SearchProductModel productItem = JSON.parseObject(result, SearchProductModel.class);
            if (productItem != null) {
                // 填充数据
                pageCount = AppUtils.str2Integer(productItem.lastpage, 0);
                // Results are appended, so page 2 rows follow page 1 rows in the same adapter.
                listDatas.addAll(productItem.result);
                adapter.notifyDataSetChanged();
                // 处理上拉刷新更多的模式
                AppUtils.setPullToRefreshListViewMode(this, pullRefreshListView, productItem.result.size(), pageCount);
                // 保存搜索内容
                if (listDatas.size() > 0) {
                    DbUtils.getInstance().saveSearchHistory(
                            new SearchHistory(etSearch.getText().toString().trim(), DateUtils.formatDate2Str()));
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // Only an exception or flag -2 switches to the no-network view; other failures leave the
        // layout unchanged.
        if (e != null || flag == -2) {
            loadingView.showNoNetwrokView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A history tap copies the keyword into the search box, puts the caret at its end, clears
        // old results, and searches page 1 with mode and order "0".
        if (parent.getId() == R.id.lv_history_product) {// 点击历史
            hideKeySoft();
            etSearch.setText(historyList.get(position).getKeyWord());
            etSearch.setSelection(historyList.get(position).getKeyWord().length());
            listDatas.clear();
            sendSearchRequest(historyList.get(position).getKeyWord(), "0", "0", 1, false);
        }
        // A sort pick closes the popup, highlights the sort tab over the special-offer tab, and
        // checks and shows the picked title before searching.
        if (parent.getId() == R.id.lv_spinner_listview) {// 综合排序筛选
            sortDialog.dismiss();
            tvComSort.setTextColor(getResources().getColor(R.color.text_red_color));
            tvCuxProduct.setTextColor(getResources().getColor(R.color.text_black_color));
            ivSortArrow.setBackgroundResource(R.drawable.icon_search_arrow_down);
            sortAdapter.setCheckItem(position);
            tvComSort.setText(sortAdapter.getItem(position).getTitle());

            listDatas.clear();
            // The picked row's id becomes the order value; sendSearchRequest stores it again.
            orderbyId = sortAdapter.getItem(position).getId();
            // The display mode is reset to "0", so picking a sort leaves special-offer mode.
            sendSearchRequest(etSearch.getText().toString().trim(), "0", sortAdapter.getItem(position).getId(), 1,
                    false);
        }
    }

    /**
     * 展开历史的布局
     */
    private void showHistoryView() {
        // Leaves the loading view and list container as they are; the later request calls decide
        // those.
        llaySortView.setVisibility(View.GONE);
        llayDataContentView.setVisibility(View.GONE);
        llayHistoryView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示正在加载提示图
     * 
     * @param isDown - 是否为下拉刷新
     */
    private void showLoadingView(boolean isDown) {
        // When isDown is true, the layout is left untouched so the pull gesture's own indicator
        // stays visible.
        if (!isDown) {
            llaySortView.setVisibility(View.GONE);
            llayDataContentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            llayListviewContentView.setVisibility(View.GONE);
            llayHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示选择排序的加载提示图
     * 
     * @param isDown - 是否为下拉刷新
     */
    private void showSortLoadingView(boolean isDown) {
        if (!isDown) {
            // Unlike showLoadingView, this keeps the sort bar visible so the tabs remain usable
            // while a search loads.
            llaySortView.setVisibility(View.VISIBLE);
            llayDataContentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            llayListviewContentView.setVisibility(View.GONE);
            llayHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示搜索商品列表的布局
     */
    private void showSearchListView() {
        // Called before parsing, so even an unparsable reply shows the list area, which then
        // displays the empty view.
        llaySortView.setVisibility(View.VISIBLE);
        llayDataContentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        llayListviewContentView.setVisibility(View.VISIBLE);
        llayHistoryView.setVisibility(View.GONE);
    }

    /**
     * 综合排序字段
     */
    private List<AdapterModel> getSortList() {
        List<AdapterModel> list = new ArrayList<AdapterModel>();
        String[] sortFlags = getResources().getStringArray(R.array.search_product_sequence_flag);
        String[] sortDescs = getResources().getStringArray(R.array.search_product_sequence_desc);
        // The loop is bounded by the descriptions array; each flag is paired with the description
        // at the same index, so the flags array needs at least as many entries.
        for (int i = 0; i < sortDescs.length; i++) {
            AdapterModel item = new AdapterModel(sortFlags[i], sortDescs[i]);
            list.add(item);
        }
        return list;
    }

    /**
     * Lists the sort options and highlights one picked row in red. Its listDatas field holds these
     * options and hides the activity's product list of the same name.
     */
    private class SortAdapter extends CommonAdapter<AdapterModel> {
        private Context context;
        private List<AdapterModel> listDatas;
        /**
         * -1 means no row is highlighted, which is the starting state and the state after the
         * special-offer tab is chosen.
         */
        private int checkItemPosition = -1;

        public SortAdapter(Context context, List<AdapterModel> listDatas, int layoutId) {
            super(context, listDatas, layoutId);
            this.context = context;
            this.listDatas = listDatas;
        }

        public void setCheckItem(int position) {
            checkItemPosition = position;
            // Forces every visible row to rebind so the highlight moves at once.
            notifyDataSetChanged();
        }

        @Override
        protected void fillData(CommonViewHolder holder, int position) {
            TextView tvText = holder.getView(R.id.tv_text);
            tvText.setText(listDatas.get(position).getTitle());
            fillValue(position, tvText, listDatas.get(position).getTitle());
        }

        private void fillValue(int position, TextView mText, String text) {
            mText.setText(text);
            // Each branch sets a colour, so a row never keeps the red of an earlier binding.
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    mText.setTextColor(context.getResources().getColor(R.color.text_red_color));
                } else {
                    mText.setTextColor(context.getResources().getColor(R.color.text_black_color));
                }
            } else {
                mText.setTextColor(context.getResources().getColor(R.color.text_black_color));
            }
        }
    }

    /**
     * A full-screen, focusable popup holding the sort option list, dimmed by a translucent
     * background; its rows report clicks to the listener passed in.
     */
    private class SortPopWindow extends PopupWindow {
        private SortAdapter adapter;
        private ImageView ivSortArrow;

        public SortPopWindow(Context context, SortAdapter adapter, ImageView ivSortArrow,
                AdapterView.OnItemClickListener onItemListener) {
            this.adapter = adapter;
            this.ivSortArrow = ivSortArrow;
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.layout_search_complex_sort_view, null);
            ListView listView = (ListView) view.findViewById(R.id.lv_spinner_listview);
            listView.setAdapter(adapter);

            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出层的宽度和高度
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);// 设置弹出层可以获取焦点
            ColorDrawable dw = new ColorDrawable(0xb0000000);// 透明度
            this.setBackgroundDrawable(dw);
            listView.setOnItemClickListener(onItemListener);

            // Touches that reach the root view rather than a list row close the popup on
            // finger-up; returning true consumes every such touch.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touchedView, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();
            ivSortArrow.setBackgroundResource(R.drawable.icon_search_arrow_down);
        }

        public void setTextColor() {
            // Clears the highlighted row by resetting the adapter's check to -1.
            adapter.setCheckItem(-1);
        }
    }
}
