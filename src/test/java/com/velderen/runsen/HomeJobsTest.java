/*
 * Drives the home screen, the tree detail screen and the version update prompt through the
 * launched app, using the shared helpers inherited from the base class and the backend waits. The
 * helpers home() and detail() build on each other: home() waits for the three-row tree list, and
 * detail() taps a row and opens the activity that tap started. The clock of Robolectric's paused
 * main looper is advanced by hand with idle() or idleFor() so posted work, delays and animations
 * run before each assertion. The version tests read the prompt from the latest dialog shown, so
 * any earlier prompt has to be closed or answered first.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velderen.runsen.api.UpdateService;
import com.velderen.runsen.ui.home.HomeFragment;
import com.velderen.runsen.ui.home.TreeDetailActivity;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J4 home, J5 tree detail and J27 version update, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends JobsBase {

    /**
     * Runs the main looper's pending work so that UI updates posted by clicks or callbacks land
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(RecyclerView list, int position) {
        // The inherited row() first lays out the list 1080 by 20000 pixels so that the row at this
        // position has a bound view holder to click.
        row(list, position).performClick();
        idle();
    }

    /** The home screen with its tree list loaded. */
    static MainActivity home() {
        MainActivity main = StartTest.launch();
        RecyclerView trees = main.findViewById(R.id.recycler);
        // The list fills in asynchronously; it is ready only once an adapter exists and reports
        // exactly three rows.
        Backend.waitUntil(() -> trees.getAdapter() != null && trees.getAdapter().getItemCount() == 3);
        return main;
    }

    /** From home, taps a tree row and opens the detail it starts. */
    static TreeDetailActivity detail(int row) {
        MainActivity main = home();
        tapRow(main.findViewById(R.id.recycler), row);
        // The tap only records the started intent, so the detail activity must be built from that
        // intent by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TreeDetailActivity.class.getName(), next.getComponent().getClassName());
        TreeDetailActivity detail = Robolectric.buildActivity(TreeDetailActivity.class, next).setup().get();
        TextView name = detail.findViewById(R.id.tv_tree_name);
        // The detail data loads after setup, so a non-empty tree name marks the screen as filled.
        Backend.waitUntil(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void homeShowsBannerAndTreesAndOpensADetail() {
        MainActivity main = home();
        RecyclerView trees = main.findViewById(R.id.recycler);
        TextView name = row(trees, 1).findViewById(R.id.tv_tree_name);
        assertEquals("沉香", name.getText().toString());
        Banner banner = main.findViewById(R.id.banner);
        assertEquals(3, banner.getRealCount());

        SmartRefreshLayout refresh = main.findViewById(R.id.mPullRefreshLayout);
        refresh.autoRefresh();
        // Advancing the clock by one second lets the pull-to-refresh run its delayed work before
        // the wait checks that it has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitUntil(() -> !refresh.isRefreshing());
        assertEquals(3, trees.getAdapter().getItemCount());

        tapRow(trees, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TreeDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row position 1 opens the tree whose id extra is "2", so position and id differ by one
        // here.
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void detailShowsPriceBenefitsAndOneTabPerScene() {
        TreeDetailActivity detail = detail(0);
        assertEquals("海南黄花梨", ((TextView) detail.findViewById(R.id.tv_tree_name)).getText().toString());
        assertEquals("8000", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("度假：每株每年免费入住3晚", ((TextView) detail.findViewById(R.id.tv_vacation)).getText().toString());
        Banner banner = detail.findViewById(R.id.banner);
        assertEquals(3, banner.getRealCount());
        Backend.waitUntil(() -> find(banner, TextView.class, "购买即享托管服务") != null);
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        Backend.waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("种植基地", tabs.getTabAt(1).getText().toString());
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Page 2 is fetched from the pager's adapter directly; its detail text stays empty until
        // its tab is selected, as the next assertion requires.
        TextView third = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.tv_detail);
        assertEquals("", third.getText().toString());

        tabs.getTabAt(2).view.performClick();
        // Selecting the third tab loads that page's text and also moves the pager to page 2.
        Backend.waitUntil(() -> third.getText().toString().startsWith("托管服务"));
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ScrollView scroll = detail.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 200);
        assertEquals(200, scroll.getScrollY());
        scroll.scrollTo(0, 0);
        // The layout pass, followed by advancing the clock, checks that a relayout leaves the
        // scroll position back at 0 rather than restoring 200.
        scroll.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, scroll.getScrollY());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    /** The first view under root that is of the class, or shows the text. */
    static <T extends View> T find(View root, Class<T> cls, String text) {
        // Matches a view by class alone when text is null; with text given, the matched view is
        // cast to TextView, so callers pass TextView types such as Button.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        // The search is depth-first and pre-order, so the first match in child order wins, and
        // null means nothing in the tree matched.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannerScrollsOnAfterItsVideoEnds() {
        MainActivity main = home();
        Banner banner = main.findViewById(R.id.banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandardGSYVideoPlayer player = find(banner, StandardGSYVideoPlayer.class, null);
        VideoView video = find(player, VideoView.class, null);
        // Gives the shadowed video a 10000 ms length so that the later seek positions sit at 96,
        // 99 and 100 percent of it.
        shadowOf(video).setDuration(10_000);
        player.getChildAt(2).performClick();
        video.seekTo(9_600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        int item = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // At 9600 of 10000 ms the video has not ended, so four seconds later the banner must still
        // show the same item.
        assertEquals(item, banner.getCurrentItem());

        video.seekTo(9_900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        video.seekTo(10_000);
        // The shadow does not finish playback by itself, so the completion listener is called
        // directly; after it fires, the banner advances by exactly one item.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(item + 1, banner.getCurrentItem());
    }

    @Test
    public void newerVersionPromptsAndItsDownloadEndsTheDialog() {
        home();
        // The version prompt appears on its own after home loads, without any tap.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        find(prompt.getWindow().getDecorView(), Button.class, "立即更新").performClick();
        // Tapping the button labelled 立即更新 replaces the latest dialog with the download dialog.
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The started service is only recorded, so it is created and given one start command here
        // to run the download.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 0);
        Backend.waitUntil(() -> !download.isShowing());
        TextView progress = download.getWindow().getDecorView().findViewById(R.id.tv_progress);
        // The last progress shown before the dialog closes may be 99 or 100 percent, so both are
        // accepted.
        assertTrue(progress.getText().toString().matches("当前下载进度 (99|100)%"));
    }

    /**
     * Finds the HomeFragment among the main activity's attached fragments and fails the test if
     * none is attached.
     */
    private static HomeFragment homeFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home");
    }

    private static VersionUpdateBean version(String version, int type) {
        // Builds the bean through Gson from JSON holding version, content, path and updateType,
        // with the type taken as given.
        return new Gson().fromJson("{\"version\":\"" + version + "\",\"content\":\"新\",\"path\":\"/Files/apk/x.apk\",\"updateType\":"
                + type + "}", VersionUpdateBean.class);
    }

    @Test
    public void aDeclinedVersionIsNotOfferedAgainButANewerOneIs() {
        MainActivity main = home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        find(prompt.getWindow().getDecorView(), Button.class, "不更新").performClick();
        assertFalse(prompt.isShowing());
        idle();
        HomeFragment home = homeFragment(main);
        home.getVersionData(version("1.0.2", 1));
        // Offering 1.0.2 after it was declined leaves the declined prompt as the latest dialog, so
        // no new prompt was shown.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        home.getVersionData(version("1.0.3", 1));
        // Version 1.0.3 is newer than the declined one, so a new prompt shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBeWavedAway() {
        MainActivity main = home();
        // Closes the prompt from the home load so that the latest dialog afterwards is the one for
        // update type 2.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        homeFragment(main).getVersionData(version("1.0.3", 2));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(prompt).isCancelableOnTouchOutside());
        find(prompt.getWindow().getDecorView(), Button.class, "返回").performClick();
        // With update type 2, tapping the button labelled 返回 finishes the main activity instead of
        // only closing the prompt.
        assertTrue(main.isFinishing());
    }
}
