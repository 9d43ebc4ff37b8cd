/*
 * Shows a full-screen, non-cancelable pager of two fixed images, closed by a close event from its
 * adapter. onCreate fills the image list. onCreateView binds the pager and attaches a
 * MapEnableSensorAdapter built from that list. onStart makes the window transparent, undimmed and
 * as large as the display.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cymemex.R;
import com.cymemex.adapter.MapEnableSensorAdapter;

import java.util.ArrayList;
import java.util.List;

public class SensorEnableDialogFragment extends DialogFragment {
    @BindView(R.id.vp)
    ViewPager vp;
    Unbinder unbinder;

    private MapEnableSensorAdapter adapter;

    /**
     * onCreate fills this list with two drawable ids in page order, and the adapter receives the
     * list.
     */
    private List<Integer> imageIds=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.BottomDialog);
        imageIds.add(R.drawable.map_sensor_enable_one);
        imageIds.add(R.drawable.map_sensor_enable_two);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_enable_sensor_map,null);
        unbinder = ButterKnife.bind(this, view);
        adapter=new MapEnableSensorAdapter(getActivity(),imageIds);
        // The adapter's close event dismisses the dialog, since back presses and outside touches
        // are turned off in onStart.
        adapter.setOnActionListener(new MapEnableSensorAdapter.ActionListener() {
            @Override
            public void onClose() {
                dismissAllowingStateLoss();
            }
        });
        vp.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The transparent background and zero dim leave only the pager's own images visible over
        // the unchanged activity.
        window.setBackgroundDrawable(new ColorDrawable(0));//使背景颜色透明
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.f;
        // 设置显示位置
        windowParams.y = 100;
        window.setAttributes(windowParams);
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = dialog.getWindow();
            // Multiplying by 1.0 keeps the full size: a 1080×1920 display yields a 1080×1920
            // window.
            dialogWindow.setLayout((int) (dm.widthPixels*(1.0)),(int)((dm.heightPixels*(1.0))));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the pager field bound in onCreateView; a second call would throw.
        unbinder.unbind();
    }

    public int getHeight(){
        return -1;
    }

}
