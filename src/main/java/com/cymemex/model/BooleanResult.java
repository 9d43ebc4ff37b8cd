package com.cymemex.model;

/**
 * A yes/no answer of the server (for example whether a phone number is already used).
 */
public class BooleanResult {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
