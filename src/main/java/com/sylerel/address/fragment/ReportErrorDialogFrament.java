/*
 * Shows a bottom sheet where the user picks an error reason for the task named by the "taskId"
 * argument, optionally adds a free-text remark, and submits through the host TaskHomeActivity.
 * Building the view registers for EventBus and opens the host's loading dialog. The reason list
 * arrives later as an ErrorBean event, which closes that loading dialog and fills the adapter
 * after appending a local Other entry with id -1. Selecting that entry reveals the remark group,
 * and the OK button checks the selection before calling reportError. The host must be a
 * TaskHomeActivity, because the loading calls and the submission both cast to it.
 */
package com.sylerel.address.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylerel.address.R;
import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.adapter.ErrorAdapter;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportErrorDialogFrament extends DialogFragment implements View.OnClickListener {

    ImageView closeButton;
    RecyclerView errorList;
    EditText remarkEdit;
    TextView countText;
    TextView okButton;
    Group remarkGroup;
    private ErrorAdapter adapter;
    /**
     * Backing list for the adapter. onMessageEvent replaces it wholesale, after which item clicks
     * index into the new list.
     */
    private List<ErrorBean.ReportErrorListBean> errors = new ArrayList<>();
    private String taskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View groupView = inflater.inflate(R.layout.report_layout_mario, null);
        closeButton = (ImageView) groupView.findViewById(R.id.report_close);
        errorList = (RecyclerView) groupView.findViewById(R.id.recyclerView_error);
        remarkEdit = (EditText) groupView.findViewById(R.id.ed_report_mark);
        countText = (TextView) groupView.findViewById(R.id.report_text_count);
        okButton = (TextView) groupView.findViewById(R.id.tv_report_ok);
        remarkGroup = (Group) groupView.findViewById(R.id.group_ed);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        builder.setView(groupView);
        builder.create();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.AnimBottom);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setDimAmount(0.6f);

        Bundle args = getArguments();
        if (args != null){
            taskId = args.getString("taskId");
        }

        // Registered before setupList opens the loading dialog, so the ErrorBean that closes it
        // can be received; unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        setupList();
        return groupView;
    }

    private void setupList() {
        ((TaskHomeActivity)getActivity()).createLoadingDialog();
        errorList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        adapter = new ErrorAdapter(errors);
        errorList.setAdapter(adapter);
        // Keeps the character counter under the remark box in step with every edit.
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countText.setText(buildCountText(s.toString()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on an unchecked radio are ignored. A checked radio records its entry's id
                // as the selection and shows the remark input only for the Other entry (-1). All
                // rows are then redrawn from the new selection.
                switch (view.getId()) {
                    case R.id.radio_current_error:
                        RadioButton rb = (RadioButton) view;
                        if (!rb.isChecked()) {
                            return;
                        } else {
                            int id = errors.get(position).getId();
                            ReportErrorDialogFrament.this.adapter.setSelectId(id);
                            if (id == -1){
                                remarkGroup.setVisibility(View.VISIBLE);
                            } else {
                                remarkGroup.setVisibility(View.GONE);
                            }
                            ReportErrorDialogFrament.this.adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the "N/50" counter and colors its leading count digits. A 3-character remark gives
     * "3/50" with "3" colored; a 12-character one gives "12/50" with "12" colored.
     */
    private SpannableString buildCountText(String current) {

        SpannableString ss = new SpannableString(current.length() + "/50");

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FA6041"));

        ss.setSpan(span, 0, current.length() > 9 ? 2 : 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorBean bean) {
        this.errors = bean.getReport_error_list();

        ErrorBean.ReportErrorListBean errorListBean = new ErrorBean.ReportErrorListBean();
        errorListBean.setId(-1);
        errorListBean.setName("其它");
        errors.add(errorListBean);

        ((TaskHomeActivity)getActivity()).closeProgress();
        adapter.setNewData(errors);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            //设置dialog宽为屏幕宽度
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // Full screen width with wrapped height, matching the bottom-sheet placement set in
            // onCreateView.
            int width = displayMetrics.widthPixels;

            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_close:
                dismiss();
                break;
            case R.id.tv_report_ok:
                //提交错误,根据选中类型,若为其他,判断填入字符是否为空,为空则提示,若有则提交
                int id = adapter.getSelectId();
                if (id == -100){
                    ToastUtils.showToast(getActivity(), "请先选择报错内容");
                    return ;
                }
                // Only the Other entry requires a non-empty remark; focus moves to the box so the
                // user can type it.
                if (id == -1) {
                    String remarkMsg = remarkEdit.getText().toString();
                    if (TextUtils.isEmpty(remarkMsg)){
                        ToastUtils.showToast(getActivity(), "请输入其它报错内容");
                        remarkEdit.requestFocusFromTouch();
                        return;
                    }
                }
                // For other reasons the remark is still sent as whatever text the box holds,
                // possibly empty, since hiding the group does not clear it.
                String remark = remarkEdit.getText().toString();
                ((TaskHomeActivity)getActivity()).reportError(taskId, id, remark);
                break;
        }
    }
}
