/*
 * Shows four guide pages with a spring-style indicator and no title bar. initView fills the
 * fragment list and hands it to the pager's adapter. It then links the indicator and forwards each
 * page selection to the fragment at that position.
 */
package com.bradelix.activity.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.FragmentAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.fragment.main.GuideFragment;

import github.chenupt.springindicator.SpringIndicator;
import github.chenupt.springindicator.viewpager.ScrollerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
	@Bind(R.id.view_pager) ScrollerViewPager viewPager;
	@Bind(R.id.sp_indicator) SpringIndicator spIndicator;
	/**
	 * Filled by addGuideFragments. Its order must match the pager positions, because
	 * onPageSelected indexes it directly.
	 */
	private List<BaseFragment> fragments = new ArrayList<>();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_guide;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		showTitleBar(false);
		
		// One title per page: four titles for the four icons, so adding a page means extending
		// both arrays.
		String[] titles = new String[]{"1","2","3","4"};
		addGuideFragments();
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), this, titles, fragments));
		viewPager.fixScrollSpeed();
		// The pager already has its adapter when it is handed to the indicator.
		spIndicator.setViewPager(viewPager);
		spIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				fragments.get(position).onPageSelected(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	/**
	 * Appends and never clears, so a second call would leave eight fragments behind four titles.
	 */
	private void addGuideFragments(){
		int[] icons = new int[]{R.mipmap.icon_guide_01, R.mipmap.icon_guide_02, 
				R.mipmap.icon_guide_03, R.mipmap.icon_guide_04};
		for(int icon:icons){
			fragments.add(GuideFragment.newInstance(icon));
		}
	}
}
