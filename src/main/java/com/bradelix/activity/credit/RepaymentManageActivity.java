/*
 * Shows the user's repayments in two tabs, each backed by a RepaymentManageFragment, and opens the
 * tab named by the intent.
 */
package com.bradelix.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.fragment.credit.RepaymentManageFragment;
import com.bradelix.utils.CommonUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的还款 列表
 */
public class RepaymentManageActivity extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    SmartTabLayout tabLayout;

    private List<BaseFragment> fragments = new ArrayList<>();
    private int currentPager = 0;
    private String creditPaymentFlag = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_manage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_repayment_manage);
        Intent intent = getIntent();
        // Index of the tab to open first; it is 0 when the caller sets none, and it has to index
        // the two-entry fragment list, so 0 or 1.
        currentPager = intent.getIntExtra("currentPager", 0);
        creditPaymentFlag = intent.getStringExtra("creditPaymentFlag");
        // The custom tab view is set before setupTabs, so the tabs are built with that layout.
        tabLayout.setCustomTabView(R.layout.layout_tab_page_textview, R.id.custom_text);
        // Fragments are added before setupTabs, which receives the filled list.
        addFragments();
        setupTabs(currentPager);
    }

    /**
     * 设置Tab
     */
    private void setupTabs(int currentTab) {
        CommonUtils.setupTabs(getSupportFragmentManager(), this, tabLayout, viewPager,
                getResources().getStringArray(R.array.tab_page_repayment_text),
                fragments, currentTab);
    }

    private void addFragments() {
        // This order has to match the tab_page_repayment_text titles: index 0 is created with
        // "month", index 1 with "all".
        fragments.add(RepaymentManageFragment.newInstance(0, "month"));
        fragments.add(RepaymentManageFragment.newInstance(1, "all"));
    }
}
