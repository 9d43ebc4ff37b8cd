/*
 * Displays a fixed-width, centered prompt with a title and message passed through newInstance.
 * Only its close icon lets the user dismiss it. Arguments are read in onCreate and put into the
 * views in onCreateView. onStart sizes the window and turns off cancelling. Tapping the close icon
 * calls the optional cancel callback before dismissing.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.util.Utils;

public class LoginPromptDialogFragment extends DialogFragment {

    private String content;
    private String title;
    private TextView contentView;
    private TextView titleView;
    /**
     * The callback is notified only from the close icon, because back presses and outside touches
     * are disabled in onStart.
     */
    public interface OnActionCallBack{
        void cancel();
    }
    OnActionCallBack actionCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // Missing arguments leave both strings null, and setText(null) then shows empty text.
        if(bundle!=null){
            content=bundle.getString("data");
            title=bundle.getString("title");
        }

    }
    public void setOnActionCallBack(OnActionCallBack actionCallBack){
        this.actionCallBack=actionCallBack;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_login_user_prompt,null);
        titleView= (TextView) view.findViewById(R.id.tv_title);
        contentView=(TextView) view.findViewById(R.id.tv_content);
        ImageView ivClose=(ImageView) view.findViewById(R.id.iv_close);
        // The text is applied here rather than in onCreate because the views exist only after
        // inflation.
        contentView.setText(content);
        titleView.setText(title);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(actionCallBack!=null){
                    actionCallBack.cancel();
                }
                dismissAllowingStateLoss();

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow(); //改变大小
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));//使背景颜色透明
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        lp.width = Utils.dip2px(getActivity(),286.0f);
        // The width is fixed by the converted 286 value, while the height grows with the message
        // length.
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // This is set in onStart because the Dialog exists by then; afterwards neither back nor an
        // outside tap closes the prompt.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }
    /**
     * Both strings are stored under "data" and "title", the keys onCreate reads, so they survive
     * recreation.
     */
    public static LoginPromptDialogFragment newInstance(String data, String title){
        LoginPromptDialogFragment fragment=new LoginPromptDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putString("data",data);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }
}
