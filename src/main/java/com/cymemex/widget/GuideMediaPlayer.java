package com.cymemex.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Player of the in-work guide videos (BuildAnimationDialogFragment): the standard JiaoZi player.
 */
public class GuideMediaPlayer extends JzvdStd {

    public GuideMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
