/*
 * Covers making derivatives such as tea and bracelets from a paid custody tree order, then
 * following those orders: choosing type, quantity and address on the make screen, paying through
 * the bank page, and the derivative order list with its filter popup and detail screen. Setup goes
 * straight to the server: paidCustodyOrder and address create the tree order and the addresses,
 * and twoDerivativeOrders posts derivative orders. Tests settle a payment by setting paid on the
 * Payment that Backend.SERVER recorded. The screens are then reached as a user would reach them,
 * from the mine tab, and each bank step is followed by idling the looper and waiting for the next
 * started activity.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.event.AddressEvent;
import com.velderen.runsen.server.Payment;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.DeriOrderDetailActivity;
import com.velderen.runsen.ui.mine.DerivativeProductActivity;
import com.velderen.runsen.ui.mine.DerivativesFragment;
import com.velderen.runsen.ui.mine.DerivativesOrderActivity;
import com.velderen.runsen.ui.mine.MakeOtherFragment;
import com.velderen.runsen.ui.mine.MakeTeaFragment;
import com.velderen.runsen.ui.mine.MyAddressListActivity;
import com.velderen.runsen.ui.mine.PaySuccessActivity;
import com.velderen.runsen.ui.mine.TreeOrderActivity;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J22, J23, J19 and J20: making derivatives from a paid custody tree and following their orders.
 */
@RunWith(RobolectricTestRunner.class)
public class DerivativeJobsTest extends JobsBase {

    /** A verified user buys trees with custody (as the buy dialog posts it); test code pays them. */
    static String paidCustodyOrder(String phone, int shopInfoId, int amount, String depositType) {
        // Logs in as verified first, since buying needs a real-name user; the buy and pay called
        // here take an order number and are not pay(View, String) below.
        Backend.login(phone, true);
        String orderNo = buy(shopInfoId, amount, "1", depositType);
        pay(orderNo, 1);
        return orderNo;
    }

    static String address(String phone, String name) {
        // Every address gets contact phone 13900000000 and status 1; the new id comes back in the
        // answer's data and is returned for use as addressId.
        return Backend.post("appMineController/addUserAddr.do", "phone", phone, "addr_name", name, "addr_phone", "13900000000",
                "province", "广东省", "city", "广州市", "area", "天河区", "addr_address", name + "路1号", "status", "1").get("id").getAsString();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Returns the first attached fragment of the class, and fails the test if none is
        // attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row view at the position, once the list shows that many rows. */
    static View row(View root, int id, int position) {
        // NO_ID means root is already the list; otherwise findViewById searches root's subtree, so
        // under a ViewPager it finds the first recycler among its pages.
        RecyclerView list = id == View.NO_ID ? (RecyclerView) root : root.findViewById(id);
        // Waiting for more than position items keeps a row from being read before the server's
        // answer has filled the list.
        Backend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return row(list, position);
    }

    /** From the start: 我的 → 苗木订单 → the newest order's 衍生品制作. */
    static DerivativeProductActivity openMaking() {
        mineTab().findViewById(R.id.tv_tree_order).performClick();
        TreeOrderActivity orders = next(TreeOrderActivity.class).get();
        View first = row(orders.findViewById(R.id.view_pager), R.id.recycler, 0);
        // A paid custody order offers derivative making from its right-hand button.
        assertEquals("衍生品制作", text(first, R.id.tv_right));
        first.findViewById(R.id.tv_right).performClick();
        return next(DerivativeProductActivity.class).get();
    }

    @Test
    public void choosingADerivativeTypeFromAPaidCustodyOrder() {
        paidCustodyOrder("13500000901", 101, 1, "1");
        address("13500000901", "李四");
        DerivativeProductActivity making = openMaking();
        TabLayout tabs = making.findViewById(R.id.tab_layout);
        // One tab per derivative type the tree allows; for 黄花梨 these are tea and bracelet.
        Backend.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("黄花梨茶", tabs.getTabAt(0).getText().toString());
        assertEquals("黄花梨手串", tabs.getTabAt(1).getText().toString());
        View tea = fragment(making, MakeTeaFragment.class).getView();
        // The bottom bar appears only once an address has loaded;
        // makeScreensCheckQuantityStepAddressAndLimitInOrder shows it hidden when the user has
        // none.
        Backend.waitUntil(() -> tea.findViewById(R.id.rl_bottom).getVisibility() == View.VISIBLE);
        // The contact line is the name and phone joined by a space; the address line joins
        // province, city, area and street.
        assertEquals("李四 13900000000", text(tea, R.id.detail));
        assertEquals("广东省广州市天河区李四路1号", text(tea, R.id.address));
    }

    @Test
    public void makingTeaPicksTheAddressAndOpensTheBankPage() {
        paidCustodyOrder("13500000902", 101, 1, "1");
        address("13500000902", "王五");
        address("13500000902", "赵六");
        DerivativeProductActivity making = openMaking();
        Backend.waitUntil(() -> ((TabLayout) making.findViewById(R.id.tab_layout)).getTabCount() == 2);
        View tea = fragment(making, MakeTeaFragment.class).getView();
        // Tea is priced per jin; the quantity starts at 0.5, and one + makes it 1.0, costing 1.0 ×
        // 80 = 80.00.
        Backend.waitUntil(() -> text(tea, R.id.make_price).equals("加工费：¥80元/斤"));
        assertEquals("市场价：¥260元/斤", text(tea, R.id.market_price));
        assertEquals("请选择数量（斤）", text(tea, R.id.tv_unit));
        assertEquals("0.5", text(tea, R.id.edit_goods_num));
        tea.findViewById(R.id.tv_add).performClick();
        assertEquals("1.0", text(tea, R.id.edit_goods_num));
        assertEquals("80.00", text(tea, R.id.tv_goods_price));
        tea.findViewById(R.id.tv_add).performClick();
        tea.findViewById(R.id.tv_add).performClick();
        // For a one-tree order the tea limit is 2.0 jin, and tapping + past it shows this toast.
        assertEquals("最大只能选择2.0斤", toast());

        // Row 1 of the make types is tea cake, which switches the fee, the market price and the
        // unit to per cake.
        View cake = row(tea, R.id.rv_make_type, 1);
        assertEquals("茶饼", ((TextView) cake).getText().toString());
        cake.performClick();
        assertEquals("加工费：¥120元/饼", text(tea, R.id.make_price));
        assertEquals("市场价：¥380元/饼", text(tea, R.id.market_price));
        assertEquals("请选择数量（饼）", text(tea, R.id.tv_unit));
        tea.findViewById(R.id.tv_add).performClick();
        assertEquals("2.0", text(tea, R.id.edit_goods_num));
        // Cake is limited to 1.0 for this order, so the field is set to 1 and the payment below is
        // 1 × 120.
        assertEquals("最大只能选择1.0饼", toast());
        ((TextView) tea.findViewById(R.id.edit_goods_num)).setText("1");

        // With two addresses, 王五, saved first, is shown until another is picked.
        Backend.waitUntil(() -> text(tea, R.id.detail).equals("王五 13900000000"));
        tea.findViewById(R.id.ll_address).performClick();
        MyAddressListActivity list = next(MyAddressListActivity.class).get();
        // Row 1 is 赵六; in pick mode, tapping it returns the address and finishes the list.
        row(list.getWindow().getDecorView(), R.id.recycler, 1).performClick();
        assertTrue(list.isFinishing());
        Backend.waitUntil(() -> text(tea, R.id.detail).equals("赵六 13900000000"));

        tea.findViewById(R.id.tv_pay_now).performClick();
        // The toast comes first and the bank page opens only after a delay, hence the two-second
        // idle before waiting for the started activity.
        Backend.waitUntil(() -> toast().equals(making.getString(R.string.txt_jump_to_bank)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ProtocolActivity bank = next(ProtocolActivity.class).get();
        // The bank page is HTML loaded with loadDataWithBaseURL; its amount is the 120.0 for one
        // cake.
        String page = shadowOf((WebView) bank.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("支付金额：¥120.0"));
        WebView web = bank.findViewById(R.id.web_view);
        // A URL load passed through the page's WebViewClient finishes the bank page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://payback.example/");
        assertTrue(bank.isFinishing());

        List<Payment> payments = Backend.SERVER.payments("13500000902");
        // The newest payment on the server is this derivative order; setting paid is how the test
        // settles it.
        Payment made = payments.get(payments.size() - 1);
        assertEquals(Payment.DERIVATIVE, made.kind);
        made.paid = true;
        // Pausing and resuming the make screen makes it check the payment; a paid one opens
        // PaySuccessActivity with the order number and flag 1.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(making);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(making);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent success = next(PaySuccessActivity.class).getIntent();
        assertEquals(made.orderNo, success.getStringExtra("orderNo"));
        assertEquals(1, success.getIntExtra("flag", 0));
    }

    /** A paid custody order of two 黄花梨 trees, an unpaid 散茶 order, then a paid 手串 order. */
    static void twoDerivativeOrders(String phone) {
        // Two trees with depositType 2, so both derivative orders below fit within the tree's
        // limits.
        String tree = paidCustodyOrder(phone, 101, 2, "2");
        String addressId = address(phone, "钱七");
        // Tea order with type 0, shown as 散茶: 1.5 jin, which later screens show as 1.5 × 80 =
        // 120.0.
        Backend.post("appControllerShow/addDerivativesOrder.do", "phone", phone, "treeOrderNo", tree, "amount", "1.5",
                "addressId", addressId, "sortNo", "1", "type", "0", "expressCostMethod", "0");
        // Second order, with an empty type: the bracelet, one piece at 300.0.
        Backend.post("appControllerShow/addDerivativesOrder.do", "phone", phone, "treeOrderNo", tree, "amount", "1.0",
                "addressId", addressId, "sortNo", "2", "type", "", "expressCostMethod", "0");
        List<Payment> payments = Backend.SERVER.payments(phone);
        // Only the newest payment, the bracelet's, is marked paid; the tea order stays unpaid.
        payments.get(payments.size() - 1).paid = true;
    }

    /** From the start: 我的 → 衍生品订单, on the 黄花梨 tab. */
    static DerivativesOrderActivity openOrders() {
        mineTab().findViewById(R.id.tv_yan).performClick();
        DerivativesOrderActivity orders = next(DerivativesOrderActivity.class).get();
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return orders;
    }

    static RecyclerView shown(DerivativesOrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.view_pager);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Each tab's fragment carries a TYPE equal to its page index plus one, so tab 1 maps
            // to TYPE 2; matching on TYPE finds the list of the page in view among all the
            // attached fragments.
            if (f instanceof DerivativesFragment && f.getArguments().getInt(DerivativesFragment.TYPE) == pager.getCurrentItem() + 1) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab");
    }

    static void filter(DerivativesOrderActivity orders, int row) {
        orders.findViewById(R.id.iv_select).performClick();
        // The filter rows live in a popup window, reached through the latest popup Robolectric
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void derivativeOrdersShowPerShopWithExpressAndContinuedPaying() {
        twoDerivativeOrders("13500000903");
        DerivativesOrderActivity orders = openOrders();
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        assertEquals("沉香 黄花梨 红木", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        RecyclerView list = shown(orders);
        // Two rows: the newer, paid bracelet first and the unpaid tea second.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View paid = row(list, View.NO_ID, 0);
        assertEquals("黄花梨手串 已支付 1串 300.0", text(paid, R.id.tv_tree_name) + " " + text(paid, R.id.tv_tree_pay_status)
                + " " + text(paid, R.id.tv_tree_num) + " " + text(paid, R.id.tv_tree_price));
        paid.findViewById(R.id.tv_right).performClick();
        // A paid order with no shipment yet shows no express info in its dialog.
        assertEquals("暂无快递信息", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_express_name));

        View unpaid = row(list, View.NO_ID, 1);
        assertEquals("黄花梨茶 散茶 未支付 继续支付", text(unpaid, R.id.tv_tree_name) + " " + text(unpaid, R.id.tv_tree_age)
                + " " + text(unpaid, R.id.tv_tree_pay_status) + " " + text(unpaid, R.id.tv_right));
        // Continuing to pay goes through the same bank page, whose amount is the tea's 120.0.
        unpaid.findViewById(R.id.tv_right).performClick();
        assertEquals(orders.getString(R.string.txt_jump_to_bank), toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ProtocolActivity bank = next(ProtocolActivity.class).get();
        assertTrue(shadowOf((WebView) bank.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("¥120.0"));
        // Resuming without marking the payment paid ends in the pay-fail toast.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(orders);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitUntil(() -> toast().equals(orders.getString(R.string.txt_pay_fail)));
    }

    @Test
    public void filterPopUpRowsShowPaidUnpaidAndAllInEveryTab() {
        twoDerivativeOrders("13500000904");
        DerivativesOrderActivity orders = openOrders();
        RecyclerView list = shown(orders);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // tv_2 keeps paid orders, tv_3 keeps unpaid ones, and tv_1 shows all.
        filter(orders, R.id.tv_2);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已支付", text(row(list, View.NO_ID, 0), R.id.tv_tree_pay_status));
        filter(orders, R.id.tv_3);
        Backend.waitUntil(() -> "未支付".equals(text(row(list, View.NO_ID, 0), R.id.tv_tree_pay_status)));
        assertEquals(1, list.getAdapter().getItemCount());
        orders.findViewById(R.id.iv_select).performClick();
        TextView unpaidRow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_3);
        // When the popup reopens, the active filter row is drawn green.
        assertEquals(orders.getColor(R.color.green), unpaidRow.getCurrentTextColor());
        unpaidRow.performClick();
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(0).select();
        RecyclerView chenxiang = shown(orders);
        // The 沉香 tab builds its list when it is selected, so its adapter may be null at first.
        Backend.waitUntil(() -> chenxiang.getAdapter() != null && chenxiang.getAdapter().getItemCount() == 1);
        filter(orders, R.id.tv_1);
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Choosing all on the 沉香 tab brings the 黄花梨 list back to both orders, so the filter
        // carries across tabs.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void derivativeOrderDetailPaysThroughTheBankPage() {
        twoDerivativeOrders("13500000905");
        DerivativesOrderActivity orders = openOrders();
        RecyclerView list = shown(orders);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, View.NO_ID, 1).performClick();
        DeriOrderDetailActivity detail = next(DeriOrderDetailActivity.class).get();
        Backend.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_pay_status).equals("未支付"));
        View root = detail.getWindow().getDecorView();
        assertEquals("黄花梨茶 散茶 1.5斤 120.0", text(root, R.id.tv_make_name) + " " + text(root, R.id.tv_make_type)
                + " " + text(root, R.id.tv_tree_num) + " " + text(root, R.id.tv_total_money));
        assertEquals("钱七 13900000000 广东省广州市天河区钱七路1号", text(root, R.id.detail) + " " + text(root, R.id.address));
        List<Payment> payments = Backend.SERVER.payments("13500000905");
        // Payments were made in the order tree, tea, bracelet, so the tea's is second from last.
        Payment tea = payments.get(payments.size() - 2);
        assertEquals(tea.orderNo, text(root, R.id.tv_order_num));

        // Two taps a second apart; the checks below show they open only one bank page, with type
        // pay.
        root.findViewById(R.id.tv_buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.tv_buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("pay", next(ProtocolActivity.class).get().getIntent().getStringExtra("type"));
        // Half a second of looper runs with no further start shows the second tap did not open
        // another page.
        long settled = System.currentTimeMillis() + 500;
        Backend.waitUntil(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tea.paid = true;
        // With the payment now marked paid, the dialog's paid button makes the detail screen check
        // it and open PaySuccessActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_success).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent success = next(PaySuccessActivity.class).getIntent();
        assertEquals(tea.orderNo, success.getStringExtra("orderNo"));
        assertEquals(1, success.getIntExtra("flag", 0));
    }

    static String pay(View screen, String quantity) {
        // Clearing toasts first means toast() returns the message from this tap.
        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.edit_goods_num)).setText(quantity);
        screen.findViewById(R.id.tv_pay_now).performClick();
        return toast();
    }

    @Test
    public void makeScreensCheckQuantityStepAddressAndLimitInOrder() {
        paidCustodyOrder("13500000906", 101, 1, "1");
        DerivativeProductActivity making = openMaking();
        Backend.waitUntil(() -> ((TabLayout) making.findViewById(R.id.tab_layout)).getTabCount() == 2);
        View tea = fragment(making, MakeTeaFragment.class).getView();
        Backend.waitUntil(() -> tea.findViewById(R.id.ll_address).hasOnClickListeners()
                && text(tea, R.id.make_price).equals("加工费：¥80元/斤"));
        // Without an address the bottom bar stays hidden.
        assertEquals(View.GONE, tea.findViewById(R.id.rl_bottom).getVisibility());
        // The checks run in order: a quantity that parses to nothing ("", "0.", "."), a quantity
        // off the 0.5 step (1.3), a missing address, and then the limit.
        assertEquals("请输入制作数量", pay(tea, ""));
        assertEquals("请输入制作数量", pay(tea, "0."));
        assertEquals("请输入制作数量", pay(tea, "."));
        assertEquals("制作数量不正确", pay(tea, "1.3"));
        assertEquals("请选择邮寄地址", pay(tea, "2.5"));

        tea.findViewById(R.id.ll_address).performClick();
        // The list is started in pick mode but never built; instead the address is added on the
        // server, and an AddressEvent of type 1 makes the tea screen load it.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyAddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("", 0));
        address("13500000906", "孙八");
        EventBus.getDefault().post(new AddressEvent().setType(1));
        Backend.waitUntil(() -> text(tea, R.id.detail).equals("孙八 13900000000"));
        // With an address set, 2.5 passes the step check and fails only on the 2.0 limit.
        assertEquals("超出可制作数量", pay(tea, "2.5"));

        ((TabLayout) making.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View other = fragment(making, MakeOtherFragment.class).getView();
        Backend.waitUntil(() -> text(other, R.id.make_price).equals("加工费：¥300元/串"));
        // The bracelet starts at 1.0, which is already its limit for one tree, so the limit toast
        // shows as soon as the tab opens.
        assertEquals("1.0", text(other, R.id.edit_goods_num));
        assertEquals("最大只能选择1.0串", toast());
        assertEquals("请输入制作数量", pay(other, "."));
        // The bracelet goes in whole pieces, so 0.5 is refused as a wrong quantity.
        assertEquals("制作数量不正确", pay(other, "0.5"));
        assertEquals("超出可制作数量", pay(other, "2"));
    }
}
