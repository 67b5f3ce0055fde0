/*
 * Pager adapter that serves fragments and their tab titles from two parallel lists by position.
 */
package com.yang.base.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页适配器（TabLayout.setupWithViewPager 取其标题）
 */
public class BaseTitleFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    /**
     * Both lists are kept by reference. titles needs at least as many entries as fragments,
     * because the page count comes from fragments.
     */
    public BaseTitleFragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // Indexes titles with the same position as fragments, so the two lists must stay in
        // matching order.
        return titles.get(position);
    }
}
