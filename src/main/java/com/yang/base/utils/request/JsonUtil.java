/*
 * JSON conversion through one shared Gson instance.
 */
package com.yang.base.utils.request;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Gson builds the object from the class alone, so nested generic types lose their type
        // arguments.
        return GSON.fromJson(json, clazz);
    }
}
