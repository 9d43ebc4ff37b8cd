/*
 * Shows a task's photos in a grid, opens a full-size preview when one is tapped and starts a
 * camera route from the last cell. Each onBindView call swaps in the bound list and builds a new
 * adapter over it. The click handler and clearData then work on that same list. Before the camera
 * opens, a location check must pass, and the callers must first supply a task, a request code and
 * the camera options through the setters.
 */
package com.cymemex.module.work.aoicollection.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlenix.utils.PreventShake;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.GridPhotoAdapter;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.util.Utils;
import com.cymemex.widget.CustomGridView;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;

public class CommonTakePicView extends ViewController<ArrayList<PhotosBean>> {


    /**
     * onBindView replaces this with the bound list, and the adapter and the click handler share
     * that one instance, so clearing it empties what both see.
     */
    private ArrayList<PhotosBean> photos = new ArrayList<>();
    private GridPhotoAdapter photoAdapter;

    @BindView(R.id.rv_take_pic)
    CustomGridView rvTakePic;

    /**
     * Sent as the compress option only by takePhoto; takeCellgatePhoto does not pass it.
     */
    private boolean compress = true;
    /**
     * Used as the request code for both camera routes.
     */
    private int flag;
    /**
     * Chooses the camera route for the last cell: true goes to takeCellgatePhoto, false to
     * takePhoto.
     */
    private boolean showGuidTitle;
    /**
     * setupGrid reads this when it builds the adapter, and each click reads it again, so a later
     * setMaxCount changes the click check at once but reaches the adapter only on the next bind.
     */
    private int maxCount = 6;
    /**
     * Must be set through setmTask before either camera method runs, because both read its guid
     * and id.
     */
    private WorkTask task;

    public CommonTakePicView(Context context) {
        super(context);
    }


    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
        initViews();

    }

    @Override
    protected void onBindView(ArrayList<PhotosBean> mphotos) {
        photos = mphotos;
        setupGrid();
    }


    public void setListener(TakePicListener listener) {
        this.listener = listener;
    }

    TakePicListener listener;


    /**
     * Needs onBindView to have run first, because photoAdapter is created there.
     */
    public void clearData() {
        //清除图片数据
        photoAdapter.clearData();
        photos.clear();
        photoAdapter.deleteFile();
    }


    /**
     * 初始化图片控件
     */
    private void setupGrid() {
        // A new adapter is built on every bind, so whatever state the previous adapter held is
        // dropped.
        photoAdapter = new GridPhotoAdapter(getContext(), photos, maxCount);
        rvTakePic.setAdapter(photoAdapter);
        rvTakePic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // photos here is the field, read at click time, so it reflects any clearData or
                // rebind since setupGrid ran.
                clickItemClick(parent, view, position, photos, maxCount);

            }
        });
    }


    public void clickItemClick(AdapterView<?> parent, View view, int position, ArrayList<PhotosBean> photos, int maxCount) {
        // A tap is ignored when PreventShake.check flags this view id.
        if (PreventShake.check(view.getId())) {
            return;
        }
        // Only the last child can start the camera, and only while the list is below maxCount. For
        // example, with maxCount 6 and 6 photos, tapping the last cell previews it at that
        // position.
        if (position == parent.getChildCount() - 1) {
            if (photos.size() == maxCount) {
                openPreview(position, photos);
            } else {
                // The listener is told before the location check, so it fires even when the camera
                // then does not open.
                if (this.listener != null) {
                    this.listener.onTakePic();
                }
                if (showGuidTitle) {
                    takeCellgatePhoto();
                } else {
                    takePhoto();
                }
            }
        } else {
            openPreview(position, photos);
        }
    }

    /**
     * 查看大图
     *
     * @param position
     */
    private void openPreview(int position, ArrayList<PhotosBean> photos) {
        Bundle args = new Bundle();
        // PhotoPreview receives the whole list plus the tapped index under these keys.
        args.putParcelableArrayList("INTENT_KEY_IMG_LIST", photos);
        args.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://PhotoPreview"))
                .addExtras(args)
                .open(getContext());
    }

    public void takePhoto() {
        //判断是否定位成功
        boolean b = Utils.getLocationStatus(MainApplication.mAMapLocation);
        // If location failed, the user gets a toast and no camera route is opened.
        if (!b) {
            Toast.makeText(getContext(), "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle args = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();

        args.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        //最大限制图片数量 1000张
        args.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        args.putBoolean("INTENT_KEY_CAMERA_COMPRESS", compress);
        // The request code travels in the route extras, not in the Bundle.
        extras.setRequestCode(flag);
        args.putString("INTENT_KEY_AOI_TASK_ID", task.getGuid());
        args.putString("INTENT_KEY_TASK_ID", task.getId());
        extras.addExtras(args);
        Router.resume(Uri.parse("host://Camera"), extras).open(getContext());
    }


    /**
     * 拍摄无属性门牌图片
     */
    private void takeCellgatePhoto() {
        //判断是否定位成功
        boolean b = Utils.getLocationStatus(MainApplication.mAMapLocation);
        if (!b) {
            Toast.makeText(getContext(), "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle args = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();

        args.putString("INTENT_KEY_AOI_TASK_ID", task.getGuid());

        args.putString("INTENT_KEY_TASK_ID", task.getId());

        args.putInt("INTENT_KEY_CAMERA_TYPE", 5);
        //最大限制图片数量 1000张
        args.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);

        extras.setRequestCode(flag);
        extras.addExtras(args);
        Router.resume(Uri.parse("host://CellgateNoAttrCamera"), extras).open(getContext());
    }



    private void initViews() {

    }

    @Override
    protected int resLayoutId() {
        return R.layout.layout_take_photo;
    }

    public interface TakePicListener {
        void onTakePic();
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setShowGuidTitle(boolean showGuidTitle) {
        this.showGuidTitle = showGuidTitle;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getmFlag() {
        return flag;
    }

    public void setmFlag(int flag) {
        this.flag = flag;
    }

    public WorkTask getmTask() {
        return task;
    }

    public void setmTask(WorkTask task) {
        this.task = task;
    }
}
