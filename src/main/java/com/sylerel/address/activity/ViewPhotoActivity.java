/*
 * Lets the user tag one photo and returns the result to the caller. The photo comes either from a
 * local file path or, when a photoBean extra is present, from that bean's URL loaded with Glide.
 * initView reads the extras that initIntent stored, shows the passed-in tags in a three-column
 * grid, pre-selects tags and wires the listeners. Typing a company name sends a suggestion query
 * to the presenter, and the matches come back through getAddressList. The submit button runs
 * checkAndSubmit, which hands off to submitResult; submitResult packs a PhotoBean into the result
 * intent and finishes. The back paths delete the file at imagePath instead.
 */
package com.sylerel.address.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.sylerel.address.adapter.TagAdapter;
import com.sylerel.address.datamodel.AddressBean;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.PhotoBean;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.mvpview.PhotoView;
import com.sylerel.address.presenter.PhotoPresenter;
import com.sylerel.address.util.OperationFileHelper;
import com.sylerel.address.util.ToastUtils;
import com.sylerel.address.widget.CustomRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 照片分类
 */

public class ViewPhotoActivity extends BaseActivity<PhotoPresenter> implements PhotoView,
        View.OnClickListener {

    /**
     * Filled by mActivityComponent.inject in initInjector and then copied into the base class's
     * presenter field, so it must not be private.
     */
    @Inject
    PhotoPresenter photoPresenter;

    /**
     * Built fresh in submitResult whenever at least one tag is selected. uploadPhotoSuc reuses the
     * names from the last build.
     */
    StringBuilder tagNameBuilder, tagIdBuilder;

    ImageView backButton;
    TextView titleView;
    TextView operateText;
    ImageView operateImage;
    ImageView photoView;

    ImageView downButton;

    TextView tagDesView;
    RecyclerView tagRecyclerView;

    EditText tagMarkEdit;
    TextView tagCountView;

    EditText houseNumberEdit;
    View houseNumberLine;

    EditText houseNameEdit;
    View houseNameLine;

    CustomRecyclerView tipsRecyclerView;
    TextView submitButton;

    /**
     * groupAll is hidden and shown by the down button. groupEdit is shown for the
     * ground-floor-shop and company-name tags in task type 2. groupMark is shown for the remark in
     * the other cases.
     */
    Group groupAll;
    Group groupEdit;
    Group groupMark;

    private TaskItemDbBean taskBean;
    private TagAdapter tagAdapter;
    private AddressAdapter addressAdapter;
    private ArrayList<ErrorBean.PhotoTagListBean> tags = new ArrayList<>();
    /**
     * Counts taps on the down button. An even count means the next tap collapses groupAll, and an
     * odd count means it expands it.
     */
    private int clickCount;

    /**
     * picType "1" marks a building photo. floor is optional and is copied into the result only
     * when it is non-empty.
     */
    private String picType, floor;
    private String imagePath;
    //为true时输入企业名称会触发联想搜索
    private boolean suppressSearch = true;
    //联想词列表
    private List<AddressBean> addressList = new ArrayList<>();
    private String uid;
    /**
     * Rotations of the down arrow about its own centre: 0 to -180 degrees when collapsing, and
     * back when expanding.
     */
    private AnimationSet showAnimation, hideAnimation;
    private PhotoBean photoBean;
    private int taskType;//判断是从哪个任务进入的


    @Override
    protected int getLayoutId() {
        return R.layout.view_photo_layout_mario;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
        presenter = photoPresenter;
        presenter.attachView(this);
    }

    /**
     * Both sets use fillAfter so that the arrow keeps its end angle after the 400 ms run;
     * otherwise it would snap back to 0 degrees.
     */
    private void initAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showAnimation = new AnimationSet(false);
        showAnimation.getAnimations().clear();
        showAnimation.addAnimation(rotateAnimation);
        showAnimation.setFillAfter(true);
        showAnimation.setDuration(400);
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        //-180°->0°
        rotateAnimation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation = new AnimationSet(false);
        hideAnimation.getAnimations().clear();
        hideAnimation.addAnimation(rotateAnimation);
        hideAnimation.setFillAfter(true);
        hideAnimation.setDuration(400);
        hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void initIntent() {
        imagePath = getIntent().getStringExtra("path");
        // getParcelableArrayListExtra returns null when the extra is absent, which replaces the
        // empty list set at declaration. TagAdapter and every pre-selection loop iterate over this
        // list.
        tags = getIntent().getParcelableArrayListExtra("tags");
        taskBean = getIntent().getParcelableExtra("taskBean");
        picType = getIntent().getStringExtra("picType");
        floor = getIntent().getStringExtra("floor");
        // Defaults to -1 when absent. The tag click handler reacts only to 1 (multi-select) and 2
        // (single select), so any other value ignores taps.
        taskType = getIntent().getIntExtra("taskType", -1);
        photoBean = getIntent().getParcelableExtra("photoBean");
    }

    /**
     * Colours only the span from index 0 to 1, which for the tag description is the leading
     * asterisk. The string must be non-empty, or setSpan throws.
     */
    private SpannableString highlightFirstChar(String str) {
        SpannableString content = new SpannableString(str);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6041")), 0, 1, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        return content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        backButton = findViewById(R.id.img_back);
        titleView = findViewById(R.id.tv_title);
        operateText = findViewById(R.id.tv_operate);
        operateImage = findViewById(R.id.img_operate);
        backButton.setOnClickListener(this);
        operateText.setOnClickListener(this);

        photoView = findViewById(R.id.img_photo);

        downButton = findViewById(R.id.img_down);
        tagDesView = findViewById(R.id.tv_tag_des);
        tagRecyclerView = findViewById(R.id.recyclerView_tag);

        tagMarkEdit = findViewById(R.id.ed_tag_mark);
        tagCountView = findViewById(R.id.tag_text_count);

        houseNumberEdit = findViewById(R.id.ed_house_number);
        houseNumberLine = findViewById(R.id.view_house_number);

        houseNameEdit = findViewById(R.id.ed_house_name);
        houseNameLine = findViewById(R.id.view_house_name);

        tipsRecyclerView = findViewById(R.id.recyclerView_tips);
        submitButton = findViewById(R.id.tv_submit_ensure);

        groupAll = findViewById(R.id.group_all);
        groupEdit = findViewById(R.id.group_ed);
        groupMark = findViewById(R.id.group_mark);

        downButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        operateImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        operateText.setVisibility(View.GONE);

        uid = SfGather.sharedInstance().getUid();
        titleView.setText("照片分类");
        tagDesView.setText(highlightFirstChar("*当前照片包含的内容："));
        initAnimation();

        // A new photo arrives as a file path. An existing photo is loaded from its URL, with a
        // placeholder shown while it downloads.
        if (photoBean == null) {
            photoView.setImageURI(Uri.fromFile(new File(imagePath)));
        } else {
            Glide.with(context).load(photoBean.getPhoto_url()).placeholder(R.drawable.loading_default).into(photoView);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        tagRecyclerView.setLayoutManager(gridLayoutManager);
        tagAdapter = new TagAdapter(tags, this);
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the same tags list that was handed to TagAdapter, so the list
                // and the grid stay aligned.
                final ErrorBean.PhotoTagListBean beanItem = tags.get(position);
                TextView childView = (TextView) view;
                String currentName = beanItem.getName();
                // This switch uses taskType from the intent, while the pre-selection and
                // validation below use taskBean.getTask_type().
                switch (taskType) {
                    case 1://允许多选
                        //已经选中的去掉
                        if (tagAdapter.getSelectedData().contains(beanItem)) {
                            tagAdapter.getSelectedData().remove(beanItem);
                        } else {
                            tagAdapter.getSelectedData().add(beanItem);
                        }
                        // In multi-select mode the remark group appears after any tap, including
                        // one that empties the selection.
                        groupMark.setVisibility(View.VISIBLE);
                        // When the selection is empty only the background is reset here;
                        // clickability is left unchanged.
                        if (tagAdapter.getSelectedData().isEmpty()) {
                            submitButton.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                        } else {
                            submitButton.setClickable(true);
                            submitButton.setBackgroundResource(R.drawable.bg_address_photo_topbar);
                        }
                        tagAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        //楼栋标签无法进行切换
                        if (picType.equals("1")) {
                            ToastUtils.showToast(context, "楼栋标签无法切换");
                            return;
                        }
                        //如果是选中了的tag再次点击，恢复未选中
                        if (tagAdapter.getSelectedData().contains(beanItem)) {
                            tagAdapter.getSelectedData().remove(beanItem);
                            groupEdit.setVisibility(View.GONE);
                            groupMark.setVisibility(View.GONE);
                            submitButton.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                        } else {
                            submitButton.setBackgroundResource(R.drawable.bg_address_photo_topbar);
                            submitButton.setClickable(true);
                            // Clearing first keeps at most one tag selected. For example, tapping
                            // B while A is selected leaves only B selected.
                            tagAdapter.getSelectedData().clear();
                            tagAdapter.getSelectedData().add(beanItem);//设置点击位置的view为选中
                            // The ground-floor-shop and company-name tags collect a house number
                            // and a name instead of a remark.
                            if (currentName.equals("底商") || currentName.equals("企业名称")) {
                                groupEdit.setVisibility(View.VISIBLE);
                                groupMark.setVisibility(View.GONE);
                            } else {
                                groupEdit.setVisibility(View.GONE);
                                groupMark.setVisibility(View.VISIBLE);
                            }
                        }
                        tagAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        tagMarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter on every edit. For example, 7 characters shows "7/50".
                tagCountView.setText(buildCountText(s.toString()));
            }
        });

        // For a new photo in task type 1, nothing is selected and both input groups start hidden.
        // In other task types, a building photo gets its building-name tag pre-selected and the
        // submit button enabled.
        if (photoBean == null) {
            if (taskBean.getTask_type() == 1) {
                groupEdit.setVisibility(View.GONE);
                groupMark.setVisibility(View.GONE);
            } else {
                String name;
                if (picType.equals("1")) { //楼栋照片默认选中楼栋名称
                    for (ErrorBean.PhotoTagListBean bean : tags) {
                        name = bean.getName();
                        if (name.equals("楼栋名称")) {
                            tagAdapter.getSelectedData().add(bean);
                            tagAdapter.notifyDataSetChanged();
                            submitButton.setBackgroundResource(R.drawable.bg_address_photo_topbar);
                            submitButton.setClickable(true);
                            break;
                        }
                    }
                } else {
                    groupEdit.setVisibility(View.GONE);
                }
                groupMark.setVisibility(View.GONE);
            }
        } else {
            // When editing an existing photo, submit is enabled at once, because the saved tags
            // are restored below.
            submitButton.setBackgroundResource(R.drawable.bg_address_photo_topbar);
            submitButton.setClickable(true);
            String photo_tag = photoBean.getPhoto_tag();
            // Splits the saved names on ";", so "A;B" re-selects the tags named A and B. A name
            // with no matching tag is skipped, and the inner break stops at the first match.
            String[] split = photo_tag.split(";");
            boolean isShow = false;
            for (String split1 : split) {
                for (ErrorBean.PhotoTagListBean bean : tags) {
                    if (bean.getName().equals(split1)) {
                        tagAdapter.getSelectedData().add(bean);
                        // In task type 2, restoring a shop or company-name tag also restores the
                        // house fields. isShow records this so that the saved remark is not
                        // restored below.
                        if (taskBean.getTask_type() == 2 && (split1.equals("底商") || split1.equals("企业名称"))) {
                            isShow = true;
                            groupEdit.setVisibility(View.VISIBLE);
                            houseNameEdit.setText(photoBean.getHouseName());
                            houseNumberEdit.setText(photoBean.getHouseNumber());
                        } else {
                            groupMark.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(photoBean.getMark()) && !isShow) {
                groupMark.setVisibility(View.VISIBLE);
                tagMarkEdit.setText(photoBean.getMark());
            }
            tagAdapter.notifyDataSetChanged();
        }

        addressAdapter = new AddressAdapter(addressList);
        tipsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        tipsRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //回显企业名称
                suppressSearch = false;
                // suppressSearch is false while the chosen name is written, so the text watcher
                // clears the list instead of searching again. It is then set back to true and the
                // list is emptied.
                houseNameEdit.setText(addressList.get(position).getName());
                houseNameEdit.setSelection(addressList.get(position).getName().length());
                suppressSearch = true;
                addressAdapter.setNewData(new ArrayList<AddressBean>());
            }
        });
        initHouseEditListeners();
    }


    /**
     * Turns the underline of each house field to orange_01 while the field has focus and to
     * text_e5 otherwise. It also attaches the company-name suggestion search.
     */
    private void initHouseEditListeners() {
        houseNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    houseNumberLine.setBackgroundColor(getResources().getColor(R.color.orange_01));
                } else {
                    houseNumberLine.setBackgroundColor(getResources().getColor(R.color.text_e5));
                }
            }
        });

        houseNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    houseNameLine.setBackgroundColor(getResources().getColor(R.color.orange_01));
                } else {
                    houseNameLine.setBackgroundColor(getResources().getColor(R.color.text_e5));
                }
            }
        });

        houseNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Queries only for non-empty text while suppressSearch is true, passing the city
                // of mLastKnownLocation. Otherwise it empties and hides the suggestion list.
                // Results arrive in getAddressList.
                if (!TextUtils.isEmpty(s.toString()) && suppressSearch) {
                    presenter.getKeyAddress(s.toString(), mLastKnownLocation.getCity());
                } else {
                    addressAdapter.setNewData(new ArrayList<AddressBean>());
                    tipsRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds "<length>/50" and colours the leading digits of the count: one digit below 10 and two
     * from 10 up. For example, 12 characters gives "12/50" with "12" coloured.
     */
    private SpannableString buildCountText(String spannableString) {
        int length = spannableString.length();
        String content = length + "/50";
        SpannableString tagContent = new SpannableString(content);
        tagContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6041")), 0, length > 9 ? 2 : 1, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        return tagContent;
    }

    /**
     * 校验输入后提交结果
     */
    private void checkAndSubmit() {
        String houseNumber = houseNumberEdit.getText().toString();
        String houseName = houseNameEdit.getText().toString();
        // Applies to every task type. A room number ending in "00", such as "1200", is cleared,
        // refocused and rejected with a toast.
        if (houseNumber.endsWith("00")) {
            houseNumberEdit.setText("");
            houseNumberEdit.requestFocusFromTouch();
            ToastUtils.showToast(context, "房间号不能以00结尾");
            return;
        }

        // Task types 1 and 2 both require at least one tag. Type 2 also requires a company name
        // when company_must is 1 and the first selected tag is the shop or company-name tag. Other
        // task types skip these checks.
        if (taskBean.getTask_type() == 2) {
            if (tagAdapter.getSelectedData().isEmpty()) {
                ToastUtils.showToast(context, "请至少选择一个标签");
                return;
            }
            String currentName = tagAdapter.getSelectedData().get(0).getName();
            //企业名称必填处理
            if (taskBean.getCompany_must() == 1) {
                if (TextUtils.isEmpty(houseName) && (currentName.equals("底商") || currentName.equals("企业名称"))) {
                    ToastUtils.showToast(context, "企业名称必填");
                    return;
                }
            }
        } else if (taskBean.getTask_type() == 1) {
            if (tagAdapter.getSelectedData().isEmpty()) {
                ToastUtils.showToast(context, "请至少选择一个标签");
                return;
            }
        }
        submitResult();

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Nothing is uploaded here. The choices go back to the caller as the "uploadPhotoBean" extra
     * with RESULT_OK. A new photo gets id "-1" and its local path as both the photo URL and the
     * thumbnail URL.
     */
    private void submitResult() {
        Intent intent = new Intent();
        PhotoBean uploadPhotoBean = new PhotoBean();

        if (photoBean != null) {//编辑已有照片
            uploadPhotoBean.setId(photoBean.getId());
            uploadPhotoBean.setPhoto_url(photoBean.getPhoto_url());
            uploadPhotoBean.setThumb_url(photoBean.getThumb_url());
        } else {
            uploadPhotoBean.setId("-1");
            uploadPhotoBean.setPhoto_url(imagePath);
            uploadPhotoBean.setThumb_url(imagePath);
        }
        if (!TextUtils.isEmpty(floor)) {
            uploadPhotoBean.setFloor(floor);
        }
        uploadPhotoBean.setPic_type(picType);
        // Latitude and longitude come from mLastKnownLocation and are turned into strings by
        // concatenation.
        uploadPhotoBean.setLat(mLastKnownLocation.getLatitude() + "");
        uploadPhotoBean.setLon(mLastKnownLocation.getLongitude() + "");

        String houseNameStr = houseNameEdit.getText().toString();
        if (!TextUtils.isEmpty(houseNameStr)) {
            uploadPhotoBean.setHouseName(houseNameStr);
        }

        String houseNumberStr = houseNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(houseNumberStr)) {
            uploadPhotoBean.setHouseNumber(houseNumberStr);
        }

        // The ids and names are joined with ";" and the trailing separator is dropped. For
        // example, ids 3 and 5 become "3;5;" and then "3;5".
        if (tagAdapter.getSelectedData().size() > 0) {
            tagIdBuilder = new StringBuilder();
            tagNameBuilder = new StringBuilder();
            for (ErrorBean.PhotoTagListBean tags : tagAdapter.getSelectedData()) {
                tagIdBuilder.append(tags.getId() + ";");
                tagNameBuilder.append(tags.getName() + ";");
            }

            uploadPhotoBean.setPhoto_tag(tagNameBuilder.substring(0, tagNameBuilder.length() - 1));
            uploadPhotoBean.setPhoto_tag_ids(tagIdBuilder.substring(0, tagIdBuilder.length() - 1));
        }
        // The remark is always set, as an empty string when the field is empty.
        String mark = tagMarkEdit.getText().toString();
        if (TextUtils.isEmpty(mark)) {
            mark = "";
        } else {
            mark = tagMarkEdit.getText().toString();
        }
        uploadPhotoBean.setMark(mark);

        intent.putExtra("uploadPhotoBean", uploadPhotoBean);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onSuc(Object object) {

    }

    @Override
    public void uploadPhotoSuc(UploadPhotoBean bean) {
        closeProgress();

        Intent intent = new Intent();
        PhotoBean uploadPhotoBean = new PhotoBean();

        if (photoBean != null) {//编辑已有照片
            uploadPhotoBean.setId(photoBean.getId());
            uploadPhotoBean.setPhoto_url(photoBean.getPhoto_url());
            uploadPhotoBean.setThumb_url(photoBean.getThumb_url());
        } else {
            uploadPhotoBean.setId(bean.getId());
            uploadPhotoBean.setPhoto_url(ApiHost.SERVLET_PIC_URL + bean.getPhoto_url());
            uploadPhotoBean.setThumb_url(ApiHost.SERVLET_PIC_URL + bean.getThumb_url());
        }
        uploadPhotoBean.setLat(mLastKnownLocation.getLatitude() + "");
        uploadPhotoBean.setLon(mLastKnownLocation.getLongitude() + "");

        String houseNameStr = houseNameEdit.getText().toString();
        if (!TextUtils.isEmpty(houseNameStr)) {
            uploadPhotoBean.setHouseName(houseNameStr);
        }

        String houseNumberStr = houseNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(houseNumberStr)) {
            uploadPhotoBean.setHouseNumber(houseNumberStr);
        }

        if (tagAdapter.getSelectedData().size() > 0) {
            uploadPhotoBean.setPhoto_tag(tagNameBuilder.substring(0, tagNameBuilder.length() - 1));
        }
        String mark = tagMarkEdit.getText().toString();
        if (TextUtils.isEmpty(mark)) {
            mark = "";
        } else {
            mark = tagMarkEdit.getText().toString();
        }
        uploadPhotoBean.setMark(mark);

        intent.putExtra("uploadPhotoBean", uploadPhotoBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        closeProgress();
        ToastUtils.showToast(context, errorMsg);
    }

    @Override
    public void getAddressList(final List<AddressBean> bean) {
        // Stores the list that the item click handler indexes, then updates the UI on the main
        // thread. The update is dropped if the company-name field has been emptied since the
        // query.
        addressList = bean;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(houseNameEdit.getText().toString())) {
                    return;
                }
                if (tipsRecyclerView.getVisibility() != View.VISIBLE) {
                    tipsRecyclerView.setVisibility(View.VISIBLE);
                }
                addressAdapter.setNewData(addressList);
            }
        });
    }

    @Override
    public void loadFailure(Throwable e) {
        closeProgress();
    }

    @Override
    public void onException(Object code) {
        closeProgress();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Deletes the file at imagePath when a path was given, then finishes without calling
     * setResult. The caller therefore receives RESULT_CANCELED.
     */
    private void exitPage() {
        if (!TextUtils.isEmpty(imagePath)) {
            OperationFileHelper.deleteCameraPath(imagePath);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                exitPage();
                break;
            case R.id.img_down:
                downButton.clearAnimation();// 清除动画
                // On the first tap (count 0), the arrow turns to -180 degrees and groupAll hides.
                // On the second tap (count 1), the arrow turns back and groupAll shows.
                if (clickCount % 2 == 0) {
                    downButton.startAnimation(showAnimation);
                    groupAll.setVisibility(View.GONE);
                } else {
                    downButton.startAnimation(hideAnimation);
                    groupAll.setVisibility(View.VISIBLE);
                }
                clickCount++;
                break;
            case R.id.img_operate:
                break;
            case R.id.tv_submit_ensure:
                //点击确定，校验后返回结果
                checkAndSubmit();
                break;
            default:
                break;
        }
    }
}
