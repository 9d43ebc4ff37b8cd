/*
 * Shows a dialog listing the errors passed in its arguments through ErrorAdapter; tapping the
 * close image dismisses it. Views are bound with ButterKnife after the base class creates the view
 * and unbound in onDestroyView, while the action listener is held until onDestroy.
 */
package com.cymemex.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenlenix.base.BaseDialogFragment;
import com.cymemex.R;
import com.cymemex.adapter.ErrorAdapter;

import java.util.ArrayList;

public class ErrorDialogFragment extends BaseDialogFragment {
    @BindView(R.id.lv_error_middle)
    ListView lvErrorMiddle;
    @BindView(R.id.iv_error)
    ImageView ivError;
    ErrorAdapter listAdapter;
    int type;
    Unbinder viewUnbinder;
    public ActionListener mActionListener;

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public interface ActionListener{

        void onConfirm();

        void onCancel();

    }

    /**
     * 抽取出来的给子类使用的默认初始化方法
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // 获取错误数据
        ArrayList errorList = getArguments().getParcelableArrayList("INTENT_ERROR");//获取到数据
        // Arguments must hold an error list under INTENT_ERROR and an int under type; a missing
        // type reads as 0.
        type = getArguments().getInt("type");
        listAdapter = new ErrorAdapter(getActivity(), errorList, type);
        lvErrorMiddle.setAdapter(listAdapter);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by super, and the unbinder is kept for onDestroyView.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view is torn down, since the fragment can outlive it.
        viewUnbinder.unbind();
    }

    @Override
    public String getFragmentTag() {
        return "AlertDialog";
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_show_error;
    }

    @OnClick(R.id.iv_error)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mActionListener != null) {
            mActionListener = null;
        }
    }

}
