/*
 * Shows a captured photo and lets the user build a text tag for it. The image path arrives as the
 * INTENT_KEY_CAMERA_IMG extra. Tapping a cell in a four-column grid of fixed labels appends that
 * label to the editable tag. The top-right and confirm buttons both return RESULT_OK with the tag
 * in INTENT_KEY_PHOTO_TAG, and differ only in INTENT_KEY_CAMERA_FINISH, which tells the caller
 * whether to close the camera. The back image button finishes without setting a result.
 */
package com.cymemex.module.work.sweepstreet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.zenlenix.utils.PreventShake;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.TaskFilterAdapter;
import com.cymemex.model.KeyValue;
import com.cymemex.widget.GridSpacingDecoration;
import com.github.chrisbanes.photoview.PhotoView;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

@RouterRule("TagPhoto")
public class TagPhotoActivity extends BaseActivity {
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.ib_left)
    ImageButton ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_tag)
    EditText tvTag;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.iv_photo)
    PhotoView ivPhoto;

    @Override
    protected int getLayout() {
        return R.layout.activity_tag_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("添加标注");
        String path = getIntent().getStringExtra("INTENT_KEY_CAMERA_IMG");
        // Both caches are skipped, so Glide decodes the file at path every time rather than
        // showing a stale cached copy when a path is reused.
        Glide.with(this).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPhoto);
        // There are eight fixed labels with ids 1 to 8. The list's order is the grid's order, and
        // the click handler indexes this same list by position.
        List<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue(1, "路口"));
        keyValues.add(new KeyValue(2, "路南"));
        keyValues.add(new KeyValue(3, "路东"));
        keyValues.add(new KeyValue(4, "路西"));
        keyValues.add(new KeyValue(5, "路北"));
        keyValues.add(new KeyValue(6, "出口"));
        keyValues.add(new KeyValue(7, "入口"));
        keyValues.add(new KeyValue(8, "商铺"));
        TaskFilterAdapter taskFilterAdapter = new TaskFilterAdapter(this);
        // The labels go straight into the adapter's backing list before the adapter is attached,
        // so no change notification is needed.
        taskFilterAdapter.getData().addAll(keyValues);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTag.setLayoutManager(gridLayoutManager);
        rvTag.setAdapter(taskFilterAdapter);
        rvTag.addItemDecoration(new GridSpacingDecoration(38, 4));
        taskFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // This appends rather than replaces. Tapping positions 0 and then 7 gives their
                // two names joined with no separator. Moving the cursor to the end lets typing
                // continue after them.
                tvTag.setText(tvTag.getText().append(keyValues.get(i).getName()));
                tvTag.setSelection(tvTag.getText().length());
            }
        });
    }

    @OnClick({R.id.ib_left, R.id.btn_right, R.id.btn_sure})
    public void onViewClicked(View view) {
        // When PreventShake.check returns true for this view id, the click is ignored.
        if (PreventShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.ib_left:
                // Finishes without calling setResult, so the caller sees the default
                // RESULT_CANCELED unless a result was set earlier.
                finish();
                break;
            case R.id.btn_right:
                Intent intent = new Intent();
                // true asks TakePhotoActivity to close the camera after it stores this photo.
                intent.putExtra("INTENT_KEY_CAMERA_FINISH", true);
                intent.putExtra("INTENT_KEY_PHOTO_TAG", tvTag.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_sure:
                Intent intent1 = new Intent();
                // false keeps the camera open for another shot.
                intent1.putExtra("INTENT_KEY_CAMERA_FINISH", false);
                intent1.putExtra("INTENT_KEY_PHOTO_TAG", tvTag.getText().toString());
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }

}
