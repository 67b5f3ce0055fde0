/*
 * Singleton that checks and requests runtime permissions for one activity. It collects permission
 * names, asks the system only for those not yet granted, and reports a single success or failure
 * to a PermissionView. Calls must run in the order init, then addPermission, then
 * requestPermissions, and the activity must pass its permission result to
 * onRequestPermissionsResult.
 */
package com.yang.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：init → addPermission… → requestPermissions，结果由 onRequestPermissionsResult 回调 PermissionView
 */
public class PermissionPresenter {

    private static final int REQUEST_CODE = 1001;
    /**
     * A single shared instance means one request at a time; a new init replaces the activity and
     * the list.
     */
    private static final PermissionPresenter INSTANCE = new PermissionPresenter();

    private Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private PermissionView permissionView;

    public static PermissionPresenter getInstance() {
        return INSTANCE;
    }

    /**
     * Must come first, because it clears permissions left over from an earlier request and sets
     * the activity that requestPermissions checks against.
     */
    public PermissionPresenter init(Activity activity) {
        this.activity = activity;
        permissions.clear();
        return this;
    }

    public PermissionPresenter addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void requestPermissions(PermissionView view) {
        // Kept so the later system result can reach this view.
        permissionView = view;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted go into the request, so granted ones never trigger
            // a prompt again.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // When everything is already granted, success is reported right away and no system
            // dialog appears.
            view.onAuthSuccess();
        } else {
            // The system delivers the answer to the activity's onRequestPermissionsResult with
            // this code, and the activity must forward it here.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes belong to other requests and are ignored.
        if (requestCode != REQUEST_CODE || permissionView == null) {
            return;
        }
        // One denied entry is enough to report failure, and it is reported once.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionView.onAuthFailure();
                return;
            }
        }
        permissionView.onAuthSuccess();
    }

    /**
     * 打开本应用的设置页
     */
    public void gotoPermissionSettingIntent(Context context) {
        // A package: URI for this app opens its system app-details screen, where permissions can
        // be changed by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
