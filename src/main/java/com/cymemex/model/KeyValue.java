package com.cymemex.model;

/**
 * A choice in a filter or tag list: its code and its label.
 */
public class KeyValue {
    private final int code;
    private final String name;

    public KeyValue(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
