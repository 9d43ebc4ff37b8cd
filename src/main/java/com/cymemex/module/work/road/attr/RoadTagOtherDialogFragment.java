/*
 * Shows a small centred dialog where the user enters a replacement name for a tag. newInstance
 * puts the current name into the arguments, onCreate reads it back, and onCreateView shows it as
 * the edit field's hint. A text watcher records every edit. The sure button rejects empty input
 * and reports a changed name through the callback; the cancel button reports a cancel. Both
 * buttons dismiss the dialog, and onDestroy drops the callback.
 */
package com.cymemex.module.work.road.attr;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.util.Utils;

public class RoadTagOtherDialogFragment extends DialogFragment implements TextWatcher {

    @BindView(R.id.btn_cancel)
    RoundButton btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_tag_other)
    EditText etTagOther;

    Unbinder unbinder;

    /**
     * Set only by afterTextChanged. It stays null until the user types, so pressing sure without
     * typing shows the empty-content toast even though the hint shows a name.
     */
    private String currentText;
    /**
     * Read from the "name" argument; stays null when the fragment has no arguments.
     */
    private String initialName;

    /**
     * Can be set before or after the dialog is shown; onDestroy clears it.
     */
    public void setOnSumitErrorCallBack(OnSumitErrorCallBack onSumitErrorCallBack) {
        errorCallBack = onSumitErrorCallBack;
    }

    public interface OnSumitErrorCallBack {
        void onCancel();

        void onModifyName(String name);
    }

    OnSumitErrorCallBack errorCallBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (null != bundle) {
            initialName = bundle.getString("name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the window's content is added, which is why it sits
        // here rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tag_other_road, null);
        unbinder = ButterKnife.bind(this, v);
        etTagOther.addTextChangedListener(this);
        // Used as a hint, not as text, so the field starts empty and currentText starts unset.
        etTagOther.setHint(initialName);
        return v;
    }

    /**
     * Returns -1, so onStart takes the WRAP_CONTENT branch; a positive value would fix the window
     * height in pixels.
     */
    public int getHeight() {
        return -1;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        // Width is derived from 252 through Utils.dip2px; height and gravity follow below.
        lp.width = Utils.dip2px(getActivity(), 252);
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind throws if it runs a second time for the same binding.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (null != errorCallBack) {
                    errorCallBack.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_sure:
                // Covers both null (nothing typed yet) and an empty string; the dialog stays open.
                if (TextUtils.isEmpty(currentText)) {
                    Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The callback fires only for a changed name. For example, with initialName "A",
                // typing "A" just dismisses, while typing "B" calls onModifyName("B") and then
                // dismisses.
                if (!TextUtils.isEmpty(currentText) && !currentText.equals(initialName)) {
                    if (null != errorCallBack) {
                        errorCallBack.onModifyName(currentText);
                    }
                }
                dismiss();
                break;
        }
    }


    public static RoadTagOtherDialogFragment newInstance(String name) {
        RoadTagOtherDialogFragment dialogFragment = new RoadTagOtherDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host's listener so a destroyed fragment no longer references it.
        if (null != errorCallBack) {
            errorCallBack = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        // Warns once the text length is 50 or more, on every further edit; the text is still
        // recorded unchanged below.
        if (editable.length() >= 50) {
            Toast.makeText(getActivity(), "最多只能输入50个字符", Toast.LENGTH_SHORT).show();
        }
        currentText = s.toString();
    }
}
