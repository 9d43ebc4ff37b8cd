/*
 * Makes RadioButtons at any depth inside this layout act as one group. Each time a child view is
 * added, hook walks its subtree, gives each RadioButton without an id a generated one, and
 * attaches the shared childListener. When a button becomes checked, setCheckedId raises
 * protectFromCheckedChange and uncheckOthers walks the whole tree, unchecking every button with a
 * different id. The flag is then lowered and the group's own listener receives the checked id.
 * clearCheck unchecks every button but does not call that listener.
 */
package com.cymemex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit in nested layouts (rows of buttons): checking one
 * unchecks all the others at any depth.
 */
public class MutilRadioGroup extends LinearLayout {

    /**
     * Raised while the group changes buttons itself, so those changes are not taken as new
     * choices.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecks are ignored. Only a button becoming checked picks the group's
                    // selection.
                    if (protectFromCheckedChange || !isChecked) {
                        return;
                    }
                    setCheckedId(buttonView.getId());
                }
            };

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // hook walks the subtree the new child has when it is added.
        hook(child);
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            // Buttons must have distinct ids, because uncheckOthers tells the checked button apart
            // from the others only by id.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        protectFromCheckedChange = true;
        uncheckOthers(this, id);
        protectFromCheckedChange = false;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // The button whose id matches is left alone. Any other button with the same id
                // would also stay checked.
                if (child.getId() != id) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }

    public void clearCheck() {
        protectFromCheckedChange = true;
        // NO_ID never matches a hooked button, because hook gives each one an id, so every hooked
        // button is unchecked.
        uncheckOthers(this, View.NO_ID);
        protectFromCheckedChange = false;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }
}
