/*
 * Wraps one content child with inflated loading and error views and switches among the three
 * through LceAnimator. initView must run after the content child is attached and before any show
 * method, because it takes child 0 as the content and creates the views those methods pass on. The
 * empty state reuses the error view with a different image and message.
 */
package com.zenlenix.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.LceAnimator;

public class LoadingLayout extends ConstraintLayout {
    private View contentView;
    private View loadingView;
    private View errorView;
    private ImageView errorImage;
    private TextView errorText;
    private OnClickListener errorClickListener;

    private int defaultErrorImage = R.drawable.state_error;
    private String defaultErrorMessage = "加载失败!";

    public LoadingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect only if set before initView, which is the one place the listener is attached.
     */
    public void setErrorClickListener(OnClickListener clickListener) {
        errorClickListener = clickListener;
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView(Context context) {
        // Read before the overlays are added, so they land at later indices and child 0 stays the
        // content.
        this.contentView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.layout_load, this, false);
        this.addView(loadingView);
        errorView = inflater.inflate(R.layout.layout_error, this, false);
        this.addView(errorView);
        errorImage = (ImageView) errorView.findViewById(R.id.error_img);
        errorText = (TextView) errorView.findViewById(R.id.error_txt);
        errorImage.setImageResource(defaultErrorImage);
        errorText.setText(defaultErrorMessage);
        if (errorClickListener != null) {
            errorView.setOnClickListener(errorClickListener);
        }
    }

    public void showContentView() {
        LceAnimator.showContent(loadingView, contentView, errorView);
    }

    /**
     * Rebuilding from the defaults replaces any image and message left by an earlier empty or
     * custom error.
     */
    public void showErrorView() {
        showErrorView(new ErrorBean(defaultErrorImage, defaultErrorMessage));
    }

    public void showErrorView(ErrorBean errorBean) {
        if (errorBean != null) {
            // A null image or an empty message keeps what the view last showed, and a null bean
            // only switches views.
            if (errorBean.getImg() != null) {
                errorImage.setImageResource(errorBean.getImg());
            }
            if (!TextUtils.isEmpty(errorBean.getMsg())) {
                errorText.setText(errorBean.getMsg());
            }
        }

        LceAnimator.showErrorView(loadingView, contentView, errorView);
    }

    public void showLoadingView() {
        LceAnimator.showLoading(loadingView, contentView, errorView);
    }

    public void showEmptyView() {
        showEmptyView(new ErrorBean(R.drawable.state_empty, "数据为空"));
    }

    /**
     * Only the bean's image and message tell the empty state apart from an error.
     */
    public void showEmptyView(ErrorBean errorBean) {
        showErrorView(errorBean);
    }

}
