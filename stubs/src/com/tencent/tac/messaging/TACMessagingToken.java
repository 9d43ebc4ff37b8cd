/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves: the device's push token (the stand-in registers with no push service, so none is ever made). */
package com.tencent.tac.messaging;

public class TACMessagingToken {
}
