/*
 * Hosts the app's three main tabs in a pager that cannot be swiped, driven by a bottom navigation
 * bar. Selecting a page posts a type-1 event for that tab on EventBus. A type-1 MainEvent received
 * from elsewhere switches the bar to the requested position. The activity also records an
 * analytics event on each resume and passes activity results on to every attached fragment.
 * Leaving the app takes two back presses within 2 seconds.
 */
package com.velderen.runsen.ui.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.FindEvent;
import com.velderen.runsen.event.HomeEvent;
import com.velderen.runsen.event.MainEvent;
import com.velderen.runsen.event.MineEvent;
import com.velderen.runsen.ui.find.RunsenIntroFragment;
import com.velderen.runsen.ui.home.HomeFragment;
import com.velderen.runsen.ui.mine.MineFragment;
import com.velderen.runsen.widget.BottomNavBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.swipeBack.ActivityLifecycleManage;
import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.toast.ToastUtil;
import com.yang.base.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目主入口
 */
@BindLayoutRes(R.layout.act_main)
@BindEventBus
public class MainActivity extends BaseActivity {

    @BindView(R.id.act_main_vp)
    NoScrollViewPager act_main_vp;
    @BindView(R.id.act_main_bnb)
    BottomNavBar act_main_bnb;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press always shows it.
     */
    private long firstTime = 0;

    @Override
    public void initView() {
        // Colors for unselected and selected tab labels.
        act_main_bnb.setTextColor(R.color.gray1, R.color.theme_color);

        // The order of the addTab calls fixes pager positions 0, 1 and 2, which the onPageSelected
        // switch and MainEvent positions rely on.
        act_main_bnb.addTab(new HomeFragment(), new BottomNavBar.TabParam("首页", R.mipmap.ic_main, R.mipmap.ic_main_select));
        act_main_bnb.addTab(new RunsenIntroFragment(), new BottomNavBar.TabParam("发现", R.mipmap.ic_find, R.mipmap.ic_find_select));
        act_main_bnb.addTab(new MineFragment(), new BottomNavBar.TabParam("我的", R.mipmap.ic_mine, R.mipmap.ic_mine_select));

        //使用ViewPager作为容器
        act_main_bnb.setViewPager(getSupportFragmentManager(), act_main_vp, true, position -> {
            // The selection callback only logs the index before returning its result to
            // BottomNavBar.
            LogUtil.eSuper("选中下标: " + position);
            return true;
        });

        act_main_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page gets its own event type so that tab can react; a position
                // outside 0 to 2 posts nothing.
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new HomeEvent().setType(1));
                        break;
                    case 1:
                        EventBus.getDefault().post(new FindEvent().setType(1));
                        break;
                    case 2:
                        EventBus.getDefault().post(new MineEvent().setType(1));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //友盟统计获取几个参数
        System.out.println("==getDeviceId:" + DeviceConfig.getDeviceId(mContext));
        System.out.println("==getAndroidId:" + DeviceConfig.getAndroidId(mContext));
        System.out.println("==getImei:" + DeviceConfig.getImei(mContext));
        System.out.println("==getMac:" + DeviceConfig.getMac(mContext));
        System.out.println("==getIpAddress:" + DeviceConfig.getIPAddress(mContext));
    }


    //友盟全场景统计
    @Override
    protected void onResume() {
        super.onResume();
        // Records the "runsen_main" event on every resume, not just the first start.
        MobclickAgent.onEvent(mContext, "runsen_main");
    }

    @Override
    public void requestData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    public void onBackPressed() {
        // Example: a press at t = 10000 with firstTime 0 gives a gap over 2000, so the hint shows
        // and firstTime becomes 10000; a press at 11500 gives 1500 and exits; a press at 12500
        // would count as a new first press.
        if ((System.currentTimeMillis() - firstTime) > 2000) {
            ToastUtil.normal("再次点击返回键退出");
            firstTime = System.currentTimeMillis();
        } else {
            // AppExit runs before super.onBackPressed, which then finishes this activity as well.
            ActivityLifecycleManage.getInstance().AppExit(MainActivity.this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result, whichever one started the request, so
        // each fragment must filter by requestCode itself.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, where setCurrentItem has to run; types other
     * than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEveBus(MainEvent msg) {
        if (msg.getType() == 1) {
            act_main_bnb.setCurrentItem(msg.getPosition());
        }
    }

}
