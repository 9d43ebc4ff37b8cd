/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves: the device's push token. */
package com.tencent.tac.messaging;

public class TACMessagingToken {
    private final String token;

    public TACMessagingToken(String token) {
        this.token = token;
    }

    public String getTokenString() {
        return token;
    }
}
