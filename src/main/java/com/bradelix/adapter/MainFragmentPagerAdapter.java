/*
 * Serves a list of BaseFragment pages to a ViewPager and remembers which page the pager last made
 * primary. getItem delegates to getFragment, which indexes the list passed to the constructor.
 * setPrimaryItem records the current page before the superclass handles it. getCurrentFragment
 * returns null until the pager first calls setPrimaryItem.
 */
package com.bradelix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bradelix.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter
{
    /**
     * The constructor replaces this initial list with the caller's list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private BaseFragment currentFragment;

    public MainFragmentPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments)
    {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position)
    {
        return getFragment(position);
    }

    public BaseFragment getFragment(int position){
        return fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // The pager calls this repeatedly, so the field is reassigned only when the page changes;
        // the cast holds because getItem hands out BaseFragments only.
        if(getCurrentFragment() != object)
        {
            currentFragment = ((BaseFragment)object);
        }

        super.setPrimaryItem(container, position, object);
    }

    public BaseFragment getCurrentFragment()
    {
        return currentFragment;
    }
}
