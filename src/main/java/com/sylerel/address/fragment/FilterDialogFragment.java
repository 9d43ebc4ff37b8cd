/*
 * Shows a filter dialog with six on/off options in two groups of three: qiye, fengchao and
 * loudong, then kelingqu, yilingqu and bukelingqu. Each option is drawn with its "press" layout
 * when on and its plain layout when off. Its state is kept both in a checked flag and in Hawk
 * under its own key, and every change is announced on EventBus as a numbered FilterEvent.
 * onCreateView restores all six options from Hawk, and clicks go through onClick, which keeps at
 * least one option on in each group.
 */
package com.sylerel.address.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.orhanobut.hawk.Hawk;
import com.sylerel.address.R;
import com.sylerel.address.event.FilterEvent;

import org.greenrobot.eventbus.EventBus;

public class FilterDialogFragment extends DialogFragment implements View.OnClickListener {

    private RelativeLayout qiyePressLayout;
    private RelativeLayout qiyeLayout;

    private RelativeLayout fengchaoPressLayout;
    private RelativeLayout fengchaoLayout;

    private RelativeLayout loudongPressLayout;
    private RelativeLayout loudongLayout;

    private RelativeLayout kelingquPressLayout;
    private RelativeLayout kelingquLayout;

    private RelativeLayout yilingquPressLayout;
    private RelativeLayout yilingquLayout;

    private RelativeLayout bukelingquPressLayout;
    private RelativeLayout bukelingquLayout;

    /**
     * These defaults do not last, because onCreateView sets every flag again from Hawk.
     */
    private boolean qiyeChecked = true;
    private boolean fengchaoChecked = true;
    private boolean loudongChecked = true;
    private boolean kelingquChecked = true;
    private boolean yilingquChecked = true;
    private boolean bukelingquChecked = true;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_filter_layout, null);
        builder.setView(dialogView);
        builder.create();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requested before DialogFragment sets the returned view as the dialog content; the dim
        // amount and the position are set on the same window below.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        qiyePressLayout = (RelativeLayout) dialogView.findViewById(R.id.ll_qiye_press);
        qiyeLayout = (RelativeLayout) dialogView.findViewById(R.id.ll_qiye);
        fengchaoPressLayout = (RelativeLayout) dialogView.findViewById(R.id.ll_fengchao_press);
        fengchaoLayout = (RelativeLayout) dialogView.findViewById(R.id.ll_fengchao);
        loudongPressLayout = (RelativeLayout) dialogView.findViewById(R.id.ll_loudong_press);
        loudongLayout = (RelativeLayout) dialogView.findViewById(R.id.ll_loudong);
        kelingquPressLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_kelingqu_press);
        kelingquLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_kelingqu);
        yilingquPressLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_yilingqu_press);
        yilingquLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_yilingqu);
        bukelingquPressLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_bukelingqu_press);
        bukelingquLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_bukelingqu);

        qiyePressLayout.setOnClickListener(this);
        qiyeLayout.setOnClickListener(this);
        fengchaoPressLayout.setOnClickListener(this);
        fengchaoLayout.setOnClickListener(this);
        loudongPressLayout.setOnClickListener(this);
        loudongLayout.setOnClickListener(this);
        kelingquPressLayout.setOnClickListener(this);
        kelingquLayout.setOnClickListener(this);
        yilingquPressLayout.setOnClickListener(this);
        yilingquLayout.setOnClickListener(this);
        bukelingquPressLayout.setOnClickListener(this);
        bukelingquLayout.setOnClickListener(this);

        getDialog().getWindow().setDimAmount((float) 0.4);

        // Edits the window's own attributes object in place. With TOP | RIGHT gravity, x and y are
        // pixel offsets from the top-right corner: 40 from the right edge and 300 from the top.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.x = 40;
        lp.y = 300;

        // An option is restored as off only when its key exists and holds false. A missing key
        // counts as on, and resetQiye then writes true, so all six keys exist after the first
        // opening. The five blocks below follow the same rule.
        if (Hawk.contains("HAWK_KEY_QIYE") && !Hawk.get("HAWK_KEY_QIYE",false)) {
            setQiye();
        } else {
            resetQiye();
        }

        if (Hawk.contains("HAWK_KEY_FENGCHAO") && !Hawk.get("HAWK_KEY_FENGCHAO",false)) {
            setFengchao();
        } else {
            resetFengchao();
        }

        if (Hawk.contains("HAWK_KEY_LOUDONG") && !Hawk.get("HAWK_KEY_LOUDONG",false)) {
            setLoudong();
        } else {
            resetLoudong();
        }

        if (Hawk.contains("HAWK_KEY_KELINGQU") && !Hawk.get("HAWK_KEY_KELINGQU",false)) {
            setKelingqu();
        } else {
            resetKelingqu();
        }

        if (Hawk.contains("HAWK_KEY_YILINGQU") && !Hawk.get("HAWK_KEY_YILINGQU",false)) {
            setYilingqu();
        } else {
            resetYilingqu();
        }

        if (Hawk.contains("HAWK_KEY_BUKELINGQU") && !Hawk.get("HAWK_KEY_BUKELINGQU",false)) {
            setBukelingqu();
        } else {
            resetBukelingqu();
        }

        return dialogView;
    }

    /**
     * Each reset method turns its option on: the press layout becomes visible, the plain layout is
     * hidden, and both the Hawk value and the flag become true. Hawk is written at once, so the
     * choice outlives the dialog.
     */
    private void resetBukelingqu() {
        bukelingquPressLayout.setVisibility(View.VISIBLE);
        bukelingquLayout.setVisibility(View.GONE);
        Hawk.put("HAWK_KEY_BUKELINGQU",true);
        bukelingquChecked = true;
    }

    /**
     * Turns bukelingqu off and stores false. Every set method follows this pattern for its own
     * option, which makes it the opposite of the matching reset.
     */
    private void setBukelingqu() {
        bukelingquPressLayout.setVisibility(View.GONE);
        bukelingquLayout.setVisibility(View.VISIBLE);
        Hawk.put("HAWK_KEY_BUKELINGQU", false);
        bukelingquChecked = false;
    }

    private void resetYilingqu() {
        yilingquPressLayout.setVisibility(View.VISIBLE);
        yilingquLayout.setVisibility(View.GONE);
        Hawk.put("HAWK_KEY_YILINGQU",true);
        yilingquChecked = true;
    }

    private void setYilingqu() {
        yilingquPressLayout.setVisibility(View.GONE);
        yilingquLayout.setVisibility(View.VISIBLE);
        Hawk.put("HAWK_KEY_YILINGQU", false);
        yilingquChecked = false;
    }

    private void resetKelingqu() {
        kelingquPressLayout.setVisibility(View.VISIBLE);
        kelingquLayout.setVisibility(View.GONE);
        Hawk.put("HAWK_KEY_KELINGQU",true);
        kelingquChecked = true;
    }

    private void setKelingqu() {
        kelingquPressLayout.setVisibility(View.GONE);
        kelingquLayout.setVisibility(View.VISIBLE);
        Hawk.put("HAWK_KEY_KELINGQU", false);
        kelingquChecked = false;
    }

    private void resetLoudong() {
        loudongPressLayout.setVisibility(View.VISIBLE);
        loudongLayout.setVisibility(View.GONE);
        Hawk.put("HAWK_KEY_LOUDONG",true);
        loudongChecked = true;
    }

    private void setLoudong() {
        loudongPressLayout.setVisibility(View.GONE);
        loudongLayout.setVisibility(View.VISIBLE);
        Hawk.put("HAWK_KEY_LOUDONG", false);
        loudongChecked = false;
    }

    private void resetFengchao() {
        fengchaoPressLayout.setVisibility(View.VISIBLE);
        fengchaoLayout.setVisibility(View.GONE);
        Hawk.put("HAWK_KEY_FENGCHAO",true);
        fengchaoChecked = true;
    }

    private void setFengchao() {
        fengchaoPressLayout.setVisibility(View.GONE);
        fengchaoLayout.setVisibility(View.VISIBLE);
        Hawk.put("HAWK_KEY_FENGCHAO", false);
        fengchaoChecked = false;
    }

    private void resetQiye() {
        qiyePressLayout.setVisibility(View.VISIBLE);
        qiyeLayout.setVisibility(View.GONE);
        Hawk.put("HAWK_KEY_QIYE",true);
        qiyeChecked = true;
    }

    private void setQiye() {
        qiyePressLayout.setVisibility(View.GONE);
        qiyeLayout.setVisibility(View.VISIBLE);
        Hawk.put("HAWK_KEY_QIYE", false);
        qiyeChecked = false;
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
            dialog.getWindow().setLayout(width * 3 / 4, 720);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_qiye_press) {
            // Example: with all three options on, tapping qiye and then fengchao turns both off
            // and posts 1, then 3. A tap on loudong then finds neither other option on, so loudong
            // stays on and nothing is posted.
            if (fengchaoChecked || loudongChecked) {
                setQiye();
                EventBus.getDefault().post(new FilterEvent(1));
            }
        } else if (viewId == R.id.ll_qiye) {
            if (!qiyeChecked) {
                resetQiye();
                EventBus.getDefault().post(new FilterEvent(2));
            }
        } else if (viewId == R.id.ll_fengchao_press) {
            if (qiyeChecked || loudongChecked) {
                setFengchao();
                EventBus.getDefault().post(new FilterEvent(3));
            }
        } else if (viewId == R.id.ll_fengchao) {
            if (!fengchaoChecked) {
                resetFengchao();
                EventBus.getDefault().post(new FilterEvent(4));
            }
        } else if (viewId == R.id.ll_loudong_press) {
            if (qiyeChecked || fengchaoChecked) {
                setLoudong();
                EventBus.getDefault().post(new FilterEvent(5));
            }
        } else if (viewId == R.id.ll_loudong) {
            if (!loudongChecked) {
                resetLoudong();
                EventBus.getDefault().post(new FilterEvent(6));
            }
        } else if (viewId == R.id.rl_kelingqu_press) {
            // The second group has the same guard, so at least one of kelingqu, yilingqu and
            // bukelingqu always stays on.
            if (yilingquChecked || bukelingquChecked) {
                setKelingqu();
                EventBus.getDefault().post(new FilterEvent(7));
            }
        } else if (viewId == R.id.rl_kelingqu) {
            if (!kelingquChecked) {
                resetKelingqu();
                EventBus.getDefault().post(new FilterEvent(8));
            }
        } else if (viewId == R.id.rl_yilingqu_press) {
            if (kelingquChecked || bukelingquChecked) {
                setYilingqu();
                EventBus.getDefault().post(new FilterEvent(9));
            }
        } else if (viewId == R.id.rl_yilingqu) {
            if (!yilingquChecked) {
                resetYilingqu();
                EventBus.getDefault().post(new FilterEvent(10));
            }
        } else if (viewId == R.id.rl_bukelingqu_press) {
            if (kelingquChecked || yilingquChecked) {
                setBukelingqu();
                EventBus.getDefault().post(new FilterEvent(11));
            }
        } else if (viewId == R.id.rl_bukelingqu) {
            if (!bukelingquChecked) {
                resetBukelingqu();
                EventBus.getDefault().post(new FilterEvent(12));
            }
        }
    }
}
