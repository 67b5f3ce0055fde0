/*
 * Two callbacks that report whether an authorisation succeeded or failed.
 */
package com.yang.base.permission;

public interface PermissionView {

    void onAuthSuccess();

    void onAuthFailure();
}
