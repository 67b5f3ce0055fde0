/*
 * Stores one object per class in SPUtil as JSON keyed by the class's simple name, so classes
 * sharing a simple name share one slot.
 */
package com.yang.base.utils.system;

import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.request.JsonUtil;

public final class SPClassUtil {
    private SPClassUtil() {
    }

    //save传进来的类对象仍存储到SharedPreferences中
    public static <T> void save(T t) {
        if (t != null) {
            SPUtil.put(t.getClass().getSimpleName(), JsonUtil.toJson(t));
        }
    }

    //在SharedPreferences中取出对象
    public static <T> T get(Class<T> clazz) {
        String json = (String) SPUtil.get(clazz.getSimpleName(), "");
        // A missing entry reads as the empty default and yields null.
        if (CheckUtil.isNotEmpty(json)) {
            return JsonUtil.fromJson(json, clazz);
        }
        return null;
    }

    public static <T> void clear(Class<T> clazz) {
        SPUtil.remove(clazz.getSimpleName());
    }
}
