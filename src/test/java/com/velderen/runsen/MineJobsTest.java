/*
 * Drives the 我的 tab of MainActivity under Robolectric against Backend, both logged in and logged
 * out. It checks the header text, where each menu row leads, and the prompt dialogs for the tree,
 * contact and log-out rows. The MENU table is shared by two tests. Logged in, each id must start
 * its mapped activity; logged out, the same ids must ask for login instead. Tests reach the tab
 * through mineTab and wait on Backend before asserting, because the header text arrives
 * asynchronously.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.mine.DepositOrderActivity;
import com.velderen.runsen.ui.mine.DerivativesOrderActivity;
import com.velderen.runsen.ui.mine.MyAddressListActivity;
import com.velderen.runsen.ui.mine.MyTreeListActivity;
import com.velderen.runsen.ui.mine.TreeOrderActivity;
import com.velderen.runsen.ui.mine.VacationOrderActivity;
import com.velderen.runsen.ui.mine.VerifiedFirstActivity;
import com.velderen.runsen.utils.UserBiz;
import com.yang.base.utils.system.SPUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J10 and J11: the Mine tab's header and its menu, logged in and logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends JobsBase {

    /**
     * Maps each clickable id on the tab to the activity a logged-in tap must start. Map.of has no
     * defined iteration order, so neither loop may depend on which row is tapped first. A
     * duplicate id would make class initialisation throw.
     */
    private static final Map<Integer, Class<?>> MENU = Map.of(R.id.civ_avatar, MyTreeListActivity.class,
            R.id.tv_tree_order, TreeOrderActivity.class, R.id.tv_deposit_order, DepositOrderActivity.class,
            R.id.tv_vacation, VacationOrderActivity.class, R.id.tv_yan, DerivativesOrderActivity.class,
            R.id.tv_addresss, MyAddressListActivity.class);

    @Test
    public void headerShowsTheMaskedPhoneAndTheBackendsRealNameState() {
        Backend.login("13900000200", true);
        // Seeding the stored flag with "0" means the later check that it reads "1" proves the
        // screen wrote the backend's real-name state back into SPUtil.
        SPUtil.put("cert", "0");
        MainActivity main = mineTab();
        // The expected header keeps the first three and last four digits of the phone and masks
        // the rest.
        Backend.waitUntil(() -> "Hi，139****0200".equals(text(main.getWindow().getDecorView(), R.id.tv_phone)));
        assertEquals("已实名认证", text(main.getWindow().getDecorView(), R.id.tv_cert));
        assertEquals("1", SPUtil.get("cert", ""));
        assertEquals(View.GONE, main.findViewById(R.id.tv_not_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_log_out).getVisibility());
    }

    @Test
    public void menuEntriesOpenTheirScreensThenLogOut() {
        // Logging in with false leaves the account unverified, so tv_cert later leads to
        // VerifiedFirstActivity instead of showing a verified state.
        Backend.login("13900000201", false);
        MainActivity main = mineTab();
        Backend.waitUntil(() -> "未实名认证".equals(text(main.getWindow().getDecorView(), R.id.tv_cert)));
        // getNextStartedActivity consumes the queued intent, so each iteration sees only the start
        // caused by its own tap.
        for (Map.Entry<Integer, Class<?>> e : MENU.entrySet()) {
            tap(main, e.getKey());
            assertEquals(e.getValue().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        tap(main, R.id.tv_cert);
        assertEquals(VerifiedFirstActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.tv_protocol);
        Intent protocol = shadowOf(main).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("userPrivacy", protocol.getStringExtra("type"));

        // The tree entry starts nothing; it only shows a placeholder prompt dialog.
        tap(main, R.id.civ_tree);
        assertEquals("敬请期待", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dlg_prompt_content));
        tap(main, R.id.tv_contact);
        confirm("拨打此客服电话：0000-00000000");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());

        // Log-out must clear the login status and restart MainActivity, and only after the confirm
        // dialog is accepted.
        tap(main, R.id.tv_log_out);
        confirm("是否确认退出登录?");
        assertFalse(UserBiz.loginStatus());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        // No login here, so the header shows the not-logged-in line and hides the certification
        // block.
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_not_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_cert).getVisibility());
        for (int id : MENU.keySet()) {
            tap(main, id);
            loginAsked(main);
        }
        // ic_avatar is a separate view from civ_avatar in MENU and must also ask for login.
        tap(main, R.id.ic_avatar);
        loginAsked(main);
        // The protocol link is the one entry that opens without login.
        tap(main, R.id.tv_protocol);
        assertEquals(ProtocolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
