/*
 * Displays one photo, loaded with Glide from the URL in the fragment's arguments, and reports taps
 * on it to an optional OnActionNextListener. newInstance packs the position and URL into a Bundle,
 * onCreate reads them back, and initView loads the image. The listener is set from outside after
 * creation and cleared in onDestroy.
 */
package com.cymemex.module.mine.answer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.cymemex.R;
import com.cymemex.util.NoFastClickUtils;

public class PhotoAnswerFragment extends BaseFragment {
    private int position;
    private String imageUrl;

    @BindView(R.id.img_fragment_photo_answer)
    ImageView imgPhoto;

    public interface OnActionNextListener {
        void onActionNext(View view, int position);
    }

    private OnActionNextListener actionNextListener;

    public void setOnActionNextListener(OnActionNextListener actionNextListener) {
        this.actionNextListener = actionNextListener;
    }

    /**
     * Passing the values as arguments rather than as constructor fields lets them survive when the
     * system recreates the fragment.
     */
    public static PhotoAnswerFragment newInstance(int position, String imageUrl) {
        PhotoAnswerFragment fragment = new PhotoAnswerFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putString("IMG_URL", imageUrl);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_photo_answer_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "POSITION" key gives -1. With no Bundle at all, position stays 0 and
            // imageUrl stays null, which sends initView to the error message.
            position = getArguments().getInt("POSITION", -1);
            imageUrl = getArguments().getString("IMG_URL");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // At position -1 nothing is loaded. A null or empty URL shows an error message instead of
        // calling Glide.
        if (position != -1) {
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(getActivity()).load(imageUrl).into(imgPhoto);
            } else {
                showMsg("无正确图片地址");
            }
        }
    }

    @OnClick(R.id.img_fragment_photo_answer)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_fragment_photo_answer) {
            // Taps for which NoFastClickUtils.isFastClick() returns true are dropped before they
            // reach the listener.
            if (NoFastClickUtils.isFastClick())
                return;

            if (actionNextListener != null)
                actionNextListener.onActionNext(view, position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field drops this fragment's reference to the listener once the fragment is
        // destroyed.
        if (actionNextListener != null) {
            actionNextListener = null;
        }
    }
}
