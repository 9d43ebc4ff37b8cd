/*
 * Shows one photo given through the fragment arguments and, without offering any tags, marks that
 * photo as labelled with code "1" and completed. newInstance stores the PhotosBean under "bean",
 * onCreate reads it back and initView loads its image and changes its fields.
 */
package com.cymemex.module.work.buildingwork.cellgate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenlenix.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.R;
import com.cymemex.model.PhotosBean;

public class CellgateNoAttrPhotoFragment extends BaseFragment {


    @BindView(R.id.iv_cellget_photo)
    ImageView ivCellgetPhoto;
    /**
     * Read in onCreate and stays null when no arguments are set, so initView needs the fragment to
     * be created through newInstance.
     */
    private PhotosBean photoBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            photoBean = arguments.getParcelable("bean");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // thumbnail(0.4f) shows a 40%-size copy first; memory and disk caching are both off, so
        // the file is decoded again on every visit.
        Glide.with(getActivity()).
                load(photoBean.getPhotoPath()).fitCenter() .thumbnail(0.4f).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.glide_load_error)
                .into(ivCellgetPhoto);
        // 标签类型默认设为 1
        photoBean.setLabelType("1");
        // 设置照片为已完成状态
        photoBean.setIsCompeleted(1);

    }

    /**
     * The "bean" key must match the one read in onCreate.
     */
    public static CellgateNoAttrPhotoFragment newInstance(PhotosBean beans) {

        CellgateNoAttrPhotoFragment fragment = new CellgateNoAttrPhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", beans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tag_cellgate_no_attr_photo;
    }
}
