package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.server.Payment;
import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.ui.main.MainActivity;
import com.yang.base.utils.system.SPUtil;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the job tests share: the stand-in server, a fresh EventBus per test, no crash, taps and toasts.
 */
public abstract class JobsBase {

    static {
        Backend.SERVER.baseUrl();
    }

    /** What reaches RxJava's last resort: on a phone, a crash. */
    static final List<Throwable> CRASHES = new ArrayList<>();

    /**
     * A new default EventBus (the screens of other tests in this JVM are never destroyed), crashes
     * caught, and the host setting on this sandbox's stand-in.
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        Backend.use();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // a ButterKnife click at the end of an earlier test leaves every bound click disabled
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        CRASHES.clear();
        RxJavaPlugins.setErrorHandler(CRASHES::add);
    }

    @After
    public void noCrash() {
        RxJavaPlugins.reset();
        assertEquals("[]", CRASHES.toString());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap on a bound view; the idle lets ButterKnife's debouncer take the next tap. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the next activity the app started, which must be of the class. */
    static <T extends Activity> ActivityController<T> next(Class<T> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A row of the list, laid out tall enough to hold every row. */
    static View row(RecyclerView rv, int row) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Buys as the buy dialog does (getAppConfirmOrders.do, through the app's Api) and answers the order number. */
    static String buy(int sku, int amount, String isdeposit, String depositType) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SPUtil.get("phone", ""));
        map.put("amount", amount + "");
        map.put("isdeposit", isdeposit);
        map.put("depositType", depositType);
        map.put("shopInfoId", sku + "");
        return Api.getInstance().mService.buyTreeNow(map, SPUtil.get("token", "").toString())
                .blockingFirst().getData().getOrderNo();
    }

    /** Test-only: marks the first n payments of an order paid. */
    static void pay(String orderNo, int n) {
        for (Payment p : Backend.SERVER.payments(SPUtil.get("phone", "").toString())) {
            if (p.orderNo.equals(orderNo) && n-- > 0) {
                p.paid = true;
            }
        }
    }

    /** The launched app with the Mine tab shown. */
    static MainActivity mineTab() {
        MainActivity main = StartTest.launch();
        ((ViewPager) main.findViewById(R.id.act_main_vp)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The LoginActivity the activity asked for, with request code 2 and type 2. */
    static Intent loginAsked(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2, next.requestCode);
        assertEquals(2, next.intent.getIntExtra("type", 0));
        return next.intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The prompt the tap showed, with its text, confirmed. */
    static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, text(dialog.getWindow().getDecorView(), R.id.dlg_prompt_content));
        dialog.findViewById(R.id.dlg_prompt_confirm).performClick();
    }
}
