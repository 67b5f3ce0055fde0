package com.velderen.runsen.ui.home.bean;

/**
 * Real-name check result: status 1 same person, 0 not.
 */
public class VerifyBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
