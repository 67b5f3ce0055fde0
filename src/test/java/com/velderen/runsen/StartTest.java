package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.main.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J1 and J2: the splash hands over to the main screen, whose three tabs show their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobsBase {

    /**
     * Starts the LAUNCHER activity, lets the splash time pass and opens what it started.
     */
    static MainActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // the home list loads, then the catalogue's newer version is offered: wait for both, so
        // that the prompt does not come over a later step's dialog
        Backend.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
        return main;
    }

    @Test
    public void splashOpensMainWithItsTabs() {
        MainActivity main = launch();
        RecyclerView trees = main.findViewById(R.id.recycler);
        Backend.waitUntil(() -> trees.getAdapter() != null && trees.getAdapter().getItemCount() == 3);

        ViewPager pager = main.findViewById(R.id.act_main_vp);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView notLogin = main.findViewById(R.id.tv_not_login);
        assertEquals(View.VISIBLE, notLogin.getVisibility());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        WebView find = main.findViewById(R.id.web_view);
        assertEquals(Backend.SERVER.baseUrl() + "appweb/index.html#/", shadowOf(find).getLastLoadedUrl());
    }
}
