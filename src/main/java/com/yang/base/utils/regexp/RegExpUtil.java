/*
 * Pattern checks for Chinese names, mainland mobile numbers and 18-character ID numbers.
 */
package com.yang.base.utils.regexp;

import java.util.regex.Pattern;

public final class RegExpUtil {
    /**
     * 中文姓名（可含间隔号·）
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    /**
     * 大陆手机号
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 18 位身份证号：地区码、出生日期、顺序码、校验位
     */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");

    private RegExpUtil() {
    }

    public static boolean verifyName(String name) {
        // Null never matches.
        return name != null && NAME.matcher(name).matches();
    }

    /**
     * Inverted check: true for null or any string other than 11 digits starting with 1 and then 3
     * to 9.
     */
    public static boolean isNotMobileNo(String mobile) {
        return mobile == null || !MOBILE.matcher(mobile).matches();
    }

    public static boolean isIDCardNumber(String idCard) {
        // Checks the format only; the final check character is not computed.
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
