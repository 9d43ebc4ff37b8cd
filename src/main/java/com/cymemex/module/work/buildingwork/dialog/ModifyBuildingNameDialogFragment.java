/*
 * Shows a small centered dialog for editing a building name, with the current name as the hint.
 * newInstance puts the name into the arguments, and onCreate reads it into hintName. onCreateView
 * binds the views, filters the input and registers two text watchers. An anonymous watcher trims
 * the text past 24 characters, and the fragment itself warns at the limit and records the text in
 * currentName. Cancel and confirm report through OnSumitErrorCallBack and then dismiss.
 */
package com.cymemex.module.work.buildingwork.dialog;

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

public class ModifyBuildingNameDialogFragment extends DialogFragment implements TextWatcher {
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_modify_buildingname)
    EditText etModifyBuildingname;
    @BindView(R.id.btn_cancel)
    RoundButton btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    OnSumitErrorCallBack callBack;
    /**
     * The current name, shown as the hint; a confirmed edit must differ from it.
     */
    private String hintName;
    /**
     * The latest text of the field; it stays null until the user types.
     */
    private String currentName;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check is 24 or more, so the warning appears as soon as the limit is reached, not
        // only once it is passed.
        if (s.toString().length() >= 24) {
            Toast.makeText(getActivity(), "最多只能输入24个字符", Toast.LENGTH_SHORT).show();
        }
        currentName = s.toString();
    }


    public void setOnSumitErrorCallBack(OnSumitErrorCallBack callBack) {
        this.callBack = callBack;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            hintName = bundle.getString("name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_modify_buildingname, null);
        unbinder = ButterKnife.bind(this, view);
        // Applies the input restriction from Utils before the watchers are added.
        Utils.setEditTextInhibitInputSpeChat(etModifyBuildingname);
        etModifyBuildingname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletes one character before the cursor when the text grows past 24. For
                // example, typing a 25th character with the cursor at 25 deletes the range 24 to
                // 25, which leaves 24 characters.
                if (s.toString().length() > 24) {
                    Toast.makeText(getActivity(), "最多只能输入24个字符", Toast.LENGTH_SHORT).show();
                    s.delete(etModifyBuildingname.getSelectionStart() - 1, etModifyBuildingname.getSelectionEnd());
                }
            }
        });
        // Registered after the trimming watcher, so it sees the field after that watcher has run.
        etModifyBuildingname.addTextChangedListener(this);
        etModifyBuildingname.setHint(hintName);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributeLayout = window.getAttributes();
        attributeLayout.dimAmount = 0.5f;
        attributeLayout.width = Utils.dip2px(getActivity(), 252);
        // getHeight returns MATCH_PARENT, which is -1 and not positive, so the height becomes
        // WRAP_CONTENT; the width is fixed at 252 dp.
        if (getHeight() > 0) {
            attributeLayout.height = getHeight();
        } else {
            attributeLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        attributeLayout.gravity = Gravity.CENTER;
        window.setAttributes(attributeLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (callBack != null) {
                    // Cancel notifies the callback before closing.
                    callBack.onCancel();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_sure:
                // Reports only an actual change. An empty field, or text equal to the hint, skips
                // the callback; for example, hint "B2" with text "B2" just closes. The dialog
                // closes in both cases.
                if (!TextUtils.isEmpty(currentName) && !currentName.equals(hintName)) {
                    if (callBack != null) {
                        callBack.onModifyName(currentName);
                    }
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Stores the name in the arguments so it survives when the system recreates the fragment.
     */
    public static ModifyBuildingNameDialogFragment newInstance(String name) {
        ModifyBuildingNameDialogFragment dialogFragment = new ModifyBuildingNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callBack != null) {
            // Releases the callback once the fragment is destroyed.
            callBack = null;
        }
    }

    public interface OnSumitErrorCallBack {
        void onCancel();

        void onModifyName(String name);
    }
}
