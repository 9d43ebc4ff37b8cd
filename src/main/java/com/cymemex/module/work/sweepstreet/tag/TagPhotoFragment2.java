/*
 * Shows one photo full-size with an editable description and a grid of eight preset tag words that
 * append to that description. The photo arrives as a Parcelable argument set by newInstance and is
 * read in onCreate, before initView uses it. Each text change writes the whole description into
 * that photo object and saves it through DaoUtils, so edits persist with no separate save step.
 * onDestroyView cancels the image load and detaches background drawables and child views.
 */
package com.cymemex.module.work.sweepstreet.tag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenlenix.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.TaskFilterAdapter;
import com.cymemex.database.DaoUtils;
import com.cymemex.model.KeyValue;
import com.cymemex.model.PhotosBean;
import com.cymemex.widget.GridSpacingDecoration;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class TagPhotoFragment2 extends BaseFragment {

    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_tag)
    EditText tvTag;
    @BindView(R.id.iv_photo)
    PhotoView ivPhoto;
    @BindView(R.id.llty_rootview_fragment)
    LinearLayout lltyRootviewFragment;
    /**
     * Set only from the arguments in onCreate; initView dereferences it without a null check.
     */
    private PhotosBean photo;

    @Override
    protected int getLayout() {
        return R.layout.fragment_tag_photo_2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            photo = bundle.getParcelable("bean");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Memory and disk caches are both bypassed, so the file at this path is decoded fresh each
        // time.
        Glide.with(this)
                .load(photo.getPhotoPath())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto);
        // Ids 1 to 8 label the grid items; a tap uses only the name.
        final List<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue(1, "路口"));
        keyValues.add(new KeyValue(2, "路南"));
        keyValues.add(new KeyValue(3, "路东"));
        keyValues.add(new KeyValue(4, "路西"));
        keyValues.add(new KeyValue(5, "路北"));
        keyValues.add(new KeyValue(6, "出口"));
        keyValues.add(new KeyValue(7, "入口"));
        keyValues.add(new KeyValue(8, "商铺"));

        TaskFilterAdapter taskFilterAdapter = new TaskFilterAdapter(getActivity());
        taskFilterAdapter.getData().addAll(keyValues);
        // Four columns with vertical layout put the eight tags in two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTag.setLayoutManager(layoutManager);
        rvTag.setAdapter(taskFilterAdapter);
        rvTag.addItemDecoration(new GridSpacingDecoration(38, 4));

        taskFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appends with no separator, so text "A" plus tag "B" becomes "AB". The change
                // fires the watcher, which saves the new text, and the cursor then moves to the
                // end.
                tvTag.setText(tvTag.getText().append(keyValues.get(position).getName()));
                tvTag.setSelection(tvTag.getText().length());
            }
        });
        // The photo is stored on the EditText so the watcher reads it from the view.
        tvTag.setTag(photo);
        // Set before the watcher is added, so loading an existing description does not trigger a
        // save.
        tvTag.setText(TextUtils.isEmpty(photo.getPhotoDesc()) ? "" : photo.getPhotoDesc());
        tvTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                PhotosBean photosBean = (PhotosBean) tvTag.getTag();

                //保存输入描述至图片数据
                photosBean.setPhotoDesc(s.toString());
                // Runs on every edit, so each keystroke writes to the database.
                DaoUtils.savePictureData(photosBean);
            }
        });

    }

    /**
     * The "bean" key must match the one onCreate reads.
     */
    public static TagPhotoFragment2 newInstance(PhotosBean bean) {
        TagPhotoFragment2 fragment = new TagPhotoFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending load into the view before teardown.
        Glide.clear(ivPhoto);
        clearViewTree(lltyRootviewFragment);
        super.onDestroyView();
    }

    /**
     * Walks the tree depth-first: it detaches each background drawable's callback, then removes
     * children after their own subtrees are cleared. AdapterView subclasses are skipped because
     * they do not support removeAllViews.
     */
    private void clearViewTree(View v) {
        if (null != v.getBackground()) {
            v.getBackground().setCallback(null);
        }

        if (!(v instanceof ViewGroup) || v instanceof AdapterView) {
            return;
        }
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            clearViewTree(vg.getChildAt(i));
        }
        vg.removeAllViews();
    }
}
