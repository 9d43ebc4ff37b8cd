package com.cymemex.module.task.taskmap.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cymemex.R;
import com.orhanobut.hawk.Hawk;

/**
 * Shown on the task map while the recommended package ("猜你想接") is being looked up. While it is
 * up, HAWK_KEY_MAP_RECOMMEND_TASK_LOADING is true; the window takes no key focus, so the back key
 * reaches MainActivity, which then posts RecommendTaskKeyBaskEvent and the map drops the lookup.
 */
public class MapRecommendTaskDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_map_recommend_task, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Hawk.put("HAWK_KEY_MAP_RECOMMEND_TASK_LOADING", true);
    }

    /**
     * Shown at once (not on the next pass of the main loop), so the answer to the lookup always
     * finds it added.
     */
    public void show(FragmentManager manager) {
        showNow(manager, "MapRecommendTaskDialog");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Hawk.put("HAWK_KEY_MAP_RECOMMEND_TASK_LOADING", false);
        super.onDismiss(dialog);
    }
}
