/*
 * Shows a tabbed pager of three introduction pages, but builds it only when a FindEvent of type 1
 * arrives through the event bus, not in initView or requestData. Each tab gets a title and a
 * RunsenIntroFragment told which page to show through a "type" argument. Afterwards each tab's
 * view is reached by reflection and given a click listener.
 */
package com.velderen.runsen.ui.find;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.event.FindEvent;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.base.BaseTitleFragmentViewPagerAdapter;
import com.yang.base.mvp.BasePresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@BindLayoutRes(R.layout.frg_find)
public class FindFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Both lists stay null until the first type-1 event; titles and pages are matched by index.
     */
    List<String> list = null;
    List<Fragment> fragmentList = null;


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {


    }

    @Override
    public void requestData() {


    }

    /**
     * Runs on the main thread because it touches views; any type other than 1 leaves the fragment
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFind(FindEvent event) {
        if (1 == event.getType()) {

            list = new ArrayList<>();
            list.add("润森介绍");
            list.add("润森使命");
            list.add("润森产品");
            fragmentList = new ArrayList<>();
            // Indexes 0, 1 and 2 each get a RunsenIntroFragment that differs only in its "type"
            // argument.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    RunsenIntroFragment runsenIntroFragment = new RunsenIntroFragment();
                    Bundle args = new Bundle();
                    args.putString("type", "userProtoco");
                    runsenIntroFragment.setArguments(args);
                    fragmentList.add(runsenIntroFragment);
                } else if (1 == i) {
                    RunsenIntroFragment runsenIntroFragment = new RunsenIntroFragment();
                    Bundle args = new Bundle();
                    args.putString("type", "missionProtoco");
                    runsenIntroFragment.setArguments(args);
                    fragmentList.add(runsenIntroFragment);
                } else if (2 == i) {
                    RunsenIntroFragment runsenIntroFragment = new RunsenIntroFragment();
                    Bundle args = new Bundle();
                    args.putString("type", "runsenIntro");
                    runsenIntroFragment.setArguments(args);
                    fragmentList.add(runsenIntroFragment);
                }
            }
            // requireNonNull throws if the fragment is no longer attached to an activity when the
            // event arrives.
            viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), fragmentList, list));
            // setupWithViewPager makes one tab per adapter page, so the loop below sees three
            // tabs.
            tabLayout.setupWithViewPager(viewPager);

            BaseTitleFragmentViewPagerAdapter adapter = new BaseTitleFragmentViewPagerAdapter(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), fragmentList, list);
            adapter.notifyDataSetChanged();


            // 主要代码(获取tab对象)
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) {
                    return;
                }
                // TabLayout.Tab holds its view in a field named view, read here by reflection; if
                // a tab or its view is null, the whole method returns and later tabs get no
                // listener.
                Class c = tab.getClass();
                try {
                    Field field = c.getDeclaredField("view");
                    field.setAccessible(true);
                    final View view = (View) field.get(tab);
                    if (view == null) {
                        return;
                    }
                    // The tab index is kept as the view's tag so the listener can recover which
                    // tab was clicked.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int i = (Integer) view.getTag(); //获取tab的传值
                        }
                    });
                } catch (Exception e) {
                    // Reflection failures are only printed, and the loop moves on to the next tab.
                    e.printStackTrace();

                }
            }


        }
    }


}
