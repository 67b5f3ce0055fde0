/*
 * Drives the two-step real-name verification screens under Robolectric: step one's field checks,
 * and step two's photo capture from the image picker and from the camera. The full-flow test
 * starts at the Mine tab's certification label and builds each next activity from the intent the
 * previous one started. It answers the picker with a generated JPEG and waits for the label and
 * the stored "cert" flag to change. The camera test registers a front camera and opens step two
 * directly with the name and id extras. Both step-two tests grant permissions before their first
 * tap on save.
 */
package com.velderen.runsen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.EditText;

import com.lcw.library.imagepicker.ImagePickerActivity;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.mine.VerifiedFirstActivity;
import com.velderen.runsen.ui.mine.VerifiedSecondActivity;
import com.yang.base.utils.system.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * J24: real-name verification, step 1's checks and step 2 with the image picker and the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyJobsTest extends JobsBase {

    /**
     * The valid id used by every test; step one's last bad case differs from it by a single digit.
     */
    private static final String ID = "11010519491231002X";

    /**
     * Grants these through the application's shadow, so the activity's runtime permission checks
     * see them as granted.
     */
    private static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Taps save, clicks the option with id choice in the latest dialog, and returns save's new
     * text (the camera test expects "拍照").
     */
    private static String tapSaveThenSheet(Activity second, int choice) {
        tap(second, R.id.tv_save);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return text(second.getWindow().getDecorView(), R.id.tv_save);
    }

    @Test
    public void verifyWithAPickedPhotoFromTheMineTab() throws IOException {
        Backend.login("13900000400", false);
        MainActivity main = mineTab();
        // The uncertified label shows the profile has loaded; tapping earlier could act on stale
        // state.
        Backend.waitUntil(() -> "未实名认证".equals(text(main.getWindow().getDecorView(), R.id.tv_cert)));
        tap(main, R.id.tv_cert);
        // Robolectric records started activities without launching them, so each step is built
        // from the recorded intent, carrying its extras as on a device.
        VerifiedFirstActivity first = Robolectric.buildActivity(VerifiedFirstActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) first.findViewById(R.id.et_va_name)).setText("张三");
        ((EditText) first.findViewById(R.id.et_cert)).setText(ID);
        // With a valid name and id, save starts step two, read from the shadow next.
        tap(first, R.id.tv_save);
        ActivityController<VerifiedSecondActivity> step2 = Robolectric.buildActivity(VerifiedSecondActivity.class,
                shadowOf(first).getNextStartedActivity()).setup();
        VerifiedSecondActivity second = step2.get();

        grantCameraAndStorage();
        tapSaveThenSheet(second, R.id.tv_choose);
        // The picker is started for a result; this same request is answered below.
        ShadowActivity.IntentForResult pick = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(second.getFilesDir(), "face.jpg");
        // A real 960x1280 JPEG is written to the app's files dir, so the upload reads an actual
        // image file.
        Bitmap face = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(222, 184, 160));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            face.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Returns RESULT_OK with a "selectItems" list holding the one photo path.
        shadowOf(second).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(photo.getPath()))));
        // The second tap on save, now with a photo chosen, submits.
        tap(second, R.id.tv_save);

        Backend.waitUntil(() -> "已实名认证".equals(text(main.getWindow().getDecorView(), R.id.tv_cert)));
        assertEquals("1", SPUtil.get("cert", ""));
        // Finds the result dialog by its title view among all shown dialogs, which also include
        // the earlier choice sheet.
        Dialog result = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_check_title) != null).findFirst().get();
        assertEquals("认证成功", text(result.getWindow().getDecorView(), R.id.tv_check_title));
        assertEquals("系统判断为同一人", text(result.getWindow().getDecorView(), R.id.tv_fail_reason));
        // After success step two finishes itself, and step one is finishing as well.
        Backend.waitUntil(second::isFinishing);
        assertTrue(first.isFinishing());
        step2.pause().stop().destroy();
        // Waiting for a deadline 2500 ms ahead keeps the test alive at least 2.5 s after step two
        // is destroyed.
        long later = System.currentTimeMillis() + 2500;
        Backend.waitUntil(() -> System.currentTimeMillis() > later);
    }

    @Test
    public void stepOneRefusesAMissingOrMalformedNameOrId() {
        VerifiedFirstActivity first = Robolectric.buildActivity(VerifiedFirstActivity.class).setup().get();
        // Each row is name, id and the expected toast; the test stops at step one on every row.
        String[][] steps = {{"", ID, "名字不能为空"}, {"Zhang San", ID, "名字格式错误"}, {"张三", "", "身份证号不能为空"},
                {"张三", "11010519491331002X", "身份证号格式不正确"}};
        for (String[] step : steps) {
            ((EditText) first.findViewById(R.id.et_va_name)).setText(step[0]);
            ((EditText) first.findViewById(R.id.et_cert)).setText(step[1]);
            tap(first, R.id.tv_save);
            assertEquals(step[2], toast());
        }
        // None of the four attempts started step two.
        assertEquals(null, shadowOf(first).getNextStartedActivity());
    }

    /** Native graphics decode pictures as a phone does (legacy graphics decode any bytes). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCameraTakesThePhotoToUpload() {
        Backend.login("13900000401", false);
        // Registers camera 0 as front-facing, so the activity finds a front camera to open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        VerifiedSecondActivity second = Robolectric.buildActivity(VerifiedSecondActivity.class,
                new Intent().putExtra("name", "张三").putExtra("id", ID)).setup().get();
        grantCameraAndStorage();
        // Choosing to take a photo relabels save to "拍照" and opens camera 0.
        assertEquals("拍照", tapSaveThenSheet(second, R.id.tv_take));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Save now acts as the shutter; after the shot it reads "上传照片".
        tap(second, R.id.tv_save);
        assertEquals("上传照片", text(second.getWindow().getDecorView(), R.id.tv_save));
        // The third tap uploads; success is seen in the stored "cert" flag and step two finishing.
        tap(second, R.id.tv_save);
        Backend.waitUntil(() -> "1".equals(SPUtil.get("cert", "")));
        Backend.waitUntil(second::isFinishing);
    }
}
