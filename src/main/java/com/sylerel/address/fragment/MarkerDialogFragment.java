/*
 * Shows a bottom-anchored, undimmed card for one map task, filled from a TaskItemBean passed in
 * the arguments under "taskMapResponse". onCreateView binds the title, address, type name, up to
 * three '#'-separated tags, expiry time, reward and the straight-line distance from the last known
 * location, and sets up the action button from the task's receive status. A tap on that button
 * hands the current status to the registered ActionListener. While the dialog is alive, a sticky
 * UpdateTaskStatus event moves the status to 2. EventBus registration is made at the end of
 * onCreateView and undone in onDestroy.
 */
package com.sylerel.address.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.event.UpdateTaskStatus;
import com.sylerel.address.util.LocationManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarkerDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView idView;
    private TextView addressView;
    private TextView typeView;
    private TextView tagView;
    private TextView tagView2;
    private TextView tagView3;

    private TextView distanceView;
    private TextView dateView;
    private TextView priceView;
    private TextView priceMsgView;
    private TextView receiveButton;
    /**
     * Receive status copied from the bean, and the value onClick reports. It stays 0 when no bean
     * was passed, which leaves the button without a click listener; onMessageEvent can set it to
     * 2.
     */
    private int receiveStatus;

    private ActionListener actionListener;
    String uid;
    /**
     * String form of the bean's task id; it remains null if the bean or its id is null.
     */
    String taskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View groupView = inflater.inflate(R.layout.dialog_marker_layout, null);
        TaskItemBean responseInfo = getArguments().getParcelable("taskMapResponse");
        builder.setView(groupView);
        builder.create();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Window feature requests must come before the dialog receives its content view, which the
        // fragment supplies only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        // Zero dim keeps the map behind the card fully visible.
        getDialog().getWindow().setDimAmount(0f);

        uid = SfGather.sharedInstance().getUid();

        if (responseInfo != null && responseInfo.getTaskId() != null){
            taskId = String.valueOf(responseInfo.getTaskId());
        }

        idView = (TextView) groupView.findViewById(R.id.tv_id);
        addressView = (TextView) groupView.findViewById(R.id.tv_address);
        typeView = (TextView) groupView.findViewById(R.id.tv_type);

        tagView = (TextView) groupView.findViewById(R.id.tv_tag);
        tagView2 = (TextView) groupView.findViewById(R.id.tv_tag2);
        tagView3 = (TextView) groupView.findViewById(R.id.tv_tag3);
        distanceView = (TextView) groupView.findViewById(R.id.tv_dis);
        dateView = (TextView) groupView.findViewById(R.id.tv_date);
        priceView = (TextView) groupView.findViewById(R.id.tv_price);

        receiveButton = (TextView) groupView.findViewById(R.id.tv_lingqu);

        priceMsgView = groupView.findViewById(R.id.tv_price_msg);


        if (responseInfo != null) {
            receiveStatus = responseInfo.getReceive_status();
        }

        // Status 1 keeps the layout's button text and is clickable. Status 2 relabels the button
        // to the collect text and is clickable. Status 3 only swaps in the disabled background and
        // gets no listener, so taps do nothing. Any other value also gets no listener.
        if (receiveStatus == 1) {
            receiveButton.setOnClickListener(this);
        } else if (receiveStatus == 2) {
            receiveButton.setText("采集");
            receiveButton.setOnClickListener(this);
        } else if (receiveStatus == 3){
            receiveButton.setBackgroundResource(R.drawable.bg_lingqu_disable);
        }

        if(responseInfo != null){
            idView.setText(responseInfo.getTitle()+"");
            addressView.setText(responseInfo.getAddress()+"");
            //type对应taskType
            typeView.setText(getTaskTypeName(responseInfo.getTask_type())+"");

            // A null tag hides only the first tag view; the second and third keep their layout
            // visibility. A non-null tag first hides the extra views, so bindTags reveals only the
            // ones it fills.
            if (responseInfo.getTask_tag() == null){
                tagView.setVisibility(View.GONE);
            }else {
                tagView2.setVisibility(View.GONE);
                tagView3.setVisibility(View.GONE);
                tagView.setVisibility(View.VISIBLE);
                String taskTag = bindTags(responseInfo.getTask_tag());

                tagView.setText(taskTag+"");
            }

            //date对应invalid_time

            dateView.setText("到期时间:"+responseInfo.getInvalid_time());
            //price对应total_score
            if (responseInfo.getTask_type() == 2) {
                priceView.setText("1.5");
                priceMsgView.setText("元+");
            } else {
                priceView.setText(responseInfo.getTotal_score()+"");
                priceMsgView.setText("积分");
            }
            if (!TextUtils.isEmpty(responseInfo.getLat()) && !TextUtils.isEmpty(responseInfo.getLng())) {
                // Stays 0 when there is no last known location, so the text then reads a distance
                // of 0 meters.
                float dis = 0.0f;
                if (LocationManager.singleInstance(getActivity()).getLastKnownLocation() != null) {
                    dis = AMapUtils.calculateLineDistance(
                            new LatLng(Double.valueOf(responseInfo.getLat()), Double.valueOf(responseInfo.getLng())),
                            new LatLng(Double.valueOf(LocationManager.singleInstance(getActivity()).getLastKnownLocation().getLatitude()),
                                    Double.valueOf(LocationManager.singleInstance(getActivity()).getLastKnownLocation().getLongitude()))
                    );
                }
                // The int cast truncates the meter value, so 123.9 meters is shown as 123.
                distanceView.setText("距离" + ((int) dis) + "米");
            }

        }

        // Registration comes last because a pending sticky UpdateTaskStatus is delivered at
        // registration and writes to receiveButton, which must already be bound. The guard avoids
        // the exception EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return groupView;
    }

    /**
     * Splits task_tag on '#', fills tagView2 and tagView3 from the second and third parts, and
     * returns the first part for tagView. For "a#b#c#d" the extra views get b and c, "a" is
     * returned and "d" is dropped. For "a" only "a" is returned, and an empty tag returns an empty
     * string.
     */
    private String bindTags(String task_tag) {
        String[] tags = null;
        if (!TextUtils.isEmpty(task_tag)){
            tags = task_tag.split("#");
        }else {
            return "";
        }
        if (tags.length > 0){
            if (tags.length == 2){
                tagView2.setVisibility(View.VISIBLE);
                tagView2.setText(tags[1]);
            }else if (tags.length > 2){
                tagView2.setVisibility(View.VISIBLE);
                tagView2.setText(tags[1]);
                tagView3.setVisibility(View.VISIBLE);
                tagView3.setText(tags[2]);
            }
            return tags[0];
        }
        return "";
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
            int width = displayMetrics.widthPixels;
            // Stretches the window to the full screen width with wrapped height. This is done in
            // onStart, once the dialog window is being shown.
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void onClick(View v) {
        // Forwards the current receiveStatus, including any change made by onMessageEvent, to the
        // listener; with no listener set the tap does nothing.
        if (v.getId() == R.id.tv_lingqu){
            if (actionListener != null){
                actionListener.onActionType(receiveStatus);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sticky, so an UpdateTaskStatus posted before this dialog registered is still delivered. Any
     * non-null event switches the button to the collect label and sets status 2. The sticky copy
     * is then removed so that later dialogs do not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMessageEvent(UpdateTaskStatus status) {
        if (status != null){
            receiveButton.setText("采集");
            receiveStatus = 2;
        }
        EventBus.getDefault().removeStickyEvent(status);
    }

    /**
     * Pairs with the register() in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionListener != null){
            actionListener = null;
        }
        // Unregistering here stops sticky or later events from reaching the destroyed views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host to act on a button tap; it receives the receive status value.
     */
    public interface ActionListener{
        void onActionType(int type);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Maps task types 1, 2 and 3 to the building, enterprise and point task names; any other type
     * yields an empty string.
     */
    private String getTaskTypeName(int task_type){
        String typeName = "";
        if (task_type == 1){
            typeName = "楼栋任务";
        } else if (task_type == 2){
            typeName = "企业任务";
        } else if (task_type == 3){
            typeName = "点位任务";
        }
        return typeName;
    }
}
