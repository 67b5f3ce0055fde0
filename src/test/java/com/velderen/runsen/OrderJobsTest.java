/*
 * Checks the tree-order, custody-order and vacation-order list screens and the tree order detail
 * under Robolectric. Orders are created and paid through Backend before the screens open. fromMine
 * opens a screen from the 我的 tab. list then selects a ViewPager tab and waits for that tab's
 * RecyclerView to reach an exact row count, and rowText and tapIn read or click inside one row.
 * For bank payments, the tests idle the main looper past the delay before the bank page opens,
 * mark server payments paid, then pause and resume the activity so it rechecks the payment status.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velderen.runsen.server.Payment;
import com.velderen.runsen.ui.home.MoreOrderListActivity;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.DepositOrderActivity;
import com.velderen.runsen.ui.mine.DerivativeProductActivity;
import com.velderen.runsen.ui.mine.PaySuccessActivity;
import com.velderen.runsen.ui.mine.TreeOrderActivity;
import com.velderen.runsen.ui.mine.TreeOrderDetailActivity;
import com.velderen.runsen.ui.mine.VacationOrderActivity;
import com.velderen.runsen.ui.mine.VacationOrderDetailActivity;
import com.velderen.runsen.ui.mine.bean.AllTreeListBean;
import com.yang.base.utils.system.SPUtil;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J12, J13 and J18: the tree and custody order lists and the tree order detail, opened from 我的.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends JobsBase {

    /** Launches the app, opens 我的 and taps the given menu row. */
    static <T extends Activity> ActivityController<T> fromMine(int menu, Class<T> screen) {
        // The tap only queues a start intent; next is given the expected class and returns the
        // controller for that screen, so the tap must come first.
        mineTab().findViewById(menu).performClick();
        return next(screen);
    }

    /** The list of the pager's tab, once it holds that many rows. */
    static RecyclerView list(FragmentActivity a, int tab, int rows) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        // Relies on getItem returning the fragment the pager already shows; requireView throws if
        // that fragment has no view yet.
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).requireView().findViewById(R.id.recycler);
        // The condition is an exact match, so a list that overshoots the expected count never
        // satisfies it; a count of 0 waits for an empty list.
        Backend.waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    static String rowText(RecyclerView rv, int row, int id) {
        // Casts to TextView, so an id that names any other view type fails with
        // ClassCastException.
        return ((TextView) row(rv, row).findViewById(id)).getText().toString();
    }

    static void tapIn(RecyclerView rv, int row, int id) {
        View item = row(rv, row);
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock so that work posted with a delay, such as the
        // bank-page launch, actually runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void j12TreeOrdersTabsPagingAndContinuePaying() {
        Backend.login("13600000001", true);
        // The paid order is bought before the ten unpaid ones. Lists show the newest order first,
        // so the all tab's first page holds the ten unpaid orders, and the paid one appears only
        // as row 10 after loading more.
        String first = buy(201, 1, "1", "1");
        pay(first, 1);
        String last = "";
        for (int i = 0; i < 10; i++) {
            last = buy(101, 1, "1", "1");
        }
        ActivityController<TreeOrderActivity> c = fromMine(R.id.tv_tree_order, TreeOrderActivity.class);
        RecyclerView all = list(c.get(), 0, 10);
        assertEquals("未支付", rowText(all, 0, R.id.tv_tree_pay_status));
        ((SmartRefreshLayout) all.getParent()).autoLoadMore();
        all = list(c.get(), 0, 11);
        assertEquals("已支付", rowText(all, 10, R.id.tv_tree_pay_status));
        assertEquals("免费度假", rowText(all, 10, R.id.tv_left));
        // Tab 1 holds only the paid order, and tab 2 the ten unpaid ones.
        assertEquals(1, list(c.get(), 1, 1).getAdapter().getItemCount());
        RecyclerView unpaid = list(c.get(), 2, 10);

        // Row 0 of the unpaid tab is the newest order, last. Its pay button first toasts, then
        // after the 2000 ms idle the bank page opens with HTML in payUrl.
        tapIn(unpaid, 0, R.id.tv_right);
        assertEquals("正在跳转银行支付页面，请稍候…", toast());
        idle(2000);
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent bank = started();
        assertEquals(ProtocolActivity.class.getName(), bank.getComponent().getClassName());
        assertTrue(bank.getStringExtra("payUrl").contains("<html"));
        // Marking last paid on the server before pause and resume lets the resumed screen's status
        // check report success, which grows the paid tab to 2.
        pay(last, 1);
        c.pause().resume();
        idle(1000);
        Backend.waitUntil(() -> "支付成功".equals(toast()));
        assertEquals(2, list(c.get(), 1, 2).getAdapter().getItemCount());
    }

    @Test
    public void j12PaidCustodyRowsOfferTheirActions() {
        Backend.login("13600000002", true);
        // Newest first, the rows come out as plain, split, forward, vacation at indexes 0 to 3.
        String vacation = buy(201, 1, "1", "1");
        String forward = buy(301, 1, "1", "2");
        String split = buy(302, 4, "1", "2");
        String plain = buy(202, 1, "0", "");
        pay(vacation, 1);
        pay(forward, 1);
        pay(split, 1);
        pay(plain, 1);
        ActivityController<TreeOrderActivity> c = fromMine(R.id.tv_tree_order, TreeOrderActivity.class);
        RecyclerView rv = list(c.get(), 0, 4);
        // The order bought with "0" and an empty type shows neither action button.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_left).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_right).getVisibility());

        // Only one part of the split order is paid, so it reads 部分支付, and its right button opens
        // the list of remaining parts.
        assertEquals("部分支付", rowText(rv, 1, R.id.tv_tree_pay_status));
        tapIn(rv, 1, R.id.tv_right);
        assertEquals(split, next(MoreOrderListActivity.class).getIntent().getStringExtra("orderNo"));

        assertEquals("远期协议", rowText(rv, 2, R.id.tv_left));
        tapIn(rv, 2, R.id.tv_left);
        WebView pact = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        // The forward agreement opens in a dialog's WebView, not a new activity.
        assertTrue(shadowOf(pact).getLastLoadedUrl().endsWith("#/agreement/forward"));

        assertEquals("免费度假", rowText(rv, 3, R.id.tv_left));
        tapIn(rv, 3, R.id.tv_left);
        Intent book = next(VacationOrderDetailActivity.class).getIntent();
        // Two extras are compared in one assertion by concatenation: the order number followed by
        // the type "tree".
        assertEquals(vacation + "tree", book.getStringExtra("orderNo") + book.getStringExtra("type"));
        assertEquals("衍生品制作", rowText(rv, 3, R.id.tv_right));
        tapIn(rv, 3, R.id.tv_right);
        Intent make = next(DerivativeProductActivity.class).getIntent();
        // Here the derivative screen receives the order number and shopId "2".
        assertEquals(vacation + "2", make.getStringExtra("orderNo") + make.getStringExtra("shopId"));
    }

    @Test
    public void j13TreeOrderDetailFieldsPartPaidAndPay() {
        Backend.login("13600000003", true);
        // single stays unpaid and split has one part paid; newest first, split is row 0 and single
        // is row 1.
        String single = buy(201, 2, "1", "1");
        String split = buy(302, 4, "1", "2");
        pay(split, 1);
        ActivityController<TreeOrderActivity> c = fromMine(R.id.tv_tree_order, TreeOrderActivity.class);
        RecyclerView rv = list(c.get(), 0, 2);
        tapIn(rv, 0, 0);
        TreeOrderDetailActivity detail = next(TreeOrderDetailActivity.class).get();
        Backend.waitUntil(() -> split.equals(((TextView) detail.findViewById(R.id.tv_order_num)).getText().toString()));
        assertEquals("部分支付", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        // 50000.0 paid plus 30000.0 remaining equals the 80000.0 total asserted next.
        assertEquals("已支付50000.0元，继续支付余下30000.0元", ((TextView) detail.findViewById(R.id.tv_buy_now)).getText().toString());
        assertEquals("4株 ¥350/年*株 远期协议 80000.0", ((TextView) detail.findViewById(R.id.tv_tree_num)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tv_deposit_detail)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tv_vacation_type)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tv_total_money)).getText());
        ViewGroup pacts = detail.findViewById(R.id.ll_protocol);
        // This order lists three agreements. The first one's link is a ClickableSpan, invoked
        // directly because performClick on the TextView does not reach spans.
        assertEquals(3, pacts.getChildCount());
        TextView purchase = pacts.getChildAt(0).findViewById(R.id.tv_protocol2);
        ((Spanned) purchase.getText()).getSpans(0, purchase.length(), ClickableSpan.class)[0].onClick(purchase);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("#/agreement/purchase"));
        // On a part-paid order, buy-now opens the remaining parts rather than the bank.
        detail.findViewById(R.id.tv_buy_now).performClick();
        assertEquals(split, next(MoreOrderListActivity.class).getIntent().getStringExtra("orderNo"));

        tapIn(rv, 1, 0);
        ActivityController<TreeOrderDetailActivity> dc = next(TreeOrderDetailActivity.class);
        Backend.waitUntil(() -> single.equals(((TextView) dc.get().findViewById(R.id.tv_order_num)).getText().toString()));
        dc.get().findViewById(R.id.tv_buy_now).performClick();
        idle(2000);
        // After the delayed bank launch, the detail asks how payment went. Answering success while
        // the server payment is still unpaid must toast 支付失败.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_success) != null);
        assertEquals(ProtocolActivity.class.getName(), started().getComponent().getClassName());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_success).performClick();
        idle(1000);
        Backend.waitUntil(() -> "支付失败".equals(toast()));
        // Once the server marks the order paid, resuming rechecks it and opens PaySuccessActivity
        // with the order number and price 6000.0.
        pay(single, 1);
        dc.pause().resume();
        idle(1000);
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent done = next(PaySuccessActivity.class).getIntent();
        assertEquals(single + "6000.0", done.getStringExtra("orderNo") + done.getDoubleExtra("price", 0));

        tapIn(rv, 1, 0);
        // Reopening the same row shows the paid variant with vacation, contact and derivative
        // actions.
        TreeOrderDetailActivity paid = next(TreeOrderDetailActivity.class).get();
        Backend.waitUntil(() -> "已支付".equals(((TextView) paid.findViewById(R.id.tv_order_status)).getText().toString()));
        assertEquals("免费度假", ((TextView) paid.findViewById(R.id.tv_vacation)).getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_contact).getVisibility());
        paid.findViewById(R.id.tv_contact).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_prompt_confirm).performClick();
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        paid.findViewById(R.id.tv_make).performClick();
        Intent make = next(DerivativeProductActivity.class).getIntent();
        assertEquals(single + "2", make.getStringExtra("orderNo") + make.getStringExtra("shopId"));
    }

    @Test
    public void j13AForwardAgreementOrderWithoutAgreementsStaysOpen() {
        Backend.login("13600000005", true);
        // Built directly with a made-up order number, and fed JSON through getTreeDetail so no
        // server reply is involved.
        TreeOrderDetailActivity detail = Robolectric.buildActivity(TreeOrderDetailActivity.class,
                new Intent().putExtra("orderNo", "none")).setup().get();
        // depositType "2" with an empty pactList: tapping the forward-agreement label must not
        // close the screen when there is no agreement to show.
        detail.getTreeDetail(new Gson().fromJson("{\"orderDetail\":{\"orderNo\":\"none\",\"treeName\":\"红木\","
                + "\"depositType\":\"2\",\"paymentStatus\":1,\"isdeposit\":1},\"pactList\":[]}", AllTreeListBean.class));
        TextView forward = detail.findViewById(R.id.tv_vacation);
        assertEquals("远期协议", forward.getText().toString());
        forward.performClick();
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerOfEachOrderList() {
        for (Class<? extends FragmentActivity> screen : List.of(TreeOrderActivity.class, DepositOrderActivity.class, VacationOrderActivity.class)) {
            // The expired token is set before each screen is built, so its first refresh call
            // fails.
            SPUtil.put("token", "expired");
            SPUtil.put("login_state", true);
            // Waiting for 0 rows confirms the failed load left the first tab empty before the
            // manual refresh.
            SmartRefreshLayout refresh = (SmartRefreshLayout) list(Robolectric.buildActivity(screen).setup().get(), 0, 0).getParent();
            refresh.autoRefresh();
            idle(1000);
            // Passes only if the refresh spinner stops after the failure, for each of the three
            // screens.
            Backend.waitUntil(() -> !refresh.isRefreshing());
        }
    }

    @Test
    public void j18CustodyOrdersTabsExpiryAndPay() {
        Backend.login("13600000004", true);
        buy(201, 2, "1", "1");
        buy(203, 1, "1", "1");
        for (Payment p : Backend.SERVER.payments("13600000004")) {
            // Only the deposit payment of amount 200 is marked paid, so the 150 order stays
            // unpaid; |= leaves already-paid payments paid.
            p.paid |= "deposit".equals(p.kind) && p.amount == 200;
        }
        ActivityController<DepositOrderActivity> c = fromMine(R.id.tv_deposit_order, DepositOrderActivity.class);
        RecyclerView all = list(c.get(), 0, 2);
        assertEquals("150 未支付", rowText(all, 0, R.id.tv_tree_price) + " " + rowText(all, 0, R.id.tv_tree_pay_status));
        assertEquals("200 已支付", rowText(all, 1, R.id.tv_tree_price) + " " + rowText(all, 1, R.id.tv_tree_pay_status));
        // A paid custody order expires one year from today.
        assertEquals("到期时间：" + java.time.LocalDate.now().plusYears(1), rowText(all, 1, R.id.tv_expire_date));
        assertEquals(1, list(c.get(), 1, 1).getAdapter().getItemCount());
        RecyclerView unpaid = list(c.get(), 2, 1);
        assertEquals("150", rowText(unpaid, 0, R.id.tv_tree_price));

        tapIn(unpaid, 0, R.id.tv_right);
        assertEquals("正在跳转银行支付页面，请稍候…", toast());
        idle(2000);
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("pay", started().getStringExtra("type"));
        // Marking every payment paid lets the resumed screen's check settle the 150 order too, so
        // the paid tab reaches 2.
        for (Payment p : Backend.SERVER.payments("13600000004")) {
            p.paid = true;
        }
        c.pause().resume();
        idle(1000);
        // Waits until 支付成功 was shown, then 500 ms more. It then requires that toast to still be
        // the latest, so no later toast replaced it.
        Backend.waitUntil(() -> ShadowToast.showedToast("支付成功"));
        long settled = System.currentTimeMillis() + 500;
        Backend.waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("支付成功", toast());
        assertEquals(2, list(c.get(), 1, 2).getAdapter().getItemCount());
    }
}
