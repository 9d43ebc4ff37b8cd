/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves. */
package com.tencent.tac.messaging.type;

public enum MessageType {
    NOTIFICATION
}
