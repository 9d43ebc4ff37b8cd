/*
 * Shows the details of one AoiMapTask from the arguments and lets the user claim it. For classify
 * values other than 3 and 6, the user can also expand a list of its tasks. Clicks go to the
 * injected presenter, which reports back through getTaskSuccessful and receiveAoiTaskSuccessful. A
 * successful claim copies package fields onto the tasks, hands them to the OnReceiveListener, may
 * post on EventBus and closes the dialog. setOnReceiveListener must be called before a claim
 * succeeds, and that listener also hears every dismissal.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpDialogFragment;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.HorizontalDividerItemDecoration;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.adapter.AoiMapTaskAdapter;
import com.cymemex.event.ReceivedEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.AoiMapTask;
import com.cymemex.model.Task;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskPackageDialogFragment extends MvpDialogFragment<TaskPackagePresenter> implements TaskPackageContract.View {

    @BindView(R.id.tv_aoiname)
    TextView tvAoiname;
    @BindView(R.id.tv_earning)
    TextView tvEarning;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_receive)
    RoundButton btnReceive;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    private AoiMapTaskAdapter adapter;
    private AoiMapTask aoiTask;
    /**
     * classify picks the layout variant, decides whether claims are announced on EventBus, and is
     * sent with each claim.
     */
    private int classify;
    /**
     * roadType is set only through setRoadType and stays 0 if never set; it is passed unchanged
     * with each claim.
     */
    private int roadType;

    private OnReceiveListener receiveListener;

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the parcelable, the method returns before touching any view, leaving them as
        // inflated and adapter null.
        aoiTask = (AoiMapTask) getArguments().getParcelable("INTENT_KEY_AOI_TASK");
        if (aoiTask == null) {
            return;
        }
        classify = aoiTask.getClassify();
        // Classify 3 shows the name, getKmLength and the address, with no arrow or list. Other
        // values show earning and task count through string resources and prepare an empty list
        // that the arrow fills on demand.
        if (classify == 3) {
            tvAoiname.setText(aoiTask.getName());
            tvEarning.setText("共" + aoiTask.getKmLength() + "公里");
            tvCount.setText(aoiTask.getAddress());
            ivArrow.setVisibility(View.GONE);
            rvTask.setVisibility(View.GONE);
        } else {
            tvAoiname.setVisibility(View.GONE);
            tvEarning.setText(String.format(getString(R.string.aoi_task_earning2), aoiTask.getAoiInvalidInterval()));
            tvCount.setText(String.format(getString(R.string.aoi_task_num), aoiTask.getTaskNum()));
            adapter = new AoiMapTaskAdapter(getActivity());
            rvTask.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvTask.setLayoutManager(layoutManager);
            rvTask.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .colorResId(R.color.secondary_text).sizeResId(R.dimen.recyclerview_divider).build());

            // Classify 6 still sets up the list but hides the arrow, so the user cannot expand it.
            if (classify == 6) {
                ivArrow.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.btn_receive, R.id.iv_arrow})
    public void onViewClicked(View view) {
        // A true result from PreventShake.check for this id drops the click before any request.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_receive:
                mPresenter.receiveAoiTask(classify, aoiTask.getGuid(), roadType);
                break;
            case R.id.iv_arrow:
                // With an empty adapter, the first arrow tap fetches tasks and getTaskSuccessful
                // opens the list. Later taps only toggle the list and the arrow's selected state.
                // If the fetch returned no tasks, the next tap requests again.
                if (adapter.getData().isEmpty()) {
                    mPresenter.getTask(aoiTask.getGuid());
                } else {
                    if (rvTask.getVisibility() == View.VISIBLE) {
                        rvTask.setVisibility(View.GONE);
                        ivArrow.setSelected(false);
                    } else {
                        rvTask.setVisibility(View.VISIBLE);
                        ivArrow.setSelected(true);
                    }
                }
                break;
        }
    }

    @Override
    public void getTaskSuccessful(List<Task> data) {
        // The list opens and the arrow shows selected together, matching the toggle state used by
        // later arrow taps.
        rvTask.setVisibility(View.VISIBLE);
        ivArrow.setSelected(true);
        adapter.addData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void receiveAoiTaskSuccessful(List<Task> data) {
        showMsg("领取成功");
        // expireTime ends as the last task's value, or stays empty for an empty list, and is
        // stored on the summary.
        String expireTime = "";
        for (Task task : data) {
            // Package fields are copied onto each claimed task, so every Task carries its polygon,
            // name, guid, earning and counts.
            task.setAoiPolygon(aoiTask.getPolygon());
            expireTime = task.getExpireTime();
            task.setAoiName(aoiTask.getName());
            task.setAoiType(aoiTask.getType());
            task.setEarning(aoiTask.getEarning());
            task.setGuid(aoiTask.getGuid());
            task.setClassify(aoiTask.getClassify());
            task.setKmLength(aoiTask.getKmLength());
            task.setEndFalg(aoiTask.getEndFlag());
            task.setTotalNum(aoiTask.getTaskNum());
            task.setPriority(aoiTask.getPriority());
            task.setCollectType(aoiTask.getCollectType());
        }
        // The AoiListTask bundles the same task list with package-level data for the listener.
        AoiListTask listTask = new AoiListTask();
        listTask.setTasks(data);
        listTask.setAoiAddress(aoiTask.getAddress());
        listTask.setAoiEarning(aoiTask.getEarning());
        listTask.setAoiGuid(aoiTask.getGuid());
        listTask.setAoiLat(aoiTask.getLat());
        listTask.setAoiLng(aoiTask.getLng());
        listTask.setAoiName(aoiTask.getName());
        listTask.setAoiPolygon(aoiTask.getPolygon());
        listTask.setAoiTaskNum(aoiTask.getTaskNum());
        listTask.setAoiType(aoiTask.getType());
        listTask.setKmLength(aoiTask.getKmLength());
        listTask.setExpire_time(expireTime);
        listTask.setCollectType(aoiTask.getCollectType());
        if (aoiTask != null) {
            listTask.setEndFlag(aoiTask.getEndFlag());
        }
        // receiveListener is not checked here, so it has to be set before any claim returns.
        receiveListener.onReceiveSuccessEvent(data, listTask);
        // Claims with classify 6 are not posted; any other value posts a ReceivedEvent carrying
        // the package guid.
        if (classify!=6) {
            EventBus.getDefault().post(new ReceivedEvent(aoiTask.getGuid()));
        }
        // An exception thrown while closing only prints a stack trace instead of leaving this
        // callback.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for every dismissal, including the one after a successful claim, so
        // onTaskPackageDialogDismiss follows onReceiveSuccessEvent.
        if (receiveListener != null) {
            receiveListener.onTaskPackageDialogDismiss();
        }
    }

    @Override
    public float getDimAmount() {
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_task_package;
    }

    public void setOnReceiveListener(OnReceiveListener listener) {
        this.receiveListener = listener;
    }

    /**
     * Any value set here is overwritten in initView whenever the arguments hold a task.
     */
    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public interface OnReceiveListener {
        void onReceiveSuccessEvent(List<Task> data, AoiListTask listTask);

        void onTaskPackageDialogDismiss();
    }
}
