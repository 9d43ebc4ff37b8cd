package com.cymemex.widget.badgeview;

/**
 * A count or dot shown on a corner of another view. Badge number: greater than 0 shows the
 * number, -1 (any negative) shows a plain dot, 0 hides the badge.
 */
public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);
}
