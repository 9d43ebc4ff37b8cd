package com.sylerel.address.datamodel;

/**
 * One place name suggested for the text the worker typed.
 */
public class AddressBean {

    private String name;

    public AddressBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
