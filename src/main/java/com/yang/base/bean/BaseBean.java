/*
 * Generic response wrapper with code, msg and data fields and getters only; success means code
 * 200.
 */
package com.yang.base.bean;

/**
 * 接口返回：{"code": 200 成功, "msg": 提示, "data": 数据}
 */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T data;

    /**
     * Any other code, including 0, counts as failure.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
