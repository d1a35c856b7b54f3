/*
 * Shows the user's orders as seven tabbed pages, each an AllOrderFragment. The intent picks the
 * opening tab and the swipe-back mode. Results from screens started elsewhere come back through
 * onActivityResult, which, keyed on request and result codes, either refreshes one item in one
 * page or calls onTabSelected(0) on particular pages. onNewIntent replaces the stored intent and
 * jumps to its tab. Back actions go to MainActivity or finish, depending on counterFlag.
 */
package com.bradelix.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.android.baselibrary.utils.ActivityUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.fragment.order.AllOrderFragment;
import com.bradelix.utils.CommonUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    SmartTabLayout indicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * The tab index to open on, read from typeFlag. It defaults to 0, the first tab.
     */
    private int initialType = 0;
    private int swipeMode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_my_order);
        initialType = getIntent().getIntExtra("typeFlag", 0);
        // Unlike the lottery order screen, a missing swipeFlag defaults to 2 here. Swipe-back is
        // off only when the value is exactly 1.
        swipeMode = getIntent().getIntExtra("swipeFlag", 2);
        setSwipeBackEnable(swipeMode != 1);
        initFragments();
        // The fragment list must be filled first, and initialType must be a valid tab index from 0
        // to 6.
        CommonUtils.setupTabs(getSupportFragmentManager(), this, indicator, viewPager, getResources().getStringArray(R.array.tab_page_my_order_text), fragmentList, initialType);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentList.get(position).onTabSelected(1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragments() {
        // The first argument of each fragment is its tab index. The second is a per-tab value,
        // with -1 for the last tab. The list order must match the titles in
        // tab_page_my_order_text.
        fragmentList.add(AllOrderFragment.newInstance(0, 0));
        fragmentList.add(AllOrderFragment.newInstance(1, 1));
        fragmentList.add(AllOrderFragment.newInstance(2, 3));
        fragmentList.add(AllOrderFragment.newInstance(3, 5));
        fragmentList.add(AllOrderFragment.newInstance(4, 8));
        fragmentList.add(AllOrderFragment.newInstance(5, 11));
        fragmentList.add(AllOrderFragment.newInstance(6, -1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extras must be present: orderPosition other than -1, and a currentPager that is a
        // tab index from 0 to 6. Only then is that single item refreshed in that page.
        if (requestCode == 18
                && resultCode == 19) {
            if (data != null) {
                int orderPosition = data.getIntExtra("orderPosition", -1);
                int currentPager = data.getIntExtra("currentPager", -1);
                if (orderPosition != -1 && currentPager >= 0) {
                    fragmentList.get(currentPager).refreshAdapter(orderPosition);
                }
            }
        } else if (requestCode == 21 && resultCode == 22) {
            fragmentList.get(0).onTabSelected(0);
            fragmentList.get(5).onTabSelected(0);
        } else if (requestCode == 18 && resultCode == 22) {
            fragmentList.get(0).onTabSelected(0);
            fragmentList.get(5).onTabSelected(0);
        } else if (requestCode == 38 && resultCode == 38) {
            fragmentList.get(0).onTabSelected(0);
            fragmentList.get(5).onTabSelected(0);
            fragmentList.get(3).onTabSelected(0);
        } else if (requestCode == 40 && resultCode == 40) {
            fragmentList.get(3).onTabSelected(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent reads, such as counterFlag in
        // navigateBack, see its extras rather than the launching ones.
        setIntent(intent);
        // The tab comes from the new intent's typeFlag, with 0 when it is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("typeFlag", 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                navigateBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * 返回操作
     */
    private void navigateBack() {
        // counterFlag 2 opens MainActivity on its first page instead of finishing. A missing extra
        // defaults to 1, which closes this screen.
        if (getIntent().getIntExtra("counterFlag", 1) == 2) {
            ActivityUtils.startActivityWithIntExtra(this, MainActivity.class, "currentPager", 0);
        } else {
            finish();
        }
    }

}
