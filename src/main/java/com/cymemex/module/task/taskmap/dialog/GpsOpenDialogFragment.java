/*
 * Shows a centered dialog where the user types a replacement for the name passed to newInstance.
 * onCreate reads that name back from the arguments, and onCreateView shows it as the hint of the
 * edit field. The fragment listens to its own edit field, so newName follows the typed text. The
 * confirm button reports newName through the callback only when it is non-empty and differs from
 * the original, then dismisses. The cancel button reports onCancel and dismisses. Butter Knife
 * binds the views in onCreateView and releases them in onDestroyView.
 */
package com.cymemex.module.task.taskmap.dialog;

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

public class GpsOpenDialogFragment extends DialogFragment implements TextWatcher{

    @BindView(R.id.btn_cancel)
    RoundButton btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_modify_buildingname)
    EditText etModifyBuildingname;
    Unbinder unbinder;

    private String originalName;
    private String newName;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The toast fires on every edit while the text is 24 characters or longer, not only when
        // it first reaches that length, and the text is not shortened here.
        if(editable.toString().length() >= 24){
            Toast.makeText(getActivity(),"最多只能输入24个字符",Toast.LENGTH_SHORT).show();
        }
        // Empty text is stored too, so clearing the field makes the confirm button report nothing.
        newName = editable.toString();
    }

    /**
     * The confirm button calls neither method when the name is empty or unchanged; it only
     * dismisses.
     */
    public interface OnSumitErrorCallBack{
        void onModifyName(String name);
        void onCancel();
    }
    OnSumitErrorCallBack errorCallBack;
    public void setOnSumitErrorCallBack(OnSumitErrorCallBack errorCallBack){
        this.errorCallBack=errorCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because setStyle takes effect only before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.BottomDialog);
        Bundle bundle=getArguments();
        // Without arguments, originalName stays null: there is no hint, and any non-empty text
        // counts as changed.
        if(bundle!=null){
            originalName=bundle.getString("name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is attached to the window,
        // which happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent ignores the root's layout params, so the window size is set
        // in onStart instead.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_modify_buildingname,null);
        unbinder = ButterKnife.bind(this, view);
        Utils.setEditTextInhibitInputSpeChat(etModifyBuildingname);
        etModifyBuildingname.addTextChangedListener(this);
        // The old name is only a hint, so the field starts empty and newName stays null until the
        // user types.
        etModifyBuildingname.setHint(originalName);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        lp.width = Utils.dip2px(getActivity(),252.0f);
        // getHeight returns -1 here, so the window wraps its content; a subclass returning a
        // positive pixel value fixes the height instead.
        if(getHeight()>0){
            lp.height = getHeight();
        }else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public int getHeight(){
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if(errorCallBack!=null){
                    errorCallBack.onCancel();
                }
                // dismissAllowingStateLoss still closes the dialog if the host has already saved
                // its state.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_sure:
                // Example: with original "A", typing "A" reports nothing, while typing "B" calls
                // onModifyName("B"); the dialog closes in both cases.
                if(!TextUtils.isEmpty(newName)&&!newName.equals(originalName)){
                    if(errorCallBack!=null){
                        errorCallBack.onModifyName(newName);
                    }
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * The name goes into the arguments bundle, so it survives fragment recreation and is read in
     * onCreate.
     */
    public static GpsOpenDialogFragment newInstance(String name) {
        GpsOpenDialogFragment fragment = new GpsOpenDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name",name);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference stops the destroyed fragment from holding on to the host's
        // callback.
        if(errorCallBack !=null){
            errorCallBack =null;
        }
    }
}
