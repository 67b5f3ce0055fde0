/*
 * Prepares API request parameters: mergeParam adds fixed client fields, a timestamp and the stored
 * token, then signs them by MD5-hashing a sorted key=value string that ends with the appSecret
 * pair. The other methods turn parameters and image files into multipart RequestBody parts in
 * mPartMap, which addPartParam must create before any addPartImg call.
 */
package com.yang.base.mvp;

import com.yang.base.base.BaseApp;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.system.VersionUtil;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * model基类
 */
public class BaseModel {

    /**
     * 公共传参
     */
    public static final String TOKEN = "token";
    private static final String APP_ID = "appId";//APP唯一标识,安卓写死为：android
    private static final String APP_ID_VALUE = "android";
    private static final String VERSION = "version";//app版本号
    private static final String TIMESTAMP = "timestamp";//时间戳毫秒
    private static final String APP_SECRET = "appSecret";//加密
    private static final String APP_SECRET_VALUE = "YOUR_APP_SECRET";//加密
    private static final String SIGN = "sign";//拼接参数再MD5加密
    /**
     * Equals the five entries mergeParam adds, for subclasses sizing maps.
     */
    protected static final int PARAM_COUNT = 5;//基本参数数量

    //16进制字符
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    protected Map<String, RequestBody> mPartMap = null;
    /**
     * Read once per instance, when the model is constructed.
     */
    private String appVersion = String.valueOf(VersionUtil.getVersionCode(BaseApp.getAppContext()));

    /**
     * 基本参数
     */
    protected void mergeParam(Map<String, String> params) {
        params.put(APP_ID, APP_ID_VALUE);
        params.put(VERSION, appVersion);
        params.put(TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        //可能没登录，没Token
        params.put(TOKEN, (String) SPUtil.get(TOKEN, ""));
        // Runs last so the signature covers the fields just added; an empty token is skipped when
        // signing yet is still sent.
        params.put(SIGN, encrypt(getASCIISort(params))); //参数间加校验 排序加密
    }

    /**
     * 参数按ASCII码表升序加密后的签名
     * 将key值和value值排序然后用=拼接至一个字符串，然后最后加上appSecret，
     * 用md5加密出的数据用来生成sign签名值，使用接口时将sign值放入到请求参数中
     *
     * @param map 原参数
     */
    private String getASCIISort(Map<String, String> map) {
        //升序排序
        map = new TreeMap<>(map);
        StringBuilder stringBuilder = new StringBuilder();
        Set entries = map.entrySet();
        Iterator i = entries.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // The TreeMap copy orders keys by String comparison, so {version=3, token="",
            // appId=android} yields appId=android&version=3& and then the appSecret pair.
            if (!CheckUtil.isEmpty(key) && !CheckUtil.isEmpty(value)) { //添加参数
                stringBuilder.append(key).append("=").append(value).append("&");
            }
        }
        stringBuilder.append(APP_SECRET).append("=").append(APP_SECRET_VALUE);
        return stringBuilder.toString();
    }

    /**
     * 加密
     */
    private String encrypt(String value) {
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            byte[] btInput = value.getBytes();
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            char[] hexChars = new char[md.length * 2];
            int k = 0;
            // 16 digest bytes give 32 lowercase hex chars; for b = -1, b >>> 4 on the int is
            // 0x0fffffff, and & 0xf leaves 15, so the byte becomes "ff".
            for (byte b : md) {
                //高4位
                hexChars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                //低4位
                hexChars[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the sign value becomes null.
            return null;
        }
    }

    /**
     * 表单参数转换
     */
    protected void addPartParam(Map<String, String> params, int otherSize) {
        // Replaces any earlier parts; values carry no media type, and otherSize only pre-sizes the
        // map for parts added later.
        mPartMap = new HashMap<>(params.size() + otherSize);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            mPartMap.put(entry.getKey(), RequestBody.create(null, entry.getValue()));
        }
    }

    /**
     * 上传文件
     */
    protected void addPartImg(String key, File file) {
        if (file != null) {
            // The quotes in the key end the part name early, so name="key" becomes
            // name="key";filename="a.png"; each file is labelled image/png.
            mPartMap.put(key + "\";filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse("image/png"), file));
        }
    }

    /**
     * 多张图
     */
    protected void addPartImg(String key, List<String> imgList) {
        if (CheckUtil.isListNotEmpty(imgList)) {
            for (int i = 0; i < imgList.size(); i++) {
                File file = new File(imgList.get(i));
                // Names are indexed by list position, key[0], key[1] and so on.
                mPartMap.put(key + "[" + i + "]\";filename=\"" + file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
    }
}
