/*
 * Pages through a list of feature points, one RoadTagPhotoFragment per DataListBean, with a
 * counter showing the total and the current position. The list comes from the presenter when a
 * WorkTask is passed in, otherwise from an intent extra. Both the complete button and the back key
 * count the points with no extend attribute info. If there are none, setupWatermark saves every
 * point, asks the presenter to save the task when one exists, and returns the list with RESULT_OK.
 * Otherwise a dialog reports how many points are still unmarked. refreshData deletes the current
 * point and rebuilds the pages.
 */
package com.cymemex.module.work.road.attr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.cymemex.R;
import com.cymemex.adapter.RoadTagFragmentAdapter;
import com.cymemex.module.work.buildingwork.dialog.BuildingGuideGifDialogFragment;
import com.cymemex.database.DaoUtils;
import com.cymemex.model.DataListBean;
import com.cymemex.model.WorkTask;
import com.cymemex.widget.AlertDialogFragment;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

@RouterRule({"RoadTagPhotoActivity"})
public class RoadTagPhotoActivity extends MvpActivity<RoadTagPhotoPresenter> implements RoadTagPhotoContract.View {

    @BindView(R.id.vp_tag_photo)
    ViewPager vpTagPhoto;
    @BindView(R.id.tv_num_photo)
    TextView tvNumPhoto;
    @BindView(R.id.tv_complete_photo)
    TextView tvCompletePhoto;
    private RoadTagFragmentAdapter pagerAdapter;
    private WorkTask workTask;
    private boolean showGifGuide;
    // Index shared by dataList, fragments and the pager. It starts from the intent (default 0) and
    // follows onPageSelected.
    private int currentPosition;//当前页
    private List<DataListBean> dataList = new ArrayList<>();
    // Kept in the same order as dataList, so pager position i shows dataList.get(i).
    private List<RoadTagPhotoFragment> fragments = new ArrayList<>();


    @Override
    protected @Nullable
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        currentPosition = intent.getIntExtra("INTENT_KEY_POSITION", 0);
        showGifGuide = intent.getBooleanExtra("isShowGifGuide", false);
        // A passed WorkTask takes precedence; the intent's list extra is used only without one.
        if (workTask != null) {
            dataList = mPresenter.setWorkTask(workTask);
        } else {
            dataList = intent.getParcelableArrayListExtra("INTENT_KEY_ROAD_DATALISTBEAN_LIST");
        }
        for (DataListBean dataListBean : dataList) {
            fragments.add(RoadTagPhotoFragment.newInstance(dataListBean));
        }
        pagerAdapter = new RoadTagFragmentAdapter(getSupportFragmentManager(), fragments);
        vpTagPhoto.setAdapter(pagerAdapter);
        vpTagPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based; adding 1 gives the one-based number shown to the user.
                String tagNum = "共" + dataList.size() + "个特征点，当前第" + (position + 1) + "个";
                SpannableString spannableString = new SpannableString(tagNum);
                int color = Color.parseColor("#FF6E01");
                // Colours only the current number. With 3 points and position 1 the text is
                // "共3个特征点，当前第2个": the span starts just after "第" at "2" and ends before the final
                // "个".
                spannableString.setSpan(new ForegroundColorSpan(color), tagNum.indexOf("第") + 1, tagNum.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNumPhoto.setText(spannableString);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The counter is also written directly here, so it shows even if no page-selected event
        // follows this call.
        vpTagPhoto.setCurrentItem(currentPosition);
        String tagNum = "共" + dataList.size() + "个特征点，当前第" + (currentPosition + 1) + "个";
        SpannableString spannableString = new SpannableString(tagNum);
        int color = Color.parseColor("#FF6E01");
        spannableString.setSpan(new ForegroundColorSpan(color),
                tagNum.indexOf("第") + 1, tagNum.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNumPhoto.setText(spannableString);
        if (showGifGuide) {
            BuildingGuideGifDialogFragment.newInstance(19, 0).show(getSupportFragmentManager(), "BuildingGuideGifDialog");
        }
    }

    // Single exit path for a completed list: each point is written with DaoUtils, the task is
    // saved through the presenter when present, and the screen finishes with the list as its
    // result.
    private void setupWatermark() {
        for (DataListBean dataListBean : dataList) {
            DaoUtils.saveDataListData(dataListBean);//保存数据到数据库中;
        }
        if (workTask != null) {
            mPresenter.trySaveTask(dataList);
        }
        Intent intent = new Intent();
        // Copied into a new ArrayList because putParcelableArrayListExtra takes an ArrayList.
        intent.putParcelableArrayListExtra("INTENT_KEY_ROAD_DATALISTBEAN_LIST", new ArrayList<>(dataList));
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    // Removes dataList.get(currentPosition) from the database and the list, then rebuilds every
    // fragment. For example, deleting index 2 of 3 leaves 2 points, and the clamp below moves to
    // position 0.
    public void refreshData() {
        //删除当前数据后刷新列表（viewpager指定currentPosition）
        DaoUtils.deleteDataList(dataList.get(currentPosition));
        dataList.remove(currentPosition);
        fragments.clear();
        for (DataListBean dataListBean : dataList) {
            fragments.add(RoadTagPhotoFragment.newInstance(dataListBean));
        }
        if (fragments.size() > 0) {
            pagerAdapter.updateData(fragments);
            // Falls back to the first page when the deleted item was the last one; otherwise the
            // same index now shows the following point.
            int position = currentPosition > dataList.size() - 1 ? 0 : currentPosition;
            // Plain text here, without the coloured span used when the page is selected.
            tvNumPhoto.setText("共" + dataList.size() + "个特征点，当前第" + (position + 1) + "个");
            vpTagPhoto.setCurrentItem(position);
        } else {
            pagerAdapter.updateData(fragments);
            setupWatermark();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and runs the same completion check as the complete
        // button, so back never closes the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isWatermarkVisible();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tag_photo_road;
    }


    @OnClick(R.id.tv_complete_photo)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete_photo:
                isWatermarkVisible();
                break;
        }
    }

    private void isWatermarkVisible() {
        // A point counts as unmarked when getExtendAttrInfo is null or empty.
        int unadded = 0;
        for (DataListBean dataListBean : dataList) {
            if (TextUtils.isEmpty(dataListBean.getExtendAttrInfo())) {
                unadded++;
            }
        }
        if (unadded == 0) {
            setupWatermark();
        } else {
            showUnmarkedDialog(unadded);
        }
    }

    private void showUnmarkedDialog(int num) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {

            // Confirming does nothing and leaves the user on the pager to keep marking.
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // Cancelling saves and leaves even though some points are still unmarked.
                setupWatermark();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "还有" + num + "个特征点未标记，请继续标记");
        bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "继续标");
        alertDialogFragment.setArguments(bundle);
        try {
            // Skipped while the activity is finishing; any exception from show is printed and
            // swallowed, so the dialog just does not appear.
            if (!isFinishing()) {
                alertDialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
