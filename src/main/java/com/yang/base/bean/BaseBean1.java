/*
 * Response variant that counts code 0 as success and adds a workCode field.
 */
package com.yang.base.bean;

/**
 * 实名认证接口返回：code 0 成功，另带 workCode
 */
public class BaseBean1<T> extends BaseBean<T> {

    private int workCode;

    @Override
    public boolean isSuccess() {
        // Replaces the parent's check, so code 200 counts as failure here.
        return getCode() == 0;
    }

    public int getWorkCode() {
        return workCode;
    }
}
