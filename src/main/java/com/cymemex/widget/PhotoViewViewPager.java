package com.cymemex.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The photo pager of the tag screens: a PhotoViewPager under the name their bindings cast to. */
public class PhotoViewViewPager extends PhotoViewPager {

    public PhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
