/* Stand-in for Tencent XG push (com.tencent.android.tpush), which no Maven registry serves: a tapped push. */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String customContent;
    private final int notificationActionType;

    public XGPushClickedResult(String customContent, int notificationActionType) {
        this.customContent = customContent;
        this.notificationActionType = notificationActionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }
}
