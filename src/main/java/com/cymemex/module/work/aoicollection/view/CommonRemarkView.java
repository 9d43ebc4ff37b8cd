/*
 * Remark editor: binding a string fills the text field, and each later edit, including that fill,
 * sends the whole current text to the RemarkListener if one is set.
 */
package com.cymemex.module.work.aoicollection.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymemex.R;

public class CommonRemarkView extends ViewController<String> {
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    private RemarkListener listener;

    public void setListener(RemarkListener listener) {
        this.listener = listener;
    }

    public CommonRemarkView(Context context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.common_remarker;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
        // The watcher is attached once, when the view is created, so it also fires on every later
        // onBindView fill.
        bindTextWatcher();
    }

    private void bindTextWatcher() {
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check lets the view work without a listener; only afterTextChanged
                // reports, and the other two callbacks do nothing.
                if (listener != null) {
                    listener.remarkResult(s.toString());
                }
            }
        });
    }

    @Override
    protected void onBindView(String s) {
        setRemarkText(s);
    }

    private void setRemarkText(String remark) {
        tvRemark.setText(remark);
    }

    /**
     * Drops focus from the remark field and leaves its text as it is.
     */
    public void closeFouse() {
        tvRemark.clearFocus();
    }

    public interface RemarkListener {
        void remarkResult(String s);
    }
}
