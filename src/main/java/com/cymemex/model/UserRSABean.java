package com.cymemex.model;

/**
 * The signed part of a request: serialised to JSON and AES-encrypted into the "sign" header.
 */
public class UserRSABean {
    private String token;
    private String username;
    private String timestamp;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
