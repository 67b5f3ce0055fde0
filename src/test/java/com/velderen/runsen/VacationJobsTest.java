/*
 * Covers vacation orders under Robolectric: booking a free vacation from a paid vacation-type
 * custody tree, the booking form's checks and yearly quota, the vacation order tabs with cancel,
 * and viewing and editing a booking. vacationTrees sets up a paid tree order, and book creates
 * bookings on the server before any screen opens, so the lists and quota already include them.
 * pick, type and save drive the form the way a user would. Each test waits on Backend for
 * server-loaded text before asserting.
 */
package com.velderen.runsen;

import static com.velderen.runsen.OrderJobsTest.fromMine;
import static com.velderen.runsen.OrderJobsTest.list;
import static com.velderen.runsen.OrderJobsTest.tapIn;
import static com.velderen.runsen.OrderJobsTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.mine.TreeOrderActivity;
import com.velderen.runsen.ui.mine.VacationOrderActivity;
import com.velderen.runsen.ui.mine.VacationOrderDetailActivity;
import com.velderen.runsen.widget.FlowLayout;
import com.yang.base.utils.system.SPUtil;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J14 to J17: the vacation orders, cancelling one, booking a free vacation from a paid vacation-type
 * custody tree, and viewing and editing a booking.
 */
@RunWith(RobolectricTestRunner.class)
public class VacationJobsTest extends JobsBase {

    /** A check-in day at least ten days ahead whose next five days stay in its year (quotas are yearly). */
    private static final LocalDate DAY = LocalDate.now().plusDays(10).getYear() == LocalDate.now().plusDays(15).getYear()
            ? LocalDate.now().plusDays(10) : LocalDate.now().plusDays(15).withDayOfYear(1);

    /** Logs in and buys two paid 沉香 custody trees with 度假: six free nights a year. */
    private static String vacationTrees(String phone) {
        Backend.login(phone, true);
        // The returned order number is what book and the forms use as the tree order.
        String order = buy(201, 2, "1", "1");
        pay(order, 1);
        return order;
    }

    /** Books as the form does (makeHolidayOrder.do). */
    private static void book(String treeOrder, LocalDate begin, int nights) {
        Map<String, Object> map = new HashMap<>();
        // Uses the phone stored at login, so book must run after Backend.login.
        map.put("phone", SPUtil.get("phone", ""));
        map.put("addressId", "2");
        map.put("name", "王五");
        map.put("idcard", "11010519491231002X");
        map.put("contactTel", "13800138000");
        map.put("beginTime", begin.toString());
        // Check-out is check-in plus the number of nights; for example, DAY with 4 nights ends at
        // DAY plus four days.
        map.put("endTime", begin.plusDays(nights).toString());
        map.put("treeOrderNo", treeOrder);
        // blockingFirst waits for the reply, so the booking exists before any list or quota loads.
        Api.getInstance().mService.submitVacationOrder(SPUtil.get("token", "").toString(), map).blockingFirst();
    }

    /** From 我的, 苗木订单: the newest order's 免费度假. */
    private static VacationOrderDetailActivity bookingForm() {
        ActivityController<TreeOrderActivity> c = fromMine(R.id.tv_tree_order, TreeOrderActivity.class);
        // Expects exactly one tree order, and taps its 免费度假 button.
        tapIn(list(c.get(), 0, 1), 0, R.id.tv_left);
        return next(VacationOrderDetailActivity.class).get();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call sets all three fields; an empty string clears a field for the next check.
     */
    private static void type(Activity a, String name, String cert, String phone) {
        ((EditText) a.findViewById(R.id.et_va_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_cert)).setText(cert);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
    }

    /** Taps the date field and picks the day in the picker it opens. */
    private static void pick(Activity a, int field, LocalDate day) {
        a.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue minus 1; only the first picker
        // found in the dialog is set.
        find(dialog.getWindow().getDecorView()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the updates the positive button posts, such as filling the end date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first DatePicker; it returns null when there is none, which would
     * make pick fail.
     */
    private static DatePicker find(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns whatever toast is latest, which may be an earlier one if save shows none.
     */
    private static String save(Activity a) {
        a.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void j16BookAFreeVacation() {
        vacationTrees("13600000101");
        VacationOrderDetailActivity a = bookingForm();
        // Two trees give 6 free nights before anything is booked.
        Backend.waitUntil(() -> "（您有6天的免费度假名额）".equals(shown(a, R.id.tv_left_days)));
        assertEquals("免费度假 提交订单", shown(a, R.id.title_bar_title) + " " + shown(a, R.id.tv_save));
        type(a, "张三", "11010519491231002X", "13800138000");
        FlowLayout places = a.findViewById(R.id.rv_area);
        assertEquals(3, places.getChildCount());
        places.getChildAt(1).performClick();
        pick(a, R.id.tv_begin_time, DAY);
        // Picking the start fills the end with the next day.
        assertEquals(DAY.plusDays(1).toString(), shown(a, R.id.tv_end_time));
        // Ending at DAY plus 4 books 4 nights.
        pick(a, R.id.tv_end_time, DAY.plusDays(4));
        save(a);
        Backend.waitUntil(() -> ShadowToast.showedToast("提交订单成功"));
        // After a successful submit, the form locks its fields and shows the tip.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tip).getVisibility());
        assertFalse(a.findViewById(R.id.et_va_name).isEnabled());
        a.findViewById(R.id.tv_back_main).performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        VacationOrderDetailActivity again = bookingForm();
        pick(again, R.id.tv_begin_time, DAY);
        // Picking the start again shows the remaining quota: 6 minus the 4 nights just booked is
        // 2.
        Backend.waitUntil(() -> "（您有2天的免费度假名额）".equals(shown(again, R.id.tv_left_days)));
    }

    @Test
    public void vacationFormChecksInOrderThenTheQuota() {
        String tree = vacationTrees("13600000102");
        // Booking 4 nights first leaves 2 of the 6 free nights.
        book(tree, DAY, 4);
        VacationOrderDetailActivity a = bookingForm();
        Backend.waitUntil(() -> a.findViewById(R.id.tv_left_days).getVisibility() == View.VISIBLE);
        // Each save reports only the first failing field, in order: name, ID number, phone, place,
        // then dates.
        assertEquals("度假人名字不能为空", save(a));
        type(a, "张", "", "");
        assertEquals("度假人名字长度不符", save(a));
        type(a, "Zhang", "", "");
        assertEquals("度假人名字格式错误", save(a));
        type(a, "张三", "", "");
        assertEquals("度假人身份证号不能为空", save(a));
        type(a, "张三", "110105194913310021", "");
        assertEquals("度假人身份证号不合法", save(a));
        type(a, "张三", "11010519491231002X", "");
        assertEquals("度假人手机号不能为空", save(a));
        type(a, "张三", "11010519491231002X", "12800138000");
        assertEquals("度假人手机号格式有误", save(a));
        type(a, "张三", "11010519491231002X", "13800138000");
        assertEquals("度假地不能为空", save(a));
        ((FlowLayout) a.findViewById(R.id.rv_area)).getChildAt(0).performClick();
        assertEquals("入住时间不能为空", save(a));
        a.findViewById(R.id.tv_end_time).performClick();
        // Tapping the end date before a start is chosen is refused with a toast; the idle after it
        // clears pending UI work.
        assertEquals("请先选择入住时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        pick(a, R.id.tv_begin_time, DAY.plusDays(1));
        // An order loaded without its check-out date leaves the field empty.
        ((TextView) a.findViewById(R.id.tv_end_time)).setText("");
        assertEquals("离开时间不能为空", save(a));

        // The quota, 6 minus 4 booked, reads 2 once a start is picked.
        Backend.waitUntil(() -> "（您有2天的免费度假名额）".equals(shown(a, R.id.tv_left_days)));
        // DAY+1 to DAY+4 is 3 nights, more than the 2 left, so the server rejects the booking with
        // the quota toast.
        pick(a, R.id.tv_end_time, DAY.plusDays(4));
        save(a);
        Backend.waitUntil(() -> "免费度假名额不足，剩余2天".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j14j15VacationTabsAndCancel() {
        String tree = vacationTrees("13600000103");
        book(tree, DAY, 2);
        // Newest first, the booking at DAY+5 is row 0.
        book(tree, DAY.plusDays(5), 1);
        ActivityController<VacationOrderActivity> c = fromMine(R.id.tv_vacation, VacationOrderActivity.class);
        RecyclerView all = list(c.get(), 0, 2);
        assertEquals("王五 入住时间：" + DAY.plusDays(5) + " 未入住", rowText(all, 0, R.id.tv_check_in_name) + " "
                + rowText(all, 0, R.id.tv_check_in_date) + " " + rowText(all, 0, R.id.tv_check_in_status));
        // An empty tab still holds one row, the no-orders placeholder.
        assertEquals("暂无订单", rowText(list(c.get(), 2, 1), 0, R.id.tv_content));
        list(c.get(), 1, 2);
        all = list(c.get(), 0, 2);

        tapIn(all, 0, R.id.tv_cancel);
        assertEquals("是否确认取消订单?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_prompt_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_prompt_confirm).performClick();
        // all is reassigned above, so the lambda needs this effectively final copy.
        RecyclerView after = all;
        Backend.waitUntil(() -> "已取消".equals(rowText(after, 0, R.id.tv_check_in_status)));
        // A cancelled row reads 已取消 and hides its actions, and tab 1 drops to one row.
        assertEquals(View.INVISIBLE, row(all, 0).findViewById(R.id.rl_order).getVisibility());
        assertEquals(1, list(c.get(), 1, 1).getAdapter().getItemCount());
        // Tapping a cancelled row starts nothing; the other row opens its detail with type
        // "vacation".
        tapIn(all, 0, 0);
        assertNull(started());
        tapIn(all, 1, 0);
        assertEquals("vacation", next(VacationOrderDetailActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void j17ViewAndEditAVacationOrder() {
        String tree = vacationTrees("13600000104");
        book(tree, DAY, 2);
        ActivityController<VacationOrderActivity> c = fromMine(R.id.tv_vacation, VacationOrderActivity.class);
        RecyclerView all = list(c.get(), 0, 1);
        tapIn(all, 0, 0);
        // Opened from the row itself, the detail is read-only until iv_edit is tapped.
        VacationOrderDetailActivity view = next(VacationOrderDetailActivity.class).get();
        Backend.waitUntil(() -> "未入住".equals(shown(view, R.id.tv_check_in_status)));
        assertEquals("王五 13800138000 " + DAY.plusDays(2), shown(view, R.id.et_va_name) + " "
                + shown(view, R.id.et_phone) + " " + shown(view, R.id.tv_end_time));
        assertTrue(((FlowLayout) view.findViewById(R.id.rv_area)).getChildAt(1).isSelected());
        assertFalse(view.findViewById(R.id.et_va_name).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.tv_save).getVisibility());
        view.findViewById(R.id.iv_edit).performClick();
        assertTrue(view.findViewById(R.id.et_va_name).isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_save).getVisibility());

        // The row's own edit button opens the detail already editable.
        tapIn(all, 0, R.id.tv_edit);
        VacationOrderDetailActivity edit = next(VacationOrderDetailActivity.class).get();
        Backend.waitUntil(() -> "王五".equals(shown(edit, R.id.et_va_name)));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_save).getVisibility());
        ((EditText) edit.findViewById(R.id.et_va_name)).setText("李四");
        pick(edit, R.id.tv_begin_time, DAY.plusDays(1));
        // In edit mode the save button reads 修改订单.
        assertEquals("修改订单", shown(edit, R.id.tv_save));
        save(edit);
        Backend.waitUntil(() -> ShadowToast.showedToast("修改订单成功"));
        assertTrue(edit.isFinishing());
        // After saving, the edit screen finishes and the list row shows the new name and check-in
        // date.
        Backend.waitUntil(() -> "李四".equals(rowText(all, 0, R.id.tv_check_in_name)));
        assertEquals("入住时间：" + DAY.plusDays(1), rowText(all, 0, R.id.tv_check_in_date));
    }
}
