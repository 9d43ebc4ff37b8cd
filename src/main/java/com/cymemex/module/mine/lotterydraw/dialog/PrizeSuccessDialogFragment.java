/*
 * Shows a centred dialog announcing a draw result taken from a PrizeResultBean passed through
 * newInstance. onCreateView picks the text, text size and button image by prize type, and records
 * whether the prize needs a mailing address. For type 2 the confirm click asks the
 * OnActionCallBack to check the address, and then the dialog closes. Set the callback with
 * setOnActionCallBack; it is cleared in onDestroy.
 */
package com.cymemex.module.mine.lotterydraw.dialog;

import android.app.DialogFragment;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cymemex.R;
import com.cymemex.model.PrizeResultBean;
import com.cymemex.util.Utils;

public class PrizeSuccessDialogFragment extends DialogFragment {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_sure)
    ImageView ivSure;
    Unbinder unbinder;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Receives checkAddress only for prizes that need an address.
     */
    OnActionCallBack callback;
    private PrizeResultBean prizeResult;
    /**
     * True only for prize type 2; it stays false for type 1 and for any other type.
     */
    private boolean needsAddress;
    public PrizeSuccessDialogFragment() {

    }

    public void setOnActionCallBack(OnActionCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置对话框样式
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read under the same "bean" key that newInstance writes.
            prizeResult = bundle.getParcelable("bean");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //设置对话框显示类型
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_success_prize, null);
        unbinder = ButterKnife.bind(this, view);
        // prizeResult must be non-null here. Type 1 shows the points to be credited later at size
        // 28, and type 2 shows the prize name at size 32; any other type keeps the layout's own
        // text and image.
        if (prizeResult.getPrizeType() == 1) {
            needsAddress = false;
            tvContent.setText("获得" + prizeResult.getPrizeScore() + "积分,稍后会存入小海豚账户");
            tvContent.setTextSize(28);
            ivSure.setImageResource(R.drawable.price_fail_result_btn);
        } else if (prizeResult.getPrizeType() == 2) {
            needsAddress = true;
            tvContent.setText("获得" + prizeResult.getPrizeName());
            tvContent.setTextSize(32);
            ivSure.setImageResource(R.drawable.price_success_result_btn);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        params.width = Utils.dip2px(getActivity(),280);
        // getHeight is MATCH_PARENT (-1), so the height falls back to WRAP_CONTENT; the width
        // comes from Utils.dip2px applied to 280.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (callback != null) {
            // Drops the listener so the host is no longer referenced once the fragment is
            // destroyed.
            callback = null;
        }
    }

    @OnClick(R.id.iv_sure)
    public void onViewClicked() {

        // For a prize that needs an address, passes the user prize id and name with false as the
        // last flag; without a callback the dialog just closes.
        if (needsAddress) {
            if (callback !=null){
                callback.checkAddress(prizeResult.getUserPrizeId(), prizeResult.getPrizeName(),false);
            }
        }
        dismissAllowingStateLoss();
    }

    public static PrizeSuccessDialogFragment newInstance(PrizeResultBean prizeResultBean) {
        PrizeSuccessDialogFragment fragment = new PrizeSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", prizeResultBean);
        fragment.setArguments(args);
        return fragment;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Host contract for the follow-up after a prize that has to be mailed.
     */
    public interface OnActionCallBack {
        /**
         * 当结果正确回调此方法
         *
         * @param useId
         * @param result
         * @param isforwareSuccessbtn
         */

        void checkAddress(int useId,  String result, boolean isforwareSuccessbtn);

    }
}
