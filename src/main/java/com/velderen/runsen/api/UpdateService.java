/*
 * Downloads an APK on a background thread into the cache and then opens the system installer.
 * Builder.build resets the shared static updateProgress to 0 and starts the service with the URL.
 * onStartCommand resolves the URL and spawns the download thread, which reports through start,
 * update, success and error. Callers poll getUpdateProgress, which reads the same static field the
 * service writes.
 */
package com.velderen.runsen.api;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.velderen.runsen.app.UpdateProgressListener;
import com.yang.base.utils.system.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 APK（进度为百分比，失败为 -1），完成后交给系统安装
 */
public class UpdateService extends Service implements UpdateProgressListener {

    private static final String APK_URL = "apkUrl";

    private File apkFile;

    public static class Builder {
        public static int updateProgress = 1;
        private final String apkUrl;

        private Builder(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public static Builder create(String apkUrl) {
            return new Builder(apkUrl);
        }

        public Builder build(Context context) {
            updateProgress = 0;
            context.startService(new Intent(context, UpdateService.class).putExtra(APK_URL, apkUrl));
            return this;
        }

        public int getUpdateProgress() {
            return updateProgress;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String path = intent.getStringExtra(APK_URL);
        // 接口返回站内路径时拼上主服务器地址
        String url = path.startsWith("http") ? path : Api.host() + path.replaceFirst("^/", "");
        // The file name is fixed, so each download overwrites the previous one.
        apkFile = new File(getCacheDir(), "update.apk");
        new Thread(() -> download(url)).start();
        // If the process is killed, the system does not restart the service, so an interrupted
        // download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(String url) {
        start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the length is unknown; progress then stays 0 until
            // success sets 100.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow on large files; e.g.
                        // 3,000,000 of 12,000,000 bytes gives 25.
                        update((int) (done * 100 / total));
                    }
                }
            }
            success();
        } catch (Exception e) {
            // Any failure, whether opening the connection, reading or writing the file, ends as
            // -1.
            error();
        }
    }

    @Override
    public void start() {
        Builder.updateProgress = 0;
    }

    @Override
    public void update(int progress) {
        Builder.updateProgress = progress;
    }

    @Override
    public void success() {
        Builder.updateProgress = 100;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(SystemUtil.getFileUri(this, apkFile), "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a Service context; the read grant lets
        // the installer open the file URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        stopSelf();
    }

    @Override
    public void error() {
        Builder.updateProgress = -1;
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
