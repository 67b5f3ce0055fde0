/*
 * Static, stateless string helpers: read trimmed EditText text, split delimited text into lists,
 * cut long text with an ellipsis, and compare dot-separated version strings number by number. The
 * one-argument split turns full-width commas and vertical bars into commas, then hands off to the
 * two-argument split.
 */
package com.velderen.runsen.utils;

import android.util.Log;
import android.widget.EditText;

import com.yang.base.utils.check.CheckUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 通用或杂七杂八的可提取到这里来统一管理
 *
 */
public class CommonUtil {

    /**
     * A null EditText gives "" instead of null, so callers can call string methods on the result
     * straight away.
     */
    public static String getText(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * For example "a，b|c" becomes "a,b,c" and then ["a","b","c"]. A null content still returns
     * null through the two-argument version.
     */
    public static ArrayList<String> splitToList(String content) {
        if (content != null) {
            content = content.replace("，", ",");
            return splitToList(content.replace("|", ","), ",");
        } else {
            return splitToList(null, ",");
        }
    }

    /**
     * 将一段文本连接起来的字符串，以 split 为分隔，拆分为字符串数组
     *
     * @param content 文本
     * @param split   分隔符
     * @return 拆分后的ArrayList<String>数组
     */
    public static ArrayList<String> splitToList(String content, String split) {
        if (CheckUtil.isNotEmpty(content) && split != null) {
            // String.split takes a regular expression, so a bare "|" separator would match
            // everywhere. This is why the one-argument version turns "|" into "," first. Trailing
            // empty pieces are dropped, so "a,b," gives [a, b].
            String[] splits = content.split(split);
            ArrayList<String> strings = new ArrayList<>();
            Collections.addAll(strings, splits);
            return strings;
        }
        // Null or empty content, or a null separator, returns null rather than an empty list, so
        // callers must check for null.
        return null;
    }

    /**
     * 字符串长度限制，超过有省略号
     *
     * @param content
     * @param len
     */
    public static String limitStringLen(String content, int len) {
        if (CheckUtil.isNotEmpty(content)) {
            // limitStringLen("abcdef", 3) returns "abc...", so a cut result is len + 3 characters
            // long. Text of length len or shorter comes back unchanged.
            if (content.length() > len) {
                return content.substring(0, len) + "...";
            } else {
                return content;
            }
        } else {
            return "";
        }
    }


    /**
     * 比较两个版本号(通常是app_version)的大小
     * 用小数点的方式对比
     * 注意没有对位数做校验，自己保证吧
     * 若verTag1>verTag2返回1；若verTag1=verTag2返回0；否则返回-1；
     */
    public static int compareVersion(String verTag1, String verTag2) {
        //先判空
        if (verTag1 == null || verTag2 == null) {
            // A null on either side counts as equal.
            return 0;
        }
        //如果是同样的字符串，肯定相等
        if (verTag1.equals(verTag2)) {
            return 0;
        }
        //如果是使用小数点拼接的形式，则拆分后再比较
        String[] verTag1Arrays = verTag1.split("\\.");
        String[] verTag2Arrays = verTag2.split("\\.");
        // Example: "1.2.10" vs "1.2.9" first differs at index 2, where 10 - 9 > 0 gives 1. Parts
        // are compared as numbers, not text.
        int minLength = Math.min(verTag1Arrays.length, verTag2Arrays.length);
        Log.d("HomePageActivity", "verTag2=2222="+verTag1Arrays[0]);
        int diff = 0;
        //先比较重叠的部分
        int i = 0;
        // The loop stops at the first part where the numbers differ and leaves i at that index. A
        // part that is not a number makes Integer.parseInt throw NumberFormatException.
        for (; i < minLength
                && (diff = Integer.parseInt(verTag1Arrays[i])
                - Integer.parseInt(verTag2Arrays[i])) == 0; i++) {
        }
        //如果重叠的部分都相等（diff==0），那么，较长且多出部分不全为0的版本号更大
        if (diff == 0) {
            // Here i equals minLength, so only the longer array's extra parts get checked. "1.2"
            // vs "1.2.0" gives 0, and "1.2" vs "1.2.1" gives -1.
            for (int j = i; j < verTag1Arrays.length; j++) {
                if (Integer.parseInt(verTag1Arrays[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < verTag2Arrays.length; j++) {
                if (Integer.parseInt(verTag2Arrays[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

}
