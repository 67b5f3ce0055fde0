/*
 * Type-level runtime annotation that carries a layout resource id for a class.
 */
package com.yang.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 绑定 Activity / Fragment 的布局
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindLayoutRes {
    /**
     * The layout resource id returned by BindLayoutResUtil.getLayoutId.
     */
    int value();
}
