/*
 * Tabbed order list: five AllOrderFragment instances sit in a ViewPager driven by a
 * SmartTabLayout, and the start tab comes from the typeFlag extra. Selecting a tab refreshes that
 * fragment. Results from child screens refresh either a single item or tabs 0 and 4, and a
 * MyOrderEvent on the event bus refreshes tab 4. Back navigation depends on counterFlag: 2 opens
 * MainActivity on page 0, and anything else just finishes. A new intent delivered to a running
 * instance moves the pager to its typeFlag.
 */
package com.bradelix.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.smarttablayout.SmartTabLayout;
import com.android.baselibrary.utils.AndroidUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.MainActivity;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.fragment.myorder.AllOrderFragment;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.MyOrderEvent;
import com.bradelix.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的订单页面 <br>
 */
public class MyOrderActivity extends BaseActivity {
    public final String TAG = "MainFragment";
    @Bind(R.id.indicator)
    SmartTabLayout indicator;
    @Bind(R.id.pager)
    ViewPager pager;
    private List<BaseFragment> fragmentList;
    /**
     * Starting tab index taken from the typeFlag extra (default 0) and handed to the tab setup.
     */
    private int currentItem;
    /**
     * counterFlag 2 makes Back open MainActivity; the default is 1.
     */
    private int counterFlag;
    private int swipeFlag;

    public MyOrderActivity() {
        this.fragmentList = new ArrayList<>();
        this.currentItem = 0;
        this.counterFlag = 0;
        this.swipeFlag = 0;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        currentItem = intent.getIntExtra("typeFlag", 0);
        counterFlag = intent.getIntExtra("counterFlag", 1);
        // swipeFlag 1 disables swipe-back, and any other value, including the default 2, enables
        // it.
        swipeFlag = intent.getIntExtra("swipeFlag", 2);
        if (swipeFlag == 1) {
            setSwipeBackEnable(false);
        } else {
            setSwipeBackEnable(true);
        }
        setContentView(R.layout.activity_my_integral);
    }

    @Override public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_my_order);
        findViewById(R.id.iv_operate).setVisibility(View.GONE);

        // The list must be filled before the tab layout is set up, because the same list is passed
        // to it and later indexed by tab position.
        initFragmentList();

        AppUtils.initSmartTabLayout(getSupportFragmentManager(), this, indicator, pager,
                getResources().getStringArray(R.array.tab_page_my_order_text), fragmentList, currentItem);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Passes refresh argument 1 here, while activity results and events pass 0; the
                // fragment decides what each value means.
                fragmentList.get(position).onFragmentRefresh(1);
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initFragmentList() {
        // Both arguments equal the list index, so tab i holds the fragment built with (i, i).
        fragmentList.add(AllOrderFragment.newInstance(0, 0));
        fragmentList.add(AllOrderFragment.newInstance(1, 1));
        fragmentList.add(AllOrderFragment.newInstance(2, 2));
        fragmentList.add(AllOrderFragment.newInstance(3, 3));
        fragmentList.add(AllOrderFragment.newInstance(4, 4));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 18/19: a child screen reports an order position and the tab it came from, and only
        // that item is refreshed; if either extra is missing (-1) nothing happens.
        if (requestCode == 18 && resultCode == 19) {
            if (data != null) {
                int position = data.getIntExtra("orderPosition", -1);
                int currentPager = data.getIntExtra("currentPager", -1);
                if (position != -1 && currentPager != -1) {
                    // currentPager indexes fragmentList directly, so it must be a tab index from 0
                    // to 4.
                    fragmentList.get(currentPager).refreshAdapter(position);
                }
            }
        } else if (requestCode == 21 && resultCode == 22) {
            fragmentList.get(0).onFragmentRefresh(0);
            fragmentList.get(4).onFragmentRefresh(0);
        } else if (requestCode == 18 && resultCode == 22) {
            fragmentList.get(0).onFragmentRefresh(0);
            fragmentList.get(4).onFragmentRefresh(0);
        }
    }

    @OnClick(R.id.iv_operate)
    public void onClickEvent() {
        startActivity(new Intent(this, MyOrderRecoverActivity.class));//跳到订单回收站页面
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            // Same counterFlag rule as the hardware Back key in onKeyDown.
            if (counterFlag == 2) {
                AndroidUtils.startActivity(this, MainActivity.class, "currentPager", 0);
            } else {
                finish();
            }
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (counterFlag == 2) {
                AndroidUtils.startActivity(this, MainActivity.class, "currentPager", 0);
            } else {
                finish();
            }
        }
        // Returns false even after handling Back, so the key is reported as not consumed.
        return false;
    }

    @Override
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof MyOrderEvent) {
            // Only tab 4 is refreshed for this event.
            fragmentList.get(4).onFragmentRefresh(0);
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so getIntent returns the new extras; without it the old
        // typeFlag would be read.
        setIntent(intent);
        pager.setCurrentItem(getIntent().getIntExtra("typeFlag", 0));
    }
}
