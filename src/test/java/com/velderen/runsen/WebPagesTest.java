/*
 * Checks that each web-backed screen loads the expected appweb URL under the test server's base
 * address. Each test clicks through the app, takes the activity that click started with next, and
 * reads the last URL loaded into its web_view from the WebView shadow. The Find tab test also
 * fetches its page over HTTP to check the content. The order screens are reached after orders are
 * set up with buy or a DerivativeJobsTest helper.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velderen.runsen.ui.home.MoreOrderListActivity;
import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.mine.MyTreeListActivity;
import com.velderen.runsen.ui.mine.TreeOrderActivity;
import com.yang.base.utils.system.SPUtil;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J3 and the web pages: the Find tab, the agreement and bank pages, the user's trees and the
 * agreement dialog, all on the appweb site of the host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends JobsBase {

    /**
     * Prefix of most pages; e.g. the privacy page is APPWEB + "agreement/privacy". The bank page
     * uses "appweb/#/" without index.html instead.
     */
    private static final String APPWEB = Backend.SERVER.baseUrl() + "appweb/index.html#/";

    /**
     * Works for activities and dialogs alike, since both pass their decor view as root.
     */
    private static String loaded(View root) {
        return shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void findTabShowsTheIntroPage() throws IOException {
        MainActivity main = StartTest.launch();
        ((ViewGroup) main.findViewById(R.id.act_main_bnb)).getChildAt(1).performClick();
        // The second bottom-navigation child opens Find; the load is waited for rather than read
        // at once.
        Backend.waitUntil(() -> APPWEB.equals(loaded(main.getWindow().getDecorView())));
        // The shadow only records the URL, so the page text is checked by fetching the same URL
        // from the test server.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(APPWEB).build()).execute()) {
            assertTrue(page.body().string().contains("润森介绍"));
        }
    }

    @Test
    public void agreementPagesOpenFromMineAndLogin() {
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_protocol).performClick();
        assertEquals(APPWEB + "agreement/privacy", loaded(next(ProtocolActivity.class).get().getWindow().getDecorView()));
        // The not-logged-in label opens the login screen, whose user-agreement link opens the user
        // page.
        main.findViewById(R.id.tv_not_login).performClick();
        LoginActivity login = next(LoginActivity.class).get();
        login.findViewById(R.id.tv_user_protocol).performClick();
        assertEquals(APPWEB + "agreement/user", loaded(next(ProtocolActivity.class).get().getWindow().getDecorView()));
    }

    @Test
    public void bankLimitPageOpensFromAnOrderPaidInParts() {
        Backend.login("13500000911", true);
        // Sets up an order paid in parts, whose first row then offers "继续支付".
        buy(104, 2, "1", "1");
        mineTab().findViewById(R.id.tv_tree_order).performClick();
        TreeOrderActivity orders = next(TreeOrderActivity.class).get();
        // First row of the recycler shown in the order view pager.
        View order = DerivativeJobsTest.row(orders.findViewById(R.id.view_pager), R.id.recycler, 0);
        assertEquals("继续支付", text(order, R.id.tv_right));
        order.findViewById(R.id.tv_right).performClick();
        MoreOrderListActivity parts = next(MoreOrderListActivity.class).get();
        parts.findViewById(R.id.tv_under_line).performClick();
        ProtocolActivity limits = next(ProtocolActivity.class).get();
        // Compared with the full base path, since this page is not under APPWEB.
        assertEquals(Backend.SERVER.baseUrl() + "appweb/#/UnionPay/list", loaded(limits.getWindow().getDecorView()));
    }

    @Test
    public void myTreesPageCarriesTheLogin() {
        Backend.login("13500000912", false);
        mineTab().findViewById(R.id.civ_avatar).performClick();
        MyTreeListActivity trees = next(MyTreeListActivity.class).get();
        // The stored token and the login phone travel as query parameters after the hash route.
        assertEquals(APPWEB + "seedling?token=" + SPUtil.get("token", "") + "&phone=13500000912",
                loaded(trees.getWindow().getDecorView()));
    }

    @Test
    public void forwardAgreementDialogShowsThePactPage() {
        // A paid custody order whose row offers "远期协议" on its left button.
        DerivativeJobsTest.paidCustodyOrder("13500000913", 101, 1, "2");
        mineTab().findViewById(R.id.tv_tree_order).performClick();
        TreeOrderActivity orders = next(TreeOrderActivity.class).get();
        View order = DerivativeJobsTest.row(orders.findViewById(R.id.view_pager), R.id.recycler, 0);
        assertEquals("远期协议", text(order, R.id.tv_left));
        order.findViewById(R.id.tv_left).performClick();
        // The agreement opens in a dialog, not an activity, so the latest dialog's decor view
        // holds the WebView.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("远期协议", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        assertEquals(APPWEB + "agreement/forward", loaded(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.tv_know).performClick();
        // tv_know closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
