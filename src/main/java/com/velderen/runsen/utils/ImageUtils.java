/*
 * Static helper that returns a rotated copy of a bitmap.
 */
package com.velderen.runsen.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * 按角度旋转图片
     */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the rotated pixels; at 90 or 270 degrees width and height swap, e.g.
        // 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
