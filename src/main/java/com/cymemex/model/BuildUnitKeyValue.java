package com.cymemex.model;

/**
 * A unit-gate attribute label that can be selected: its code, its label and whether it is chosen.
 */
public class BuildUnitKeyValue {
    private final String code;
    private final String name;
    private boolean selected;

    public BuildUnitKeyValue(String code, String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
