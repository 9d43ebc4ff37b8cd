/*
 * Lists a task's photo tag groups. Each row shows the tag title, a required tip, an add button and
 * a horizontal nested list of that tag's photos. Each TagViewHolder owns one PhotoTagAdapter,
 * which convert refills with the item's tagPhotoList. Deleting a photo is passed to the
 * ChildRecyclerClickListener with the group and photo positions, and tapping a photo opens
 * PreviewPhotoActivity with the task and the photo, expecting a result.
 */
package com.sylerel.address.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylerel.address.R;
import com.sylerel.address.activity.PreviewPhotoActivity;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.TaskPhotoTagBean;
import com.sylerel.address.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PhotoTaskTagAdapter extends BaseQuickAdapter<TaskPhotoTagBean, PhotoTaskTagAdapter.TagViewHolder> {

    Activity activity;
    private TaskItemBean taskItemBean;
    private ChildRecyclerClickListener childRecyclerClickListener;

    public PhotoTaskTagAdapter(@Nullable List data, Activity activity, TaskItemBean taskItemBean) {
        super(R.layout.item_task_photo_all, data);
        this.activity = activity;
        this.taskItemBean = taskItemBean;
    }

    /**
     * A custom holder, so that each row keeps one nested adapter across rebinds instead of
     * building a new one on every bind.
     */
    public class TagViewHolder extends BaseViewHolder {

        private TextView tagTipView;
        private TextView titleView;
        private ImageView addPhotoView;
        private RecyclerView photoRecyclerView;


        PhotoTagAdapter photoAdapter;

        public TagViewHolder(View view) {
            super(view);
            tagTipView = view.findViewById(R.id.tv_item_task_photo_tip);
            titleView = view.findViewById(R.id.tv_item_task_photo_title);
            addPhotoView = view.findViewById(R.id.img_item_task_photo_add_photo);
            photoRecyclerView = view.findViewById(R.id.rv_item_task_photo);
            photoAdapter = new PhotoTagAdapter(new ArrayList<PhotoTagBean>());

        }
    }

    @Override
    protected void convert(TagViewHolder helper, TaskPhotoTagBean item) {

        TextView tipView = helper.itemView.findViewById(R.id.tv_item_task_photo_tip);
        // When is_required is 1, the tip is shown and '(必拍)' is appended to the title. For -1 or
        // any other value, the tip is hidden and the plain title is shown.
        if (item.getIs_required() == 1) {
            tipView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getTag_txt())) {
                helper.setText(R.id.tv_item_task_photo_title, item.getTag_txt() + "(必拍)");
            }
        } else if (item.getIs_required() == -1) {


            tipView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getTag_txt())) {

                helper.setText(R.id.tv_item_task_photo_title, item.getTag_txt());
            }
        } else {
            tipView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getTag_txt())) {

                helper.setText(R.id.tv_item_task_photo_title, item.getTag_txt());
            }
        }


        ImageView addPhotoIv = helper.itemView.findViewById(R.id.img_item_task_photo_add_photo);
        helper.setNestView(R.id.rv_item_task_photo);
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

        List<PhotoTagBean> photoTagBeans = item.getTagPhotoList();

        // The per-holder adapter is reused. setNewData swaps in this item's photo list, and
        // setting the adapter on the RecyclerView again rebinds the strip.
        helper.photoAdapter.setNewData(photoTagBeans);
        photoReycler.setAdapter(helper.photoAdapter);


        // The group position is found by searching the data for this item and is captured at bind
        // time by the listeners below. indexOf matches by equals, so when items are equal the
        // first match is used.
        final int pos = getData().indexOf(item);
        // The listeners are replaced on each bind so that they capture this row's pos rather than
        // a previous item's.
        helper.photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_del_photo) {
                    // A deletion is reported only when the nested list is not empty and a listener
                    // has been set through setmChildRecyclerClickListener.
                    if (adapter != null && adapter.getData().size() > 0 && childRecyclerClickListener != null) {
                        childRecyclerClickListener.onPhotoRecyclerClick(pos, position, (PhotoTagBean) adapter.getData().get(position));
                    }
                }
            }
        });


        helper.photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    //进入大图
                    Intent intent = new Intent(activity, PreviewPhotoActivity.class);
                    intent.putExtra("TASKITEMBEAN", taskItemBean);
                    intent.putExtra("PHOTOBEAN", (PhotoTagBean) adapter.getData().get(position));
                    // The activity receives 218 back as the request code in onActivityResult for
                    // this preview.
                    activity.startActivityForResult(intent, 218);
                } catch (Exception e) {
                    Utils.writeLogFile(Utils.catchDetailException(e));
                }
            }
        });


    }


    public void setmChildRecyclerClickListener(ChildRecyclerClickListener childRecyclerClickListener) {

        this.childRecyclerClickListener = childRecyclerClickListener;
    }

    public interface ChildRecyclerClickListener {
        void onPhotoRecyclerClick(int groupPosition, int childPosition, PhotoTagBean bean);
    }
}
