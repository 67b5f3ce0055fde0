/*
 * Drives the shipping-address screens end to end against Backend.SERVER: the list opened from the
 * mine tab in manage mode, the add and edit form with its ordered field checks and three-step city
 * picker, deletion after a confirm dialog, a refresh that fails, and the list opened from the make
 * screen in pick mode. The helpers open the form from the Intent the list starts, fill it, save
 * it, and read the rows from the adapter's data. After each tap, Backend.waitUntil runs the main
 * looper until the server's answer has reached the views, so every check waits on a condition
 * rather than a fixed delay.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.mine.AddressUpdateActivity;
import com.velderen.runsen.ui.mine.DerivativeProductActivity;
import com.velderen.runsen.ui.mine.MyAddressListActivity;
import com.velderen.runsen.ui.mine.adapter.MyAddressAdapter;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.velderen.runsen.utils.UserBiz;
import com.yang.base.utils.system.SPUtil;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J21: the address list, the add and edit form with its checks and city picker, delete, the
 * default address, and the pick mode of the make screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest extends JobsBase {

    /**
     * Reads the adapter's data list rather than its item count, because the empty list still shows
     * one placeholder row, so the count would be 1 for zero addresses.
     */
    private static List<ShippingAddressBean> shown(Activity list) {
        return ((MyAddressAdapter) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    /** The picker's first province, city and district: 北京市 北京市 东城区. */
    private static void pickCity(Activity form) {
        tap(form, R.id.tv_select_city);
        // The picker asks three times, province then city then district, each in a new alert
        // dialog; item 0 of each gives 北京市, 北京市, 东城区, which later appear joined in the address
        // texts.
        for (int i = 0; i < 3; i++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
    }

    private static void fill(Activity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_phone)).setText(phone);
    }

    private static AddressUpdateActivity open(Intent intent) {
        // setup() runs create, start and resume, so the form has its views and, when editing, has
        // already asked for the address by the time it is returned.
        return Robolectric.buildActivity(AddressUpdateActivity.class, intent).setup().get();
    }

    private static void add(MyAddressListActivity list, String name, boolean isDefault) {
        list.findViewById(R.id.tv_address).performClick();
        // The list only starts an Intent; the form is built from that Intent so any extras the
        // list put in reach the form.
        AddressUpdateActivity form = open(shadowOf(list).getNextStartedActivity());
        // The save button reads 新建邮寄地址 only when the form was opened for a new address, not for an
        // edit.
        assertEquals("新建邮寄地址", text(form.getWindow().getDecorView(), R.id.btn_save));
        fill(form, name, "13900000300");
        pickCity(form);
        ((EditText) form.findViewById(R.id.edit_detail_address)).setText("朝阳路1号");
        if (isDefault) {
            tap(form, R.id.box_select_normal);
        }
        tap(form, R.id.btn_save);
        // The form finishes only once the server answers the save, so waiting on isFinishing keeps
        // the next add from starting while this one is in flight.
        Backend.waitUntil(form::isFinishing);
    }

    @Test
    public void listAddEditDeleteFromTheMineTab() {
        Backend.login("13900000300", false);
        MainActivity main = mineTab();
        tap(main, R.id.tv_addresss);
        Intent view = shadowOf(main).getNextStartedActivity();
        // Manage mode: the list is opened with extra "" = 0, and the default of 1 makes the check
        // fail if the extra is missing; the make screen passes 1 instead.
        assertEquals(0, view.getIntExtra("", 1));
        MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class, view).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // An item count of 1 here is the placeholder row, not an address.
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("暂无邮寄地址", text(row(rows, 0), R.id.tv_content));

        add(list, "张三", false);
        add(list, "李四", true);
        Backend.waitUntil(() -> shown(list).size() == 2);
        // 李四 was added second but as the default, so it is row 0 and 张三 falls to row 1; only the
        // default row shows tv_default.
        assertEquals("李四", text(row(rows, 0), R.id.tv_shipping_name));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_default).getVisibility());
        // The row joins province, city, district and street with no separator.
        assertEquals("北京市北京市东城区朝阳路1号", text(row(rows, 1), R.id.tv_shipping_address));
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.tv_default).getVisibility());

        row(rows, 1).findViewById(R.id.tv_edit).performClick();
        AddressUpdateActivity form = open(shadowOf(list).getNextStartedActivity());
        EditText name = form.findViewById(R.id.edit_name);
        // The edit form fills in after the server answers, so the name field is empty until then.
        Backend.waitUntil(() -> "张三".equals(name.getText().toString()));
        // Loaded from a saved address, the city line is joined with '-', while a freshly picked
        // city (see theFormRefusesEachMissingOrWrongField) shows the three names run together.
        assertEquals("北京市-北京市-东城区", text(form.getWindow().getDecorView(), R.id.tv_select_city));
        name.setText("王五");
        tap(form, R.id.btn_save);
        // The edited address stays at index 1 because 李四 is still the default.
        Backend.waitUntil(() -> shown(list).size() == 2 && "王五".equals(shown(list).get(1).getAddr_name()));

        // Deletes row 0, the default 李四; the remaining address keeps status "0", so removing the
        // default does not make another one the default.
        row(rows, 0).findViewById(R.id.tv_delete).performClick();
        confirm("确定删除此收货地址吗?");
        Backend.waitUntil(() -> shown(list).size() == 1);
        assertEquals("王五", shown(list).get(0).getAddr_name());
        assertEquals("0", shown(list).get(0).getStatus());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        SPUtil.put("token", "expired");
        SPUtil.put("login_state", true);
        MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class, new Intent().putExtra("", 0)).setup().get();
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.recycler).getParent();
        // An expired token with login_state still true makes the list's request fail at the
        // server; idling one second lets the refresh start before the wait.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Passes only if the failure path ends the refresh; otherwise waitUntil fails after 20 s.
        Backend.waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void theFormRefusesEachMissingOrWrongField() {
        Backend.login("13900000301", false);
        AddressUpdateActivity form = open(new Intent());
        // Each step fills name and phone, taps save and expects one toast, so the rows follow the
        // order of the form's checks: empty name, one character, eight characters, Latin letters,
        // empty phone, ten digits, then no city chosen.
        String[][] steps = {{"", "", "姓名不能为空"}, {"张", "", "姓名太短"}, {"张三李四王五赵六", "", "姓名太长"},
                {"Zhang", "", "姓名格式错误"}, {"张三", "", "联系电话不能为空"}, {"张三", "1390000030", "手机号格式有误"},
                {"张三", "13900000301", "请选择所在地址"}};
        for (String[] step : steps) {
            fill(form, step[0], step[1]);
            tap(form, R.id.btn_save);
            assertEquals(step[2], toast());
        }
        pickCity(form);
        assertEquals("北京市北京市东城区", text(form.getWindow().getDecorView(), R.id.tv_select_city));
        // Once the city is set, the street is the last field still checked.
        tap(form, R.id.btn_save);
        assertEquals("详细地址不能为空", toast());

        ((EditText) form.findViewById(R.id.edit_detail_address)).setText("朝阳路1号");
        // Every field now passes; the expired token makes the save fail at the server, which logs
        // the user out, closes the form and asks for a login.
        SPUtil.put("token", "expired");
        tap(form, R.id.btn_save);
        Backend.waitUntil(form::isFinishing);
        assertEquals("未登录或登录过期，请重新登录", toast());
        assertFalse(UserBiz.loginStatus());
        loginAsked(form);
    }

    @Test
    public void theDetailWarnsOnceAt50CharactersHoweverOftenItWasFocused() {
        AddressUpdateActivity form = open(new Intent());
        EditText detail = form.findViewById(R.id.edit_detail_address);
        for (int i = 0; i < 3; i++) {
            // If the form added a length watcher on each focus, three rounds would add three; the
            // count below shows only one toast.
            detail.requestFocus();
            form.findViewById(R.id.edit_name).requestFocus();
        }
        // Counting toasts around the change catches a repeated toast that checking only the latest
        // toast would miss.
        int before = ShadowToast.shownToastCount();
        detail.setText("路".repeat(50));
        assertEquals("最长只能输入50个字符哦", toast());
        assertEquals(before + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void theMakeScreenPicksAnotherAddressFromTheList() {
        String phone = "13900000302";
        Backend.login(phone, true);
        String token = SPUtil.get("token", "").toString();
        for (String name : new String[]{"张三", "李四"}) {
            // Two addresses are saved directly through the app's API service with the user's
            // token, both with status "1"; the make screen shows 张三, the first, until another is
            // picked.
            Api.getInstance().mService.setShippingAddress(Map.of("phone", phone, "addr_name", name, "addr_phone", phone,
                    "province", "上海市", "city", "上海市", "area", "徐汇区", "addr_address", name + "家", "status", "1"), token)
                    .blockingFirst();
        }
        // Buys one tree with custody (isdeposit 1) from shop 101 and keeps the order number the
        // make screen is opened with.
        String orderNo = Api.getInstance().mService.buyTreeNow(Map.of("phone", phone, "amount", "1", "isdeposit", "1",
                "depositType", "1", "shopInfoId", "101"), token).blockingFirst().getData().getOrderNo();
        // Marks the user's payments paid on the server, since the make screen works from a paid
        // order.
        Backend.SERVER.payments(phone).forEach(p -> p.paid = true);

        DerivativeProductActivity make = Robolectric.buildActivity(DerivativeProductActivity.class,
                new Intent().putExtra("orderNo", orderNo).putExtra("shopId", "1")).setup().get();
        // The address view sits in a fragment that may not be attached yet, hence the null check
        // inside the wait.
        Backend.waitUntil(() -> make.findViewById(R.id.address) != null
                && "上海市上海市徐汇区张三家".equals(text(make.getWindow().getDecorView(), R.id.address)));
        make.findViewById(R.id.ll_address).performClick();
        Intent pick = shadowOf(make).getNextStartedActivity();
        // Pick mode: the make screen starts the list with extra "" = 1, and the default of 0 makes
        // a missing extra fail the check.
        assertEquals(1, pick.getIntExtra("", 0));
        MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class, pick).setup().get();
        Backend.waitUntil(() -> shown(list).size() == 2);
        // In pick mode, tapping a row returns that address and finishes the list instead of
        // opening the form.
        row(list.findViewById(R.id.recycler), 1).performClick();
        Backend.waitUntil(() -> "上海市上海市徐汇区李四家".equals(text(make.getWindow().getDecorView(), R.id.address)));
        assertTrue(list.isFinishing());
    }
}
