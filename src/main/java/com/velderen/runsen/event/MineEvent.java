/*
 * Wraps a single int type code, set through a setter that returns this.
 */
package com.velderen.runsen.event;

public class MineEvent {
    private int type;

    public int getType() {
        return type;
    }

    public MineEvent setType(int type) {
        this.type = type;
        return this;
    }
}
