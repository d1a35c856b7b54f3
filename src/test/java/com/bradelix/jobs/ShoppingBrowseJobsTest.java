package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.job.JobAddActivity;
import com.bradelix.activity.job.JobAddSuccessActivity;
import com.bradelix.activity.job.JobDetailActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.SearchActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.activity.product.ProductDetailActivity;
import com.bradelix.activity.product.ProductListActivity;
import com.bradelix.activity.product_details.ProductInfoActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.SearchHistory;
import com.bradelix.fragment.main.JobFragment;
import com.bradelix.fragment.main.LanhuoVerticalFragment;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Home feed, part-time jobs, goods, search and product detail, entered from the main screen's tabs
 * against the backend stand-in, with the area 海淀区 (store 101) chosen as SelectAreaActivity stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingBrowseJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.chooseArea();
    }

    @After
    public void tearDown() {
        // lets ButterKnife take clicks again (it re-enables them from a posted task)
        idle();
        server.shutdown();
    }

    // ---- home feed ----

    @Test
    public void homeFeedShowsTheAdvanceEntryAndOpensTheNoticePageAndTheJob() throws Exception {
        MainActivity main = home();
        assertTrue(shows(main, "预支工资"));
        RecyclerView feed = list(main.findViewById(R.id.refresh_recycler_view));

        Intent page = tapRow(feed, "公告", main);
        assertOpens(WebViewActivity.class, page);
        assertEquals(5, page.getIntExtra("typeFlag", 0));
        assertEquals("校园服务说明", page.getStringExtra("putTitle"));
        assertEquals("http://api.shop.example/a/page/notice.html", page.getStringExtra("result"));

        Intent job = tapRow(feed, "兼职", main);
        assertOpens(JobDetailActivity.class, job);
        assertEquals("j1", job.getStringExtra("resultId"));
    }

    // ---- part-time jobs, filtered ----

    @Test
    public void jobListFilteredByTypeOpensTheChosenJobsDetail() throws Exception {
        MainActivity main = home();
        Screens.tapTab(main, 1);
        Screens.settle(main);
        View jobs = fragment(main, JobFragment.class).getView();
        assertTrue(shows(main, "图书馆整理员"));
        assertTrue(shows(main, "初中数学家教"));

        Screens.clickText(jobs, app.getString(R.string.text_job_drop_menu_title_job_type));
        idle();
        tapItem(find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class), "家教");
        Screens.settle(main);
        assertFalse(shows(main, "图书馆整理员"));

        Intent next = tapRow(list(jobs.findViewById(R.id.refresh_listview)), "初中数学家教", main);
        assertOpens(JobDetailActivity.class, next);
        JobDetailActivity detail = Screens.open(JobDetailActivity.class, next);
        Screens.settle(detail);
        assertTrue(shows(detail, "初中数学家教"));
        assertTrue(shows(detail, "家教"));
        assertTrue(shows(detail, "月结"));
        assertTrue(shows(detail, "初中数学家教，要求认真负责。"));
    }

    // ---- apply for a part-time job ----

    @Test
    public void applyingWithAPrefilledFormOpensTheSuccessScreen() throws Exception {
        JobAddActivity form = jobForm();
        assertTrue(shows(form, "演示用户"));
        assertTrue(shows(form, "13800000000"));

        Screens.type(form, R.id.et_add_qq, "10001");
        Screens.tap(form.findViewById(R.id.rb_1_morning));
        Screens.tap(form.findViewById(R.id.btn_submit_info));

        assertOpens(JobAddSuccessActivity.class, Screens.settle(form));
        JSONObject application = applications().getJSONObject(0);
        assertEquals("j1", application.getString("ly4ZjxxId"));
        assertEquals("演示用户", application.getString("name"));
        assertEquals("10001", application.getString("qq"));
        assertEquals("1000000000", application.getString("tag"));
    }

    @Test
    public void everyDayWithOneTimeUntickedSendsTheTimesLeft() throws Exception {
        JobAddActivity form = jobForm();
        Screens.type(form, R.id.et_add_qq, "10001");
        Screens.tap(form.findViewById(R.id.cb_every_day));
        Screens.tap(form.findViewById(R.id.rb_1_morning));
        Screens.tap(form.findViewById(R.id.btn_submit_info));

        assertOpens(JobAddSuccessActivity.class, Screens.settle(form));
        String period = applications().getJSONObject(0).getString("workPeriod");
        assertFalse(period, period.equals(((TextView) form.findViewById(R.id.cb_every_day)).getText().toString()));
        assertTrue(period, period.contains("周二"));
    }

    @Test
    public void applyingWithoutAWorkingTimeIsRefusedOnTheForm() throws Exception {
        JobAddActivity form = jobForm();
        Screens.type(form, R.id.et_add_qq, "10001");

        Screens.tap(form.findViewById(R.id.btn_submit_info));

        assertNull(Screens.settle(form));
        assertEquals(app.getString(R.string.text_job_add_select_work_time), ShadowToast.getTextOfLatestToast());
        assertTrue(applications().isEmpty());
    }

    @Test
    public void applyingForAJobTakenOfflineStaysOnTheForm() throws Exception {
        JobAddActivity form = jobForm();
        server.store.data.getJSONArray("jobs").remove(0);
        Screens.type(form, R.id.et_add_qq, "10001");
        Screens.tap(form.findViewById(R.id.rb_1_morning));

        Screens.tap(form.findViewById(R.id.btn_submit_info));

        assertNull(Screens.settle(form));
        assertEquals("该兼职已下线", ShadowToast.getTextOfLatestToast());
        assertTrue(applications().isEmpty());
    }

    // ---- goods by category ----

    @Test
    public void goodsByCategoryOpenTheProductListAndAProduct() throws Exception {
        MainActivity main = home();
        Screens.tapTab(main, 2);
        Screens.settle(main);
        View goods = fragment(main, LanhuoVerticalFragment.class).getView();
        assertTrue(shows(main, "手机"));
        assertTrue(shows(main, "耳机"));

        tapItem((ListView) goods.findViewById(R.id.lv_tag), "零食");
        Screens.settle(main);
        assertFalse(shows(main, "耳机"));
        Intent category = tapRow(list(goods.findViewById(R.id.refresh_listview)), "饼干", main);
        assertOpens(ProductListActivity.class, category);

        ProductListActivity products = Screens.open(ProductListActivity.class, category);
        Screens.settle(products);
        assertTrue(shows(products, "饼干"));
        Intent product = tapRow(list(products.findViewById(R.id.refresh_listview)), "黄油曲奇饼干 200g", products);
        assertOpens(ProductDetailActivity.class, product);
        assertEquals("p3", product.getStringExtra("productId"));
        assertEquals("k7", product.getStringExtra("productSkId"));
    }

    // ---- search with history and hot tags ----

    @Test
    public void searchingKeepsTheKeywordAndAHistoryTapSearchesAgain() throws Exception {
        MainActivity main = goods();
        SearchActivity search = search(main);
        EditText keyword = Screens.field(search, R.id.et_search);
        keyword.setText("手机");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(search);

        assertTrue(Screens.texts(search).contains("青柠手机 X1"));
        assertEquals("手机", DbUtils.getInstance().getSearchHistories().get(0).getKeyWord());

        SearchActivity again = search(main);
        tapItem((ListView) again.findViewById(R.id.lv_history_product), "手机");
        Screens.settle(again);
        assertEquals("手机", Screens.field(again, R.id.et_search).getText().toString());
        assertTrue(Screens.texts(again).contains("青柠手机 X1"));
    }

    @Test
    public void clearingTheHistoryAfterConfirmingEmptiesIt() throws Exception {
        DbUtils.getInstance().saveSearchHistory(new SearchHistory("手机", "2026-12-01 10:00:00"));
        SearchActivity search = search(goods());
        assertTrue(shows(search, "手机"));

        Screens.tap(search.findViewById(R.id.iv_history_del));
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.btn_sure));
        idle();

        assertFalse(shows(search, "手机"));
        assertTrue(DbUtils.getInstance().getSearchHistories().isEmpty());
    }

    @Test
    public void hotTagWithoutMatchesIsNotKeptInTheHistory() throws Exception {
        SearchActivity search = search(goods());
        Screens.tap(search.findViewById(R.id.tv_change_search));
        Screens.settle(search);

        Screens.clickText(search.findViewById(R.id.tag_group), "华为荣耀7");
        Screens.settle(search);

        assertEquals("华为荣耀7", Screens.field(search, R.id.et_search).getText().toString());
        assertEquals(0, list(search.findViewById(R.id.refresh_listview)).getAdapter().getItemCount());
        assertTrue(DbUtils.getInstance().getSearchHistories().isEmpty());
    }

    // ---- product detail, SKU, promotions ----

    @Test
    public void pickingAnotherSkuShowsItsPriceAndItsPromotions() throws Exception {
        ProductDetailActivity detail = productFromHome();
        assertTrue(shows(detail, "青柠手机 X1 黑色/64G"));
        assertTrue(shows(detail, "¥1299.00"));
        // the banner has one page, and one dot, for each of the product's two pictures
        assertEquals(2, ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.convenientbanner)).getChildAt(1)).getChildCount());

        Screens.tap(detail.findViewById(R.id.rl_select_product));
        Dialog sku = ShadowDialog.getLatestDialog();
        Screens.clickText(sku.getWindow().getDecorView(), "128G");
        Screens.settle(detail);
        Screens.tap(sku.findViewById(R.id.btn_sure));

        assertFalse(sku.isShowing());
        assertTrue(shows(detail, "¥1599.00"));
        assertTrue(Screens.texts(detail).contains("128G"));
        assertTrue(detail.findViewById(R.id.btn_now_pay).isEnabled());

        Screens.tap(detail.findViewById(R.id.rl_cuxiao));
        String promotions = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(promotions.contains("支持分期付款"));
        assertTrue(promotions.contains("可使用积分抵扣"));
        assertTrue(promotions.contains("可使用优惠券"));
        assertFalse(promotions.contains("本商品包邮"));
    }

    @Test
    public void aProductWithoutItsSpecificationsShowsTheEmptyPage() throws Exception {
        server.store.data.getJSONArray("products").getJSONObject(0).remove("attrs");
        ProductDetailActivity detail = productFromHome();

        assertTrue(shows(detail, "暂无数据"));
        assertFalse(shows(detail, "加载中…"));
    }

    @Test
    public void aSkuOutOfStockCannotBeBought() throws Exception {
        ProductDetailActivity detail = productFromHome();

        Screens.tap(detail.findViewById(R.id.rl_select_product));
        Dialog sku = ShadowDialog.getLatestDialog();
        Screens.clickText(sku.getWindow().getDecorView(), "白色");
        Screens.settle(detail);

        idle();
        assertTrue(Screens.texts(sku.getWindow().getDecorView()).contains("无货"));
        assertFalse(detail.findViewById(R.id.btn_now_pay).isEnabled());
    }

    @Test
    public void olderProductPageShowsTheLoadedProductAndItsSale() throws Exception {
        // as HomeTodayPriceListAdapter puts them (the special-events screen, which nothing built starts)
        ProductInfoActivity info = Screens.open(ProductInfoActivity.class,
                new Intent().putExtra("productId", "p3").putExtra("productAttId", "k7"));
        Screens.settle(info);

        assertEquals("黄油曲奇饼干", text(info, R.id.tv_product_name));
        assertEquals("200g", text(info, R.id.tv_product_select));
        assertEquals("¥12.50", text(info, R.id.tv_buy_price));
        assertEquals("今日特价", text(info, R.id.tv_promotions_desc_title));
        assertEquals("5.0", text(info, R.id.tv_appraise_percent));
    }

    // ---- helpers ----

    private JSONArray applications() {
        return server.store.data.getJSONArray("jobApplications");
    }

    /** The main screen on its home tab, loaded. */
    private static MainActivity home() throws InterruptedException {
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        Screens.settle(main);
        return main;
    }

    /** The main screen on its goods tab, loaded. */
    private static MainActivity goods() throws InterruptedException {
        MainActivity main = home();
        Screens.tapTab(main, 2);
        Screens.settle(main);
        return main;
    }

    /** The search screen, opened with the goods tab's search icon. */
    private static SearchActivity search(MainActivity main) throws InterruptedException {
        Screens.tap(fragment(main, LanhuoVerticalFragment.class).getView().findViewById(R.id.iv_search));
        Intent next = Screens.settle(main);
        assertOpens(SearchActivity.class, next);
        SearchActivity search = Screens.open(SearchActivity.class, next);
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.et_search));
        return search;
    }

    /** The product page of the home feed's product row (p1, SKU k1), loaded. */
    private static ProductDetailActivity productFromHome() throws InterruptedException {
        MainActivity main = home();
        Intent next = tapRow(list(main.findViewById(R.id.refresh_recycler_view)), "开学季数码分期", main);
        assertOpens(ProductDetailActivity.class, next);
        ProductDetailActivity detail = Screens.open(ProductDetailActivity.class, next);
        Screens.settle(detail);
        return detail;
    }

    /** The demo member logged in, the home feed's job (j1) opened and its apply form opened with 立即报名, loaded. */
    private JobAddActivity jobForm() throws InterruptedException {
        Screens.logIn(server, "13800000000");
        MainActivity main = home();
        JobDetailActivity detail = Screens.open(JobDetailActivity.class,
                tapRow(list(main.findViewById(R.id.refresh_recycler_view)), "兼职", main));
        Screens.settle(detail);
        Screens.tap(detail.findViewById(R.id.btn_job_apply));
        Intent next = Screens.settle(detail);
        assertOpens(JobAddActivity.class, next);
        assertEquals("j1", next.getStringExtra("resultId"));
        JobAddActivity form = Screens.open(JobAddActivity.class, next);
        Screens.settle(form);
        return form;
    }

    /** Whether the screen shows a view reading exactly that text. */
    private static boolean shows(Activity screen, String text) {
        return Screens.texts(screen).contains("   " + text + "\n");
    }

    /** Runs the main looper for a few frames, so lists lay out what changed. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertOpens(Class<? extends Activity> type, Intent next) {
        assertNotNull("nothing was opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    private static RecyclerView list(View refreshView) {
        return ((SwipeRefreshRecyclerView) refreshView).getScrollView();
    }

    private static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }


    /** Scrolls the list to the first tappable row showing that text, taps it and returns the screen it starts. */
    private static Intent tapRow(RecyclerView rows, String text, Activity screen) throws InterruptedException {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.hasOnClickListeners() && Screens.texts(row.itemView).contains(text)) {
                Screens.tap(row.itemView);
                return Screens.settle(screen);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the shown list item showing that text, as the list hands a person's tap on. */
    private static void tapItem(ListView items, String text) {
        idle();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (Screens.texts(item).contains(text)) {
                Screens.tapRow(items, items.getPositionForView(item));
                return;
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
