package com.cymemex.model;

/**
 * The signed part of a request: serialised to JSON and AES-encrypted into the "sign" header.
 */
public class UserRSABean {
    private String token;
    private String username;
    private String timestamp;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
