/*
 * Carries an int type code and a string id; both setters return this, so an instance can be built
 * and filled in one chain.
 */
package com.velderen.runsen.event;

public class OrderEvent {
    private int type;
    private String id;

    public OrderEvent setId(String id) {
        this.id = id;return this;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public OrderEvent setType(int type) {
        this.type = type;
        return this;
    }

}
