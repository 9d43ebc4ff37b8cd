/*
 * A focusable view that acts as its own text editor for a 6-digit code. A click requests focus and
 * forces the soft keyboard open. onCreateInputConnection asks for a number pad, and the
 * BaseInputConnection passes typed digits on as key events. onKeyDown appends digits to result up
 * to six and removes the last one on delete, redrawing after each change. When the sixth digit
 * arrives the whole code goes to the InputCallBack. onDraw draws six equal boxes and a dot in the
 * first result.length() of them. The digits are never drawn.
 */
package com.cymemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six boxes for a numeric code: each digit typed shows as a dot; the sixth digit hands the whole
 * code to the InputCallBack.
 */
public class PswInputView extends View {

    private static final int LENGTH = 6;
    /**
     * The digits typed so far, always between 0 and LENGTH characters. clearResult empties it.
     */
    private final StringBuilder result = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
        // A tap focuses the view and forces the keyboard open, because a plain View gets no
        // keyboard by itself.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(PswInputView.this, InputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void clearResult() {
        result.setLength(0);
        invalidate();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the input method for a numeric keyboard with a Done action.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false the connection keeps no editable text of its own. Typed digits
        // reach onKeyDown as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // A delete on an empty code is consumed and does nothing.
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
                invalidate();
            }
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digits past the sixth are ignored but still consumed.
            if (result.length() < LENGTH) {
                // The key code offset gives the digit: KEYCODE_7 minus KEYCODE_0 is 7, so '7' is
                // appended.
                result.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                invalidate();
                // The callback runs each time the length reaches six. Deleting a digit and typing
                // another calls it again.
                if (result.length() == LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(result.toString());
                }
            }
            return true;
        }
        // Other keys, such as back, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split into six equal boxes: 600px gives 100px each. The 1px inset keeps the
        // 2px stroke inside the view.
        float box = getWidth() / (float) LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, getHeight() - 1, borderPaint);
            if (i < result.length()) {
                // A dot of radius box/8, 12.5px for a 100px box, is centred in each box that has a
                // digit.
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, box / 8, dotPaint);
            }
        }
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
