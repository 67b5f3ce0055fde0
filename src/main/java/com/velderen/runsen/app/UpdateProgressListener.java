/*
 * Callbacks reporting a task's start, progress value, success and error.
 */
package com.velderen.runsen.app;

public interface UpdateProgressListener {

    void start();
    void update(int progress);
    void success();
    void error();

}
