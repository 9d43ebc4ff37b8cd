/*
 * Shows one photo full-screen with a tag picker, a remark box with a live character count, and
 * house number and name fields that offer address suggestions as the user types. The photo, task
 * and floor are read from the launching intent in initIntent, and initView fills the tag list and
 * form from that photo. The injected PhotoPresenter answers through the PhotoView callbacks:
 * getAddressList feeds the suggestion list and uploadPhotoSuc builds a PhotoBean result. The
 * submit button instead copies the incoming photo into a PhotoTagBean with the edited remark and
 * returns it. Either path sets RESULT_OK and finishes the activity.
 */
package com.sylerel.address.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.adapter.AddressAdapter;
import com.sylerel.address.adapter.TagCheckAdapter;
import com.sylerel.address.datamodel.AddressBean;
import com.sylerel.address.datamodel.PhotoBean;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.TaskPhotoTagBean;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.PhotoView;
import com.sylerel.address.presenter.PhotoPresenter;
import com.sylerel.address.util.ToastUtils;
import com.sylerel.address.widget.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PreviewPhotoActivity extends BaseActivity<PhotoPresenter>
        implements View.OnClickListener, PhotoView {

    /**
     * User id read from the shared SDK instance in initView.
     */
    private String uid;
    TextView titleText;
    TextView operateText;
    ImageView operateImage;
    ImageView backButton;
    com.github.chrisbanes.photoview.PhotoView photoView;
    TextView tagDesc;
    RecyclerView tagRecycler;
    EditText markEdit;
    TextView tagCount;
    ImageView downButton;
    EditText houseNumberEdit;
    EditText houseNameEdit;
    View houseNumberLine;
    View houseNameLine;
    CustomRecyclerView tipsRecycler;
    Group allGroup;
    Group markGroup;
    Group editGroup;
    TextView submitText;
    private AnimationSet hideAnimation;
    private AnimationSet showAnimation;
    private AddressAdapter addressAdapter;
    private List<AddressBean> addressList;
    private List<TaskPhotoTagBean> tagList = new ArrayList<>();
    private TagCheckAdapter tagAdapter;
    /**
     * Text and code of the tag last tapped in the grid, or of the incoming photo's tag when
     * initView preselects it.
     */
    private String tagText;
    private String tagCode;

    /**
     * Counts taps on the collapse arrow; even values mean the form is showing and the next tap
     * hides it.
     */
    private int clickCount;
    /**
     * Floor from the launching intent, passed back unchanged as "currentFloor" by returnResult.
     */
    private String floor;
    /**
     * Photo being classified; when null, initView shows no image and builds no tag, and
     * returnResult sends back an empty PhotoTagBean.
     */
    private PhotoTagBean photoBean;
    /**
     * Cleared while a suggestion is written into the house name field, so that write doesn't start
     * another search.
     */
    private boolean searchEnabled;
    private TaskItemBean taskItem;

    {
        addressList = new ArrayList<>();
        searchEnabled = true;
    }

    // Colors the leading character (the required-field star) red
    private SpannableString buildRequiredText(String str) {
        SpannableString spannableString = new SpannableString(str);
        // The span covers only index 0 to 1, so just the first character takes the color.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FA6041"));
        spannableString.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Filled by PreviewPhotoActivity_MembersInjector, so it can't be private; initInjector copies
     * it into presenter.
     */
    @Inject
    PhotoPresenter photoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_photo_layout_mario;
    }

    @Override
    public void initInjector() {
        // Injection must run before the next line, or presenter would be set to null.
        mActivityComponent.inject(this);
        this.presenter = photoPresenter;
        // Attaching lets the presenter deliver getAddressList, uploadPhotoSuc and the error
        // callbacks to this activity.
        presenter.attachView(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.img_back);
        titleText = findViewById(R.id.tv_title);
        operateText = findViewById(R.id.tv_operate);
        operateImage = findViewById(R.id.img_operate);
        backButton.setOnClickListener(this);
        operateText.setOnClickListener(this);
        photoView = findViewById(R.id.img_photo);
        downButton = findViewById(R.id.img_down);
        tagDesc = findViewById(R.id.tv_tag_des);
        tagRecycler = findViewById(R.id.recyclerView_tag);
        markEdit = findViewById(R.id.ed_tag_mark);
        tagCount = findViewById(R.id.tag_text_count);
        houseNumberEdit = findViewById(R.id.ed_house_number);
        houseNumberLine = findViewById(R.id.view_house_number);
        houseNameEdit = findViewById(R.id.ed_house_name);
        houseNameLine = findViewById(R.id.view_house_name);
        tipsRecycler = findViewById(R.id.recyclerView_tips);
        submitText = findViewById(R.id.tv_submit_ensure);
        allGroup = findViewById(R.id.group_all);
        editGroup = findViewById(R.id.group_ed);
        markGroup = findViewById(R.id.group_mark);
        downButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        operateImage.setOnClickListener(this);
        submitText.setOnClickListener(this);
        // The title bar's operate text and image stay hidden on this screen.
        operateText.setVisibility(View.GONE);
        operateImage.setVisibility(View.GONE);
        uid = SfGather.sharedInstance().getUid();
        titleText.setText("照片分类");
        tagDesc.setText(buildRequiredText("*当前照片包含的内容："));
        initAnimations();
        if (photoBean != null) Glide.with(context).load(photoBean.getThumb_url())
                .placeholder(R.drawable.loading_default)
                .into(photoView);
        // Tags are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        tagRecycler.setLayoutManager(layoutManager);
        // The tag list is seeded with a single entry built from the photo's own tag code and text.
        if (photoBean != null) {
            TaskPhotoTagBean taskPhotoTagBean = new TaskPhotoTagBean();
            taskPhotoTagBean.setTag(photoBean.getPhoto_tag());
            taskPhotoTagBean.setTag_txt(photoBean.getPhoto_tagtxt());
            tagList.add(taskPhotoTagBean);
        }
        tagAdapter = new TagCheckAdapter(tagList, this);
        tagRecycler.setAdapter(tagAdapter);
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            // Only records the tapped tag's code and text; selection state is kept by
            // TagCheckAdapter.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskPhotoTagBean bean = tagList.get(position);
                TextView tv = (TextView) view;
                String tag = bean.getTag_txt();
                tagCode = tagList.get(position).getTag();
                tagText = tagList.get(position).getTag_txt();
            }
        });
        markEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Rebuilds the "n/50" counter after every edit, including the programmatic setText of
            // an existing remark.
            @Override
            public void afterTextChanged(Editable editable) {
                tagCount.setText(buildCountText(editable.toString()));
            }
        });
        // Editing an existing photo makes the submit button look active and clickable.
        if (photoBean != null) {
            submitText.setBackgroundResource(R.drawable.bg_address_photo_topbar);
            submitText.setClickable(true);
            tagText = photoBean.getPhoto_tagtxt();
            tagCode = photoBean.getPhoto_tag();
            // Preselect the first tag matching the photo's current tag text
            if (!TextUtils.isEmpty(tagText)) {
                for (TaskPhotoTagBean bean : tagList) {
                    if (bean.getTag_txt().equals(tagText)) {
                        tagAdapter.getSelectedData().add(bean);
                        break;
                    }
                }
            }
            markGroup.setVisibility(View.VISIBLE);
            // Prefilling the remark fires the watcher above, so the counter shows the remark's
            // length straight away.
            if (!TextUtils.isEmpty(photoBean.getRemark()))
                markEdit.setText(photoBean.getRemark());
            tagAdapter.notifyDataSetChanged();
        }
        addressAdapter = new AddressAdapter(addressList);
        tipsRecycler.setLayoutManager(new LinearLayoutManager(context));
        tipsRecycler.setAdapter(addressAdapter);
        // Choosing a suggestion writes its name into the house name field with the cursor at the
        // end, then empties the list. searchEnabled is false during setText because the text
        // watcher fires synchronously, so it takes the clearing branch instead of searching again.
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchEnabled = false;
                houseNameEdit.setText(addressList.get(position).getName());
                houseNameEdit.setSelection(addressList.get(position).getName().length());
                searchEnabled = true;
                addressAdapter.setNewData(new ArrayList<>());
            }
        });
        initInputListeners();
    }


    /**
     * Highlights the underline of whichever house field has focus and drives the address search
     * from the house name text.
     */
    private void initInputListeners() {
        houseNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    houseNumberLine.setBackgroundColor(getResources().getColor(R.color.orange_01));
                } else {
                    houseNumberLine.setBackgroundColor(getResources().getColor(R.color.text_e5));
                }
            }
        });
        houseNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    houseNameLine.setBackgroundColor(getResources().getColor(R.color.orange_01));
                } else {
                    houseNameLine.setBackgroundColor(getResources().getColor(R.color.text_e5));
                }
            }
        });
        houseNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty name with search enabled asks the presenter for matches in the last
                // known location's city; results come back through getAddressList.
                if (!TextUtils.isEmpty(editable.toString()) && searchEnabled) {
                    presenter.getKeyAddress(
                            editable.toString(), mLastKnownLocation.getCity()
                    );
                } else {
                    // Empty text, or text written from a chosen suggestion, clears and hides the
                    // suggestion list.
                    addressAdapter.setNewData(new ArrayList<>());
                    tipsRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the counter text as length + "/50" and colors its leading digits. For example, 3
     * characters give "3/50" with "3" colored, and 12 characters give "12/50" with "12" colored,
     * since lengths above 9 widen the span to 2.
     */
    private SpannableString buildCountText(String s) {
        SpannableString spannableString = new SpannableString(s.length() + "/50");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FA6041"));
        spannableString.setSpan(colorSpan, 0, s.length() > 9 ? 2 : 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onSuc(Object data) {
    }

    /**
     * Builds the result from the upload response. An existing photo keeps its own id and URLs;
     * otherwise the response's id is used and its relative paths are prefixed with
     * ApiHost.SERVLET_PIC_URL. The location, house fields, tags and remark are then added.
     */
    @Override
    public void uploadPhotoSuc(UploadPhotoBean bean) {
        closeProgress();
        Intent intent = new Intent();
        PhotoBean photoBean = new PhotoBean();
        if (this.photoBean != null) {
            photoBean.setId(this.photoBean.getPhotoId());
            photoBean.setPhoto_url(this.photoBean.getPhoto_url());
            photoBean.setThumb_url(this.photoBean.getThumb_url());
        } else {
            photoBean.setId(bean.getId());
            photoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + bean.getPhoto_url());
            photoBean.setThumb_url(ApiHost.SERVLET_PIC_URL + bean.getThumb_url());
        }
        // Latitude and longitude are turned into strings by concatenating them with "".
        photoBean.setLat(mLastKnownLocation.getLatitude() + "");
        photoBean.setLon(mLastKnownLocation.getLongitude() + "");
        String houseName = houseNameEdit.getText().toString();
        if (!TextUtils.isEmpty(houseName))
            photoBean.setHouseName(houseName);
        String number = houseNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(number)) {
            photoBean.setHouseNumber(number);
        }
        // Selected tag codes are joined with ";" and the trailing separator is dropped. For
        // example, codes A and B build "A;B;", which becomes "A;B".
        if (tagAdapter.getSelectedData().size() > 0) {
            tagBuilder = new StringBuilder();
            for (TaskPhotoTagBean selected : tagAdapter.getSelectedData())
                tagBuilder.append(selected.getTag()).append(";");
            photoBean.setPhoto_tag(tagBuilder.substring(0, tagBuilder.length() - 1));
        }
        photoBean.setMark(TextUtils.isEmpty(markEdit.getText().toString()) ?
                "" : markEdit.getText().toString());
        intent.putExtra("uploadPhotoBean", photoBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void showErrorMsg(String msg) {
        closeProgress();
        ToastUtils.showToast(context, msg);
    }

    /**
     * May run off the main thread, so the adapter is updated through runOnUiThread. The field is
     * replaced so the suggestion click listener reads from the same list the adapter shows.
     */
    @Override
    public void getAddressList(List<AddressBean> addLists) {
        addressList = addLists;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops results that arrive after the house name field has been cleared.
                if (TextUtils.isEmpty(houseNameEdit.getText().toString())) return;
                if (tipsRecycler.getVisibility() != View.VISIBLE)
                    tipsRecycler.setVisibility(View.VISIBLE);
                addressAdapter.setNewData(addressList);
            }
        });
    }

    /**
     * Failures only dismiss the progress indicator; no message is shown.
     */
    @Override
    public void loadFailure(Throwable throwable) {
        closeProgress();
    }

    @Override
    public void onException(Object throwable) {
        closeProgress();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_operate:
                break;
            // Alternates on clickCount's parity. The first tap (0) rotates the arrow to -180 and
            // hides the form, and the second tap (1) rotates it back and shows the form.
            // clearAnimation first drops the filled-after state of the previous rotation.
            case R.id.img_down:
                downButton.clearAnimation();
                if (clickCount % 2 == 0) {
                    downButton.startAnimation(hideAnimation);
                    allGroup.setVisibility(View.GONE);
                    markGroup.setVisibility(View.GONE);
                } else {
                    downButton.startAnimation(showAnimation);
                    allGroup.setVisibility(View.VISIBLE);
                    markGroup.setVisibility(View.VISIBLE);
                }
                clickCount++;
                break;
            case R.id.tv_submit_ensure:
                // The remark is written into photoBean before returnResult copies photoBean's
                // fields.
                if (photoBean != null)
                    photoBean.setRemark(TextUtils.isEmpty(markEdit.getText().toString()) ?
                            "" : markEdit.getText().toString());
                returnResult(photoBean);
                finish();
                break;
        }
    }

    /**
     * Copies the incoming photo's fields into a new PhotoTagBean with the current remark. The
     * result intent also carries the floor and echoes back the launcher's "CURRENTPOSTION", which
     * defaults to 0.
     */
    private void returnResult(PhotoTagBean bean) {
        PhotoTagBean photoTagBean = new PhotoTagBean();
        if (photoBean != null) {
            photoTagBean.setPhoto_url(photoBean.getPhoto_url());
            photoTagBean.setThumb_url(photoBean.getThumb_url());
            photoTagBean.setPhoto_path(photoBean.getPhoto_path());
            photoTagBean.setPhotoId(photoBean.getPhotoId());
            photoTagBean.setPhoto_lat(photoBean.getPhoto_lat());
            photoTagBean.setPhoto_lng(photoBean.getPhoto_lng());
            photoTagBean.setPhoto_tag(photoBean.getPhoto_tag());
            photoTagBean.setPhoto_tagtxt(photoBean.getPhoto_tagtxt());
            photoTagBean.setPosition_accuracy(photoBean.getPosition_accuracy());
            photoTagBean.setPosition_bearing(photoBean.getPosition_bearing());
            photoTagBean.setPosition_type(photoBean.getPosition_type());
            photoTagBean.setStatus(photoBean.getStatus());
            photoTagBean.setPhoto_floor(photoBean.getPhoto_floor());
            photoTagBean.setPhoto_type(photoBean.getPhoto_type());
            photoTagBean.setHouseName(photoBean.getHouseName());
            photoTagBean.setHouseNumber(photoBean.getHouseNumber());
            photoTagBean.setPhoto_tag(photoBean.getPhoto_tag());
            photoTagBean.setPhoto_tagtxt(photoBean.getPhoto_tagtxt());
            photoTagBean.setRemark(TextUtils.isEmpty(markEdit.getText().toString()) ?
                    "" : markEdit.getText().toString());
        }
        Intent intent = new Intent();
        intent.putExtra("currentFloor", floor);
        // Returns the caller's position so it can tell which item this result belongs to.
        intent.putExtra("CURRENTPOSTION", getIntent().getIntExtra("CURRENTPOSTION", 0));
        intent.putExtra("uploadPhotoBean", photoTagBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    StringBuilder tagBuilder;

    /**
     * Reads the task, the photo and the floor passed by the caller; initView reads photoBean and
     * floor is returned by returnResult.
     */
    @Override
    protected void initIntent() {
        taskItem = getIntent().getParcelableExtra("TASKITEMBEAN");
        photoBean = getIntent().getParcelableExtra("PHOTOBEAN");
        floor = getIntent().getStringExtra("FLOOR");
    }

    /**
     * Builds two 400 ms rotations of the arrow about its centre: hide turns 0 to -180 and show
     * turns -180 back to 0. setFillAfter keeps the end angle, so the arrow stays flipped between
     * taps.
     */
    private void initAnimations() {
        RotateAnimation toRotate = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation = new AnimationSet(false);
        hideAnimation.getAnimations().clear();
        hideAnimation.addAnimation(toRotate);
        hideAnimation.setFillAfter(true);
        hideAnimation.setDuration(400);
        hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        RotateAnimation fromRotate = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showAnimation = new AnimationSet(false);
        showAnimation.getAnimations().clear();
        showAnimation.addAnimation(fromRotate);
        showAnimation.setFillAfter(true);
        showAnimation.setDuration(400);
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
