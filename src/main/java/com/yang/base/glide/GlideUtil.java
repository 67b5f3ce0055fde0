/*
 * Loads images into ImageViews with Glide. Relative paths are resolved against a stored image
 * host, and optional default images cover placeholder, error and empty cases.
 */
package com.yang.base.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载；接口返回的站内路径（如 /Files/…）拼上图片服务器地址
 */
public final class GlideUtil {

    /**
     * Empty until setImageHost runs, so relative paths before that stay relative.
     */
    private static String imageHost = "";

    private GlideUtil() {
    }

    public static void setImageHost(String host) {
        // Removes one trailing slash so fullUrl can add exactly one. Host "h/" is stored as "h".
        imageHost = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    private static String fullUrl(String url) {
        // A null or empty url is passed to Glide as null, which counts as a missing model.
        if (url == null || url.isEmpty()) {
            return null;
        }
        // Anything starting with "http" (so https too) is used as is. With host "h", both
        // "Files/a.jpg" and "/Files/a.jpg" become "h/Files/a.jpg".
        return url.startsWith("http") ? url : imageHost + (url.startsWith("/") ? "" : "/") + url;
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(fullUrl(url)).into(imageView);
    }

    public static void loadImg(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * defaultRes（可为 null）同时作占位、出错和空地址时的图
     */
    public static void loadImg(Context context, String url, ImageView imageView, Integer defaultRes) {
        RequestOptions options = new RequestOptions();
        if (defaultRes != null) {
            // The same resource covers loading, a failed load and a null model.
            options = options.placeholder(defaultRes).error(defaultRes).fallback(defaultRes);
        }
        Glide.with(context).load(fullUrl(url)).apply(options).into(imageView);
    }
}
