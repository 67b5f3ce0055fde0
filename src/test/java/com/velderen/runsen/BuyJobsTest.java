/*
 * Walks the purchase flow from a home row's detail screen: the login gate, the real-name gate, and
 * the options dialog where area, variety, age, custody and quantity are chosen before the
 * confirmation screen opens. The helpers chain: options logs in as verified and taps buy, pick
 * taps rows in the dialog's lists, and confirm taps buy in the dialog and builds the
 * ConfirmOrderActivity from the Intent that was started.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderen.runsen.ui.home.ConfirmOrderActivity;
import com.velderen.runsen.ui.home.TreeDetailActivity;
import com.velderen.runsen.ui.home.bean.TreeConfirmBean;
import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.ui.mine.VerifiedFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J6: buying from a tree's detail, through the login and real-name gates and the options dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest extends JobsBase {

    /** Taps 立即购买 on the detail of the home row and waits for the answer. */
    static TreeDetailActivity tapBuy(int row) {
        TreeDetailActivity detail = HomeJobsTest.detail(row);
        detail.findViewById(R.id.tv_buy_now).performClick();
        // Which of the two appears depends on the user: a toast from a login or real-name gate, or
        // the options dialog for a verified user.
        Backend.waitUntil(() -> ShadowToast.getLatestToast() != null || optionsDialog() != null);
        return detail;
    }

    /** The shown options dialog (the home screen's version prompt may come after it). */
    static Dialog optionsDialog() {
        // Matching on rv_area picks the options dialog out of any other dialogs shown; the last
        // match is the newest.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rv_area) != null)
                .reduce((first, last) -> last).orElse(null);
    }

    /** The options dialog of the row's tree, for a verified user. */
    static Dialog options(String phone, int row) {
        Backend.login(phone, true);
        tapBuy(row);
        return optionsDialog();
    }

    static void pick(Dialog dialog, int list, int position) {
        HomeJobsTest.tapRow(dialog.findViewById(list), position);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps 立即购买 in the dialog and opens the confirmation it leads to. */
    static ConfirmOrderActivity confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_buy_now).performClick();
        // The dialog has to close before the started Intent is read, so confirm waits on isShowing
        // first.
        Backend.waitUntil(() -> !dialog.isShowing());
        Intent next = started();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
    }

    /** Buys trees of the home row with a verified user: area, age, then + until the count. */
    static ConfirmOrderActivity buy(String phone, int row, int area, int age, int count) {
        Dialog dialog = options(phone, row);
        pick(dialog, R.id.rv_area, area);
        pick(dialog, R.id.rv_tree_type, age);
        // The quantity starts at 1, so count - 1 taps of + reach count; count 3, for example, taps
        // twice.
        for (int i = 1; i < count; i++) {
            dialog.findViewById(R.id.tv_add).performClick();
        }
        return confirm(dialog);
    }

    @Test
    public void loggedOutBuyerIsSentToLogin() {
        TreeDetailActivity detail = tapBuy(0);
        assertEquals("未登录或登录过期，请重新登录", toast());
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is opened with extra type 2, and the detail screen finishes behind it.
        assertEquals(2, login.getIntExtra("type", 0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unverifiedBuyerIsSentToTheRealNameCheck() {
        Backend.login("13700000101", false);
        tapBuy(0);
        assertEquals("您还未实名，请先实名认证", toast());
        assertEquals(VerifiedFirstActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void verifiedBuyerChoosesAreaVarietyAndAgeThenConfirms() {
        Dialog dialog = options("13700000102", 2);
        // Tapping buy before choosing anything shows one toast per missing choice, in order: area,
        // then variety, then age.
        dialog.findViewById(R.id.tv_buy_now).performClick();
        assertEquals("请选择种植地", toast());
        pick(dialog, R.id.rv_area, 0);
        dialog.findViewById(R.id.tv_buy_now).performClick();
        assertEquals("请选择树木品种", toast());
        pick(dialog, R.id.rv_tree_shop_type, 1);
        dialog.findViewById(R.id.tv_buy_now).performClick();
        assertEquals("请选择树龄", toast());
        pick(dialog, R.id.rv_tree_type, 0);

        ConfirmOrderActivity confirm = confirm(dialog);
        // The order reaches the confirmation screen as a Parcelable extra, so its fields can be
        // read without asking the server.
        TreeConfirmBean order = confirm.getIntent().getParcelableExtra(ConfirmOrderActivity.CONFIRM_DATA);
        assertEquals("缅甸花梨", order.getVarietiyName());
        assertEquals("云南西双版纳", ((TextView) confirm.findViewById(R.id.tv_tree_area)).getText().toString());
        assertEquals("5年树", ((TextView) confirm.findViewById(R.id.tv_tree_age)).getText().toString());
        assertEquals("远期协议", ((TextView) confirm.findViewById(R.id.tv_service)).getText().toString());
    }

    @Test
    public void anAreaOffersItsOwnAgesAndTheAgeFixesPriceAndQuantity() {
        Dialog dialog = options("13700000103", 0);
        // The no-custody button is hidden for row 0's tree.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_not_deposit).getVisibility());
        pick(dialog, R.id.rv_area, 1);
        RecyclerView ages = dialog.findViewById(R.id.rv_tree_type);
        // Area 1 offers two ages, so the ages list depends on the chosen area.
        assertEquals(2, ages.getAdapter().getItemCount());
        dialog.findViewById(R.id.tv_add).performClick();
        // The + tapped before an age was chosen has no lasting effect: choosing the age sets the
        // price, the yearly price and a quantity of 1.
        pick(dialog, R.id.rv_tree_type, 1);
        assertEquals("2.6", text(dialog, R.id.tv_goods_price));
        assertEquals("¥400.00/年*株", text(dialog, R.id.tv_year_price));
        assertEquals("1", text(dialog, R.id.edit_goods_num));
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_add).performClick();
        // From 1, two taps of + and one of - leave 2, the amount the order carries.
        dialog.findViewById(R.id.tv_reduce).performClick();

        TreeConfirmBean order = confirm(dialog).getIntent().getParcelableExtra(ConfirmOrderActivity.CONFIRM_DATA);
        assertEquals("2", order.getAmount());
        assertEquals("1", order.getIsdeposit());
        assertEquals("1", order.getDepositType());
    }

    @Test
    public void theServiceRowFollowsTheTreeAndNoCustodyDropsIt() {
        Dialog dialog = options("13700000104", 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_va).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_pro).getVisibility());
        // Choosing no custody hides the service row but keeps its space (INVISIBLE), and the order
        // then carries isdeposit "0" and an empty depositType.
        dialog.findViewById(R.id.tv_not_deposit).performClick();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.fr_service_type).getVisibility());
        pick(dialog, R.id.rv_area, 0);
        pick(dialog, R.id.rv_tree_type, 0);

        TreeConfirmBean order = confirm(dialog).getIntent().getParcelableExtra(ConfirmOrderActivity.CONFIRM_DATA);
        assertEquals("0", order.getIsdeposit());
        assertEquals("", order.getDepositType());
    }
}
