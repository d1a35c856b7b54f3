package com.bradelix.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradelix.fragment.BaseFragment;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，titles 为各页的标签文字
 */
public class FragmentAdapter extends FragmentPagerAdapter {
	private String[] titles;
	private List<BaseFragment> fragments;

	public FragmentAdapter(FragmentManager fm, Context context, String[] titles, List<BaseFragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
