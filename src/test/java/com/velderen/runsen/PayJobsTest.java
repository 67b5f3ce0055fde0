/*
 * Covers paying from ConfirmOrderActivity, reached through BuyJobsTest.buy. The flow goes through
 * the delayed bank page in ProtocolActivity and the dialog asking how payment went. It then checks
 * the outcome of a failed, successful or split payment. toBank and paid work as a pair: toBank
 * opens and closes the bank page and returns the question dialog. The test may then mark the
 * server payment paid, and paid answers success and waits for the status check to replace that
 * dialog. open turns the last started intent into a running activity so following screens can be
 * checked.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderen.runsen.ui.home.ConfirmOrderActivity;
import com.velderen.runsen.ui.home.MoreOrderListActivity;
import com.velderen.runsen.ui.home.bean.TreeConfirmBean;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.PaySuccessActivity;
import com.velderen.runsen.ui.mine.TreeOrderDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J7 confirm and pay, J8 several payments, J25/J26 the payment and its result.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends JobsBase {

    /**
     * Asserts the class, then builds the activity from that same intent so its extras reach the
     * new screen.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        Intent next = started();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Taps a pay button and waits for the bank page and the dialog that asks how it went. */
    private static Dialog toBank(View pay) {
        pay.performClick();
        assertEquals("正在跳转银行支付页面，请稍候…", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_success) != null);
        ProtocolActivity page = open(ProtocolActivity.class);
        WebView bank = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(bank).getLastLoadDataWithBaseURL().data.contains("银联支付"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, bank.getSettings().getMixedContentMode());
        // The assertion after this call shows the client finishes the bank page when it sees this
        // navigation, so the question dialog is left on top.
        shadowOf(bank).getWebViewClient().shouldOverrideUrlLoading(bank, "http://payback.example/");
        assertTrue(page.isFinishing());
        return ShadowDialog.getLatestDialog();
    }

    /** Answers 支付成功 and waits for the status check. */
    private static void paid(Dialog payBack) {
        payBack.findViewById(R.id.tv_pay_success).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wait ends once a newer dialog without the success button, such as the fail dialog,
        // becomes the latest.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_success) == null);
    }

    private static TreeConfirmBean order(Activity confirm) {
        return confirm.getIntent().getParcelableExtra(ConfirmOrderActivity.CONFIRM_DATA);
    }

    @Test
    public void unpaidAnswerShowsTheFailDialog() {
        // The server payment is never marked paid, so answering success must end in the fail
        // dialog, start no screen and keep the confirm screen open.
        ConfirmOrderActivity confirm = BuyJobsTest.buy("13700000201", 0, 0, 0, 1);
        assertEquals("8000.0", ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());
        View pay = confirm.findViewById(R.id.tv_goto_union);
        pay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        paid(toBank(pay));
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        assertNull(started());
        assertEquals("支付失败", toast());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void everyAgreementMustBeTickedBeforePaying() {
        // Both agreement boxes start ticked, and each performClick toggles one.
        ConfirmOrderActivity confirm = BuyJobsTest.buy("13700000202", 0, 0, 0, 1);
        LinearLayout pacts = confirm.findViewById(R.id.ll_protocol);
        assertEquals(2, pacts.getChildCount());
        CheckBox purchase = pacts.getChildAt(0).findViewById(R.id.tv_protocol);
        CheckBox custody = pacts.getChildAt(1).findViewById(R.id.tv_protocol);
        View pay = confirm.findViewById(R.id.tv_goto_union);
        // Unticking only custody gives a toast naming the custody agreement; with purchase
        // unticked as well, the generic toast appears. Ticking both again lets toBank reach the
        // bank.
        custody.performClick();
        pay.performClick();
        assertEquals("请同意苗木托管协议后再尝试购买", toast());
        purchase.performClick();
        pay.performClick();
        assertEquals("您一个协议还没同意哦", toast());
        purchase.performClick();
        custody.performClick();

        pacts.getChildAt(1).findViewById(R.id.tv_protocol2).performClick();
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        // The custody link loads its page under the server's base URL inside a dialog.
        assertEquals(Backend.SERVER.baseUrl() + "appweb/index.html#/agreement/custody", shadowOf(page).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();
        toBank(pay);
    }

    @Test
    public void paidAnswerOpensTheResultAndThenTheOrder() {
        ConfirmOrderActivity confirm = BuyJobsTest.buy("13700000203", 0, 0, 0, 1);
        Dialog payBack = toBank(confirm.findViewById(R.id.tv_goto_union));
        // The payment is marked paid between the bank page and the answer, so the status check
        // finds it paid.
        Backend.SERVER.payment(order(confirm).getPaymentNo()).paid = true;
        paid(payBack);
        assertEquals("支付成功", toast());
        assertTrue(confirm.isFinishing());

        PaySuccessActivity result = open(PaySuccessActivity.class);
        assertEquals("8000.0", ((TextView) result.findViewById(R.id.tv_price)).getText().toString());
        result.findViewById(R.id.tv_check_order).performClick();
        Intent detail = started();
        assertEquals(TreeOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order number comes from the TreeConfirmBean carried in the confirm screen's intent.
        assertEquals(order(confirm).getOrderNo(), detail.getStringExtra("orderNo"));
    }

    @Test
    public void anOrderAboveTheLimitIsPaidInParts() {
        // This order is above the per-payment limit, so pay opens the list of parts instead of the
        // bank and closes the confirm screen.
        ConfirmOrderActivity confirm = BuyJobsTest.buy("13700000204", 0, 1, 1, 2);
        confirm.findViewById(R.id.tv_goto_union).performClick();
        assertTrue(confirm.isFinishing());
        MoreOrderListActivity parts = open(MoreOrderListActivity.class);
        LinearLayout unpaid = parts.findViewById(R.id.ll_wait_pay_order);
        LinearLayout paidList = parts.findViewById(R.id.ll_is_pay_order);
        Backend.waitUntil(() -> unpaid.getChildCount() == 2);
        assertEquals("¥50000.0", ((TextView) unpaid.getChildAt(0).findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("订单2", ((TextView) unpaid.getChildAt(1).findViewById(R.id.order_num)).getText().toString());

        Dialog payBack = toBank(unpaid.getChildAt(0).findViewById(R.id.pay_status));
        // payments(...).get(0) is taken to be the first part, the one just sent to the bank.
        Backend.SERVER.payments("13700000204").get(0).paid = true;
        paid(payBack);
        // The paid part moves from the unpaid list to the paid list, leaving one unpaid.
        Backend.waitUntil(() -> paidList.getChildCount() == 1);
        assertEquals("已支付", ((TextView) paidList.getChildAt(0).findViewById(R.id.pay_status)).getText().toString());
        assertEquals(1, unpaid.getChildCount());

        // The under-line link opens the payment-limit page under the server's base URL.
        parts.findViewById(R.id.tv_under_line).performClick();
        WebView limits = open(ProtocolActivity.class).findViewById(R.id.web_view);
        assertEquals(Backend.SERVER.baseUrl() + "appweb/#/UnionPay/list", shadowOf(limits).getLastLoadedUrl());
    }
}
