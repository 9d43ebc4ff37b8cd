/*
 * Two-level list of photo groups. Level-0 rows are group headers that show a title, plus a
 * required tip when is_required is 1. Level-1 rows hold an add-photo button and a horizontal
 * nested RecyclerView. The type each MultiItemEntity returns from getItemType picks both the
 * layout registered in the constructor and the branch in convert, which casts the item to the
 * matching class.
 */
package com.sylerel.address.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.PhotoBean;
import com.sylerel.address.datamodel.PhotoLevel0Item;
import com.sylerel.address.datamodel.PhotoLevel1Item;

import java.util.ArrayList;
import java.util.List;

public class PhotoExpandeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "PhotoExpandeAdapter";
    /**
     * These values must equal what the item classes return from getItemType, or the casts in
     * convert fail.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public PhotoExpandeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_task_photo_top);
        addItemType(TYPE_LEVEL_1, R.layout.item_task_photo_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {

            case TYPE_LEVEL_0:
                final PhotoLevel0Item lv0 = (PhotoLevel0Item) item;
                if (lv0.getIs_required() == 1) {
                    helper.setVisible(R.id.tv_item_task_photo_tip, true);
                } else {
                    helper.setVisible(R.id.tv_item_task_photo_tip, false);
                }
                // An empty tag_txt leaves whatever title a recycled header last showed.
                if (!TextUtils.isEmpty(lv0.getTag_txt())) {
                    helper.setText(R.id.tv_item_task_photo_title, lv0.getTag_txt());
                }
                break;
            case TYPE_LEVEL_1:
                //照片
                final PhotoLevel1Item lv1 = (PhotoLevel1Item) item;
                ImageView addPhotoIv = helper.itemView.findViewById(R.id.img_item_task_photo_add_photo);
                RecyclerView photoReycler = helper.itemView.findViewById(R.id.rv_item_task_photo);
                //设置嵌套recyler
                photoReycler.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                photoReycler.setHasFixedSize(true);
                /***
                 * 事件
                 *
                 * */
                helper.addOnClickListener(R.id.img_item_task_photo_add_photo);
                helper.addOnClickListener(R.id.rv_item_task_photo);

                // The nested adapter gets a fresh empty list on each bind, so this bind shows no
                // photos.
                List<PhotoBean> photoBeans = new ArrayList<>();

                photoReycler.setAdapter(new PhotoAdapter(photoBeans));

                break;
        }

    }
}
