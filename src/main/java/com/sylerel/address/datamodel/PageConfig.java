/*
 * Immutable holder for a single title string, set once at construction.
 */
package com.sylerel.address.datamodel;

public class PageConfig {

    public final String title;

    public PageConfig(String title) {
        this.title = title;
    }

}
