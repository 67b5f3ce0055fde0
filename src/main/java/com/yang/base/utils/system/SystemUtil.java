/*
 * Turns a path string or File into a Uri for the file; any other argument, including null, yields
 * null.
 */
package com.yang.base.utils.system;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class SystemUtil {
    private SystemUtil() {
    }

    /**
     * 获取 Uri
     *
     * @param context
     * @param pathOrFile String  File
     * @return
     */
    public static Uri getFileUri(Context context, Object pathOrFile) {
        File file = null;
        Uri fileUri = null;
        if (pathOrFile instanceof String) {
            file = new File(pathOrFile.toString());
        } else if (pathOrFile instanceof File) {
            file = (File) pathOrFile;
        }
        if (file != null) {
            // From Android 7.0 a content Uri from FileProvider is used, whose authority must match
            // a provider declared in the app manifest; older versions get a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(context, "com.velderen.runsen.fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        }
        return fileUri;
    }
}
