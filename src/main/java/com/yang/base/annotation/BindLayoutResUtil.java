/*
 * Reads the @BindLayoutRes value from an object's runtime class and fails fast when it is absent.
 */
package com.yang.base.annotation;

public final class BindLayoutResUtil {
    private BindLayoutResUtil() {
    }

    /**
     * The layout named by the target's @BindLayoutRes.
     */
    public static int getLayoutId(Object target) {
        // The annotation is not marked inherited, so it is looked up on the exact runtime class; a
        // subclass of an annotated class must carry its own.
        BindLayoutRes layoutRes = target.getClass().getAnnotation(BindLayoutRes.class);
        if (layoutRes == null) {
            throw new IllegalStateException(target.getClass().getName() + " has no @BindLayoutRes");
        }
        return layoutRes.value();
    }
}
