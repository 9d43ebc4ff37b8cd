// Stand-in for the yangfan SwitchButton library (com.yangfan.widget.SwitchButton), which no
// registry serves: an on/off toggle. The guide-switch dialogs use it as a CompoundButton.
package com.yangfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
