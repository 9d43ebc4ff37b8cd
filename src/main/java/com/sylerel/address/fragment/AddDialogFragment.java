/*
 * Shows a bottom-anchored, full-width dialog in which exactly one of three options (qiye,
 * fengchao, loudong) is selected, then asks the server whether a new map task may be created for
 * that option. Each option has two layouts: the "press" layout is shown only for the selected
 * option and the plain layout for the other two, and the three mode flags mirror that choice.
 * Tapping the add button dismisses the dialog and calls canNewMapTask with the current adcode from
 * LocationManager, a type code for the mode and the uid read from SfGather. A positive reply is
 * broadcast over EventBus as an AddEvent carrying the same code; any other reply shows a toast.
 */
package com.sylerel.address.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.SdkInit;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.event.AddEvent;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.httpclient.NetworkError;
import com.sylerel.address.util.LocationManager;
import com.sylerel.address.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class AddDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView addButton;

    private Context context;

    private LinearLayout qiyePressLayout;
    private LinearLayout qiyeLayout;

    private LinearLayout fengchaoPressLayout;
    private LinearLayout fengchaoLayout;

    private LinearLayout loudongPressLayout;
    private LinearLayout loudongLayout;

    /**
     * Exactly one of these flags is true at a time: the three show methods are the only code that
     * changes them, and each one sets all three. qiye starts selected, which matches the initial
     * visibilities set in onCreateView.
     */
    private boolean qiyeMode = true;
    private boolean fengchaoMode = false;
    private boolean loudongMode = false;

    /**
     * Read once in onCreateView and sent with every request from this dialog.
     */
    String uid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_add_layout, null);
        context = getActivity();
        builder.setView(dialogView);
        builder.create();
        // Styling is applied here, before DialogFragment installs the returned view as the dialog
        // content, because the no-title feature must be requested before any content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setDimAmount((float) 0.6);

        addButton = (TextView) dialogView.findViewById(R.id.tv_add);

        uid = SfGather.sharedInstance().getUid();

        // Dismisses first, then sends the request for the selected mode with type codes qiye 2,
        // fengchao 3 and loudong 1; the mode flags are read again by handleResult when the reply
        // arrives.
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (qiyeMode) {
                    canNewMapTask(getLocationAdcode(),2,uid);
                } else if (fengchaoMode) {
                    canNewMapTask(getLocationAdcode(),3,uid);
                } else if (loudongMode) {
                    canNewMapTask(getLocationAdcode(),1,uid);
                }
            }
        });

        qiyePressLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qiye_press);
        qiyeLayout = (LinearLayout) dialogView.findViewById(R.id.ll_qiye);
        fengchaoPressLayout = (LinearLayout) dialogView.findViewById(R.id.ll_fengchao_press);
        fengchaoLayout = (LinearLayout) dialogView.findViewById(R.id.ll_fengchao);
        loudongPressLayout = (LinearLayout) dialogView.findViewById(R.id.ll_loudong_press);
        loudongLayout = (LinearLayout) dialogView.findViewById(R.id.ll_loudong);

        // Initial state matches qiyeMode being true: the qiye press layout is shown, and the other
        // two options show their plain layouts.
        qiyePressLayout.setVisibility(View.VISIBLE);
        qiyeLayout.setVisibility(View.GONE);
        fengchaoPressLayout.setVisibility(View.GONE);
        fengchaoLayout.setVisibility(View.VISIBLE);
        loudongPressLayout.setVisibility(View.GONE);
        loudongLayout.setVisibility(View.VISIBLE);

        qiyePressLayout.setOnClickListener(this);
        qiyeLayout.setOnClickListener(this);
        fengchaoPressLayout.setOnClickListener(this);
        fengchaoLayout.setOnClickListener(this);
        loudongPressLayout.setOnClickListener(this);
        loudongLayout.setOnClickListener(this);

        return dialogView;
    }

    /**
     * Asks LocationManager on every call, so each request uses the adcode known at the moment the
     * add button is tapped.
     */
    private String getLocationAdcode() {
        return LocationManager.singleInstance(SdkInit.application).getAdcode();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_qiye_press) {
            if (fengchaoMode || loudongMode) {
                showQiyeLayout();
            }
        } else if (viewId == R.id.ll_qiye) {
            if (!qiyeMode) {
                showQiyeLayout();
            }
        } else if (viewId == R.id.ll_fengchao_press) {
            if (qiyeMode || loudongMode) {
                showFengchaoLayout();
            }
        } else if (viewId == R.id.ll_fengchao) {
            if (!fengchaoMode) {
                showFengchaoLayout();
            }
        } else if (viewId == R.id.ll_loudong_press) {
            if (qiyeMode || fengchaoMode) {
                showLoudongLayout();
            }
        } else if (viewId == R.id.ll_loudong) {
            if (!loudongMode) {
                showLoudongLayout();
            }
        }
    }

    /**
     * Each show method hides the press layouts of the other two options, shows their plain layouts
     * and clears their flags. For example, after showLoudongLayout only loudongMode is true, so an
     * add tap sends type 1.
     */
    private void showLoudongLayout() {
        qiyePressLayout.setVisibility(View.GONE);
        qiyeLayout.setVisibility(View.VISIBLE);
        fengchaoPressLayout.setVisibility(View.GONE);
        fengchaoLayout.setVisibility(View.VISIBLE);
        loudongPressLayout.setVisibility(View.VISIBLE);
        loudongLayout.setVisibility(View.GONE);
        qiyeMode = false;
        fengchaoMode = false;
        loudongMode = true;
    }

    private void showFengchaoLayout() {
        qiyePressLayout.setVisibility(View.GONE);
        qiyeLayout.setVisibility(View.VISIBLE);
        fengchaoPressLayout.setVisibility(View.VISIBLE);
        fengchaoLayout.setVisibility(View.GONE);
        loudongPressLayout.setVisibility(View.GONE);
        loudongLayout.setVisibility(View.VISIBLE);
        qiyeMode = false;
        fengchaoMode = true;
        loudongMode = false;
    }

    private void showQiyeLayout() {
        qiyePressLayout.setVisibility(View.VISIBLE);
        qiyeLayout.setVisibility(View.GONE);
        fengchaoPressLayout.setVisibility(View.GONE);
        fengchaoLayout.setVisibility(View.VISIBLE);
        loudongPressLayout.setVisibility(View.GONE);
        loudongLayout.setVisibility(View.VISIBLE);
        qiyeMode = true;
        fengchaoMode = false;
        loudongMode = false;
    }

    /**
     * The call runs on the IO scheduler and its reply is delivered on the main thread, where the
     * toast and the EventBus post take place.
     */
    public void canNewMapTask(String areaCode, int type, String uid) {
        NetWorkClient.getApiService().canNewMapTask(areaCode,type,uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object baseResp) {
                // The body arrives typed as Object and is treated as a ResultData of TaskItemBean.
                handleResult((ResultData<TaskItemBean>) baseResp);
            }

            public void handleResult(ResultData<TaskItemBean> response) {
                Log.e("AddDialogFragment", "AddDialogFragment," + response.getMessage() + "," + response.getData() + "," + response.toString());
                // A new task is allowed only when isOk passes, data is present and is_new equals
                // 1; a reply with is_new 0 or with null data ends in the toast. The event code
                // repeats the type code sent in the request and is picked from whichever mode flag
                // is true now.
                if (response.isOk(context) && response.getData() != null && response.getData().getIs_new() == 1) {
                    if (qiyeMode) {
                        EventBus.getDefault().post(new AddEvent(2, response.getData()));
                    } else if (fengchaoMode) {
                        EventBus.getDefault().post(new AddEvent(3, response.getData()));
                    } else if (loudongMode) {
                        EventBus.getDefault().post(new AddEvent(1, response.getData()));
                    }
                } else {
                    ToastUtils.showToast(context, "不能新增");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("AddDialogFragment", "AddDialogFragment," + e.getMessage());
                // Network failures are logged and passed to NetworkError with the host activity,
                // and no event is posted.
                NetworkError.error(getActivity(), e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
