/*
 * Builds the app's Retrofit services and exposes the main server address. getInstance creates one
 * Api lazily, which builds mService and mService1 and sets the Glide image host. host() and url()
 * read the system property on every call, while the two services keep the base URL they were built
 * with.
 */
package com.velderen.runsen.api;

import com.velderen.runsen.BuildConfig;
import com.yang.base.glide.GlideUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 服务：mService 主服务器，mService1 实名认证服务器。
 * 地址取系统属性 runsen.host / runsen.verify，未设置时用 BuildConfig 的地址。
 */
public class Api {

    private static Api instance;

    public final ApiService mService;
    public final ApiService mService1;

    private Api() {
        mService = create(host());
        mService1 = create(System.getProperty("runsen.verify", BuildConfig.VerifyUrl));
        // When runsen.host is set, images load from that same host; otherwise they load from
        // BuildConfig.ImageUrl, which can differ from HostUrl.
        GlideUtil.setImageHost(System.getProperty("runsen.host", BuildConfig.ImageUrl));
    }

    /**
     * Synchronized so that concurrent first calls still build only one Api and one pair of
     * services.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /**
     * 主服务器地址（以 / 结尾）
     */
    public static String host() {
        return System.getProperty("runsen.host", BuildConfig.HostUrl);
    }

    /**
     * 代码中写定的主服务器地址（UrlParam.Base.HOST）换成当前设置的地址
     */
    public static String url(String fixedUrl) {
        // Replaces every occurrence of BuildConfig.HostUrl; a URL without it, or an unset
        // property, comes back unchanged.
        return fixedUrl.replace(BuildConfig.HostUrl, host());
    }

    private static ApiService create(String baseUrl) {
        // Each service gets its own OkHttpClient with a 15 s connect and 30 s read timeout;
        // Retrofit rejects a base URL that does not end with a slash.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
