/*
 * Builds a horizontal row of equal-width text tabs, each linked to one Fragment, and keeps the
 * highlighted tab in step with a ViewPager. Tabs and fragments are added in pairs through addTab.
 * setViewPager then wraps the fragment list in a pager adapter and listens for page changes. A tab
 * click asks the optional listener first and then moves the pager. The pager's page-selected
 * callback is what recolors the tabs, so swipes and clicks both end in select.
 */
package com.velderen.runsen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航：每个 tab 一个图标加文字，与 ViewPager 的页面同步
 */
public class BottomNavBar extends LinearLayout {

    /**
     * Index i in fragments, tabParams and tabs always refers to the same tab, because addTab
     * appends to all three together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TabParam> tabParams = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Both colors are 0 until setTextColor runs, and select reads whatever value they hold at that
     * moment.
     */
    private int normalColor;
    private int selectedColor;
    private ViewPager viewPager;
    private boolean smoothScroll;
    private OnTabSelectListener listener;

    public BottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Takes color resource ids and resolves them once. Call it before addTab, because select only
     * runs again on the next add or page change.
     */
    public void setTextColor(int normalColorRes, int selectedColorRes) {
        normalColor = ContextCompat.getColor(getContext(), normalColorRes);
        selectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
    }

    public void addTab(Fragment fragment, TabParam tabParam) {
        // The new tab's 0-based index is captured before it is appended. With two tabs already
        // added, the third tab's click handler calls setCurrentItem(2).
        final int position = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(tabParam.title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> setCurrentItem(position));
        // Width 0 with weight 1 splits the row evenly. With four tabs, each gets a quarter of the
        // bar.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fragments.add(fragment);
        tabParams.add(tabParam);
        tabs.add(tab);
        // The highlight returns to the first tab after every add, so a fresh bar shows tab 0 as
        // selected.
        select(0);
    }

    /**
     * listener 返回 false 时不切换
     */
    public void setViewPager(FragmentManager fragmentManager, ViewPager viewPager, boolean smoothScroll, OnTabSelectListener listener) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        this.listener = listener;
        // The adapter reads the fragments list live, so its count is the number of tabs added so
        // far.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The highlight only changes here, once the pager has actually moved.
                select(position);
            }
        });
    }

    /**
     * Needs setViewPager to have run first, since it uses the stored pager. If the listener
     * returns false, the pager stays put and the highlight is unchanged.
     */
    public void setCurrentItem(int position) {
        if (listener == null || listener.onTabSelect(position)) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TabParam tabParam = tabParams.get(i);
            tabs.get(i).setTextColor(i == position ? selectedColor : normalColor);
            // Only the top drawable slot is set, which puts the icon above the text. With position
            // 1 of three tabs, tab 1 gets selectedIconRes and selectedColor, and tabs 0 and 2 get
            // iconRes and normalColor.
            tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(0, i == position ? tabParam.selectedIconRes : tabParam.iconRes, 0, 0);
        }
    }

    public interface OnTabSelectListener {
        boolean onTabSelect(int position);
    }

    public static class TabParam {
        final String title;
        final int iconRes;
        final int selectedIconRes;

        public TabParam(String title, int iconRes, int selectedIconRes) {
            this.title = title;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
        }
    }
}
