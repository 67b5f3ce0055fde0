/*
 * Carries an int type code and an int position; both read back as 0 when unset, and each setter
 * returns this for chaining.
 */
package com.velderen.runsen.event;

public class MainEvent {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public MainEvent setType(int type) {
        this.type = type;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public MainEvent setPosition(int position) {
        this.position = position;
        return this;
    }
}
