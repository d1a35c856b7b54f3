package com.bradelix.activity.setting;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.fragment.main.InviteOpenFragment;
import com.bradelix.fragment.main.InviteRegFragment;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.InviteEvent;
import com.bradelix.utils.CommonUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友：邀请注册和邀请开通信用两个列表
 */
public class InviteFriendsActivity extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    SmartTabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_manage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_invite_friends);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new InviteRegFragment());
        fragments.add(new InviteOpenFragment());
        CommonUtils.setupTabs(getSupportFragmentManager(), this, tabLayout, viewPager,
                getResources().getStringArray(R.array.tab_page_invite_text), fragments, 0);
    }

    /** InviteRegFragment posts the number of friends invited: the registration tab shows it. */
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof InviteEvent) {
            ((TextView) tabLayout.getTabAt(0).findViewById(R.id.custom_text))
                    .setText(getString(R.string.text_invite_reg_count, ((InviteEvent) event).getCount()));
        }
    }
}
