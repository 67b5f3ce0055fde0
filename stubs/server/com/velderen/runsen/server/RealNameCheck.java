/*
 * Stand-in for the third-party real-name check on the verification host of the app's backend
 * (which cannot be had). It checks the request as VerifiedSecondActivity builds it: the fields,
 * the time window, the organisation, the MD5 sign over the key-sorted fields written as JSON, a
 * decodable Base64 JPEG and an 18-character ID number. It cannot compare faces, so a request that
 * passes is answered "same person" (status 1).
 */
package com.velderen.runsen.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

final class RealNameCheck {
    private static final long WINDOW_MS = 10 * 60 * 1000L;
    private final Map<String, String> org;

    RealNameCheck(Map<String, String> org) {
        this.org = org;
    }

    /** The BaseBean1 envelope: code 0 and workCode 0 on success. */
    Map<String, Object> check(Map<String, String> form) {
        if (blank(form.get("orgid"))) return fail(1001, "未指定机构");
        if (blank(form.get("channelid"))) return fail(1002, "未指定使用通道");
        if (blank(form.get("time"))) return fail(1003, "时间参数未携带");
        if (blank(form.get("sign"))) return fail(1004, "校验参数未携带");
        if (blank(form.get("idName"))) return fail(11, "参数中校验人姓名为空");
        long time;
        try {
            time = Long.parseLong(form.get("time"));
        } catch (NumberFormatException e) {
            return fail(1005, "提交时间不正确");
        }
        if (Math.abs(System.currentTimeMillis() - time) > WINDOW_MS) return fail(1005, "提交时间不正确");
        if (!org.get("orgid").equals(form.get("orgid")) || !org.get("channelid").equals(form.get("channelid"))) {
            return fail(1006, "机构未找到");
        }
        TreeMap<String, String> signed = new TreeMap<>(form);
        signed.remove("sign");
        if (!md5(toJson(signed) + org.get("secret")).equals(form.get("sign"))) return fail(1007, "校验参数错误");
        String id = form.get("idNumber");
        // Only the shape of the 18-character number is checked here. Neither its final check digit
        // nor whether it belongs to idName is tested, so any well-formed number passes this stub,
        // whereas a real name-and-number check would reject a mismatched pair.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return fail(103, "公民身份号码核查错误, 姓名未校验");
        }
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(form.getOrDefault("photo", ""));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        // Only the first two decoded bytes are tested, so any payload that starts with them
        // passes. A real face check must read the whole image. A payload that cannot be decoded
        // ends up here as the empty array and gets the same code 101.
        if (photo.length < 4 || (photo[0] & 0xff) != 0xFF || (photo[1] & 0xff) != 0xD8) {
            return fail(101, "照片无法识别，请重新拍照");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", 1);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", 0);
        bean.put("msg", "系统判断为同一人");
        bean.put("data", data);
        bean.put("workCode", 0);
        return bean;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", code);
        bean.put("msg", msg);
        bean.put("workCode", code);
        return bean;
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /** A flat String map written the way fastjson's JSON.toJSONString writes it. */
    static String toJson(Map<String, String> map) {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (b.length() > 1) b.append(',');
            quote(b, e.getKey());
            b.append(':');
            quote(b, e.getValue());
        }
        return b.append('}').toString();
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\b': b.append("\\b"); break;
                case '\f': b.append("\\f"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20 || (c >= 0x7f && c <= 0x9f) || c == '\u2028' || c == '\u2029') {
                        b.append(String.format("\\u%04X", (int) c));
                    } else {
                        b.append(c);
                    }
            }
        }
        b.append('"');
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
