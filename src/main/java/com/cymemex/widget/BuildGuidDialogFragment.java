/*
 * Shows a centred dialog that cannot be cancelled and holds an image and a text view that serves
 * as its go button. initView attaches the click handler to that text view. A click reports to the
 * OnItemGoClickListener first, then, if an ActionListener is set, calls onCancel and dismisses
 * with state loss allowed. onStart sizes the window to 80% of screen width and 61.8% of height.
 */
package com.cymemex.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.DisplayUtil;
import com.cymemex.R;

public class BuildGuidDialogFragment extends BaseDialogFragment {

    /**
     * Requests the title-less window before inflating, turns off both cancel paths and inflates
     * without a parent.
     */
    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
        Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        View view = inflater.inflate(getLayout(), null);
        return view;
    }

    private final String fragmentTag = BuildGuidDialogFragment.class.getSimpleName();
    private Context context;
    /**
     * Both views are assigned by BuildGuidDialogFragment_ViewBinding and set to null by its
     * unbind.
     */
    @BindView(R.id.img_build_guid_layout) ImageView mImageView;
    @BindView(R.id.tv_build_guid_layout) TextView mTextView;

    private ActionListener actionListener;
    private OnItemGoClickListener onItemGoClickListener;

    @Override protected int getLayout() {
        return R.layout.dialog_build_guide_layout;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(false);
    }

    /**
     * A 720x1280 screen gives a 576 by 791 window, because 1280 * 0.618 = 791.04, truncated to
     * int.
     */
    @Override public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (DisplayUtil.getScreenWidth(getActivity()) * 0.8);
        lp.height = (int) (DisplayUtil.getScreenHeight(getActivity()) * 0.618);
        dialogWindow.setAttributes(lp);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnItemGoClickListener(OnItemGoClickListener onItemGoClickListener) {
        this.onItemGoClickListener = onItemGoClickListener;
    }

    /**
     * Needs mTextView to be bound already, since the click handler is set on it directly.
     */
    @Override protected void initView(Bundle savedInstanceState) {
        context = getContext();
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onItemGoClickListener != null) {
                    onItemGoClickListener.onItemGoClick(v);
                }
                // Without an ActionListener the click is reported but the dialog stays open,
                // because back press and outside touches cannot cancel it.
                if (actionListener != null) {
                    actionListener.onCancel();
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override public String getFragmentTag() {
        return fragmentTag;
    }

    /**
     * Drops both listeners and the context. No video cleanup happens here.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (onItemGoClickListener != null) {
            onItemGoClickListener = null;
        }
        if (actionListener != null) {
            actionListener = null;
        }
        context = null;
    }

    public interface ActionListener {
        void onCancel();
    }

    /**
     * Unlike the pager dialogs, this callback receives only the clicked view and no page index.
     */
    public interface OnItemGoClickListener {
        void onItemGoClick(View view);
    }
}
