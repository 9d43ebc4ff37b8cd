/*
 * Shows a task's name and address, and shows or hides a not-passed-reason line depending on the
 * task. Tapping that line reports to the TaskName listener through clickLastError. The listener is
 * called without a null check, so setListener must come before the reason is tapped.
 */
package com.cymemex.module.work.aoicollection.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymemex.R;
import com.cymemex.model.WorkTask;

public class CommonTaskNameView extends ViewController<WorkTask> {


    @BindView(R.id.tv_name_aoi)
    TextView tvNameAoi;
    @BindView(R.id.tv_not_pass_reason)
    TextView tvNotPassReason;
    @BindView(R.id.tv_address_aoi)
    TextView tvAddressAoi;


    public void setListener(TaskName listener) {
        this.listener = listener;
    }

    /**
     * Must be set through setListener before the reason text can be tapped, since onViewClicked
     * calls it directly.
     */
    TaskName listener;

    public CommonTaskNameView(Context context) {
        super(context);
    }


    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
        initViews();

    }

    @Override
    protected void onBindView(WorkTask mtask) {
        this.bindTask(mtask);
    }


    private void bindTask(WorkTask task) {
        /*AOI名称*/
        tvNameAoi.setText(task.getName());
        /*AOI地址*/
        tvAddressAoi.setText(task.getAddress());
        //按任务设置显示不合格原因
        if (task.isShowExtraInfo()) {
            tvNotPassReason.setVisibility(View.VISIBLE);
        } else {
            tvNotPassReason.setVisibility(View.GONE);
        }
    }

    /**
     * Wired through the binding class, which attaches a debouncing click listener to
     * tv_not_pass_reason.
     */
    @OnClick(R.id.tv_not_pass_reason)
    public void onViewClicked() {
        listener.clickLastError();
    }

    private void initViews() {

    }

    @Override
    protected int resLayoutId() {
        return R.layout.common_task_name_view;
    }

    public interface TaskName {
        void modifyName();

        void clickLastError();
    }
}
