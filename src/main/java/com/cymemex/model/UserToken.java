package com.cymemex.model;

/**
 * What login, register, password and refresh calls return: the access token sent with every
 * request, the token that renews it, the account name, the key of the request signature, and
 * whether the account is bound to a phone (an unbound one must complete its profile first).
 */
public class UserToken {
    private String accessToken;
    private String refreshToken;
    private String username;
    private String paramKey;
    private boolean bind;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUsername() {
        return username;
    }

    public String getParamKey() {
        return paramKey;
    }

    public boolean isBind() {
        return bind;
    }
}
