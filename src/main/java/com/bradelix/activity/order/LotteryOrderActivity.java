/*
 * Shows the user's lottery orders as three tabbed pages, built from LotteryOrderFragment with
 * index 0, 1 and 2. initView fills the fragment list and then passes it, with tab titles from a
 * string array, to CommonUtils.setupTabs, which opens on the first tab. A page-change listener
 * then calls onTabSelected(1) on the fragment for the tab the user picks. The back icon and the
 * system back key both go through navigateBack, which can send the user to MainActivity instead of
 * closing.
 */
package com.bradelix.activity.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.android.baselibrary.utils.ActivityUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.fragment.order.LotteryOrderFragment;
import com.bradelix.utils.CommonUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LotteryOrderActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    SmartTabLayout indicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_lottery_order);
        // Swipe-back is on when swipeFlag is missing (it defaults to 1) or equals 1, and off for
        // any other value.
        setSwipeBackEnable(getIntent().getIntExtra("swipeFlag", 1) == 1);
        // The list must be filled before setupTabs runs. The listener's position indexes this same
        // list, so the order of the fragments must match the order of the tab titles.
        initFragments();
        CommonUtils.setupTabs(getSupportFragmentManager(), this, indicator, viewPager, getResources().getStringArray(R.array.lottery_list_state_desc), fragmentList, 0);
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
        fragmentList.add(LotteryOrderFragment.newInstance(0));
        fragmentList.add(LotteryOrderFragment.newInstance(1));
        fragmentList.add(LotteryOrderFragment.newInstance(2));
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
        // counterFlag 2 opens MainActivity with currentPager 0 instead of finishing. A missing
        // extra defaults to 1, which just finishes this activity.
        if (getIntent().getIntExtra("counterFlag", 1) == 2) {
            ActivityUtils.startActivityWithIntExtra(this, MainActivity.class, "currentPager", 0);
        } else {
            finish();
        }
    }

}
