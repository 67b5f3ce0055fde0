/*
 * Wraps one int type code; FindFragment builds its tabs only when this equals 1.
 */
package com.velderen.runsen.event;

public class FindEvent {
    private int type;

    public int getType() {
        return type;
    }

    public FindEvent setType(int type) {
        this.type = type;
        return this;
    }
}
