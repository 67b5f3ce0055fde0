/*
 * Hosts three tabs of vacation orders, each backed by its own VacationOrderFragment in a ViewPager
 * linked to a TabLayout. initView builds the titles and the fragments as parallel lists, so tab i
 * shows the fragment whose "type" argument is i + 1. The activity creates no presenter and
 * requests no data itself.
 */
package com.velderen.runsen.ui.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.base.BaseTitleFragmentViewPagerAdapter;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

@BindLayoutRes(R.layout.act_tree_order)
public class VacationOrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void initView() {
        setTitleBar("度假订单");

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("未入住");
        titles.add("已入住");

        List<Fragment> fragments = new ArrayList<>();
        // The loop length follows titles, so adding a title adds a fragment with the next type
        // number.
        for (int i = 0; i < titles.size(); i++) {
            VacationOrderFragment fragment = new VacationOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void requestData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, so this activity has no presenter.
        return null;
    }
}
