/*
 * Shows one photo and lets the user classify it with a tag from the task's tag list, then returns
 * the result to the calling screen as a PhotoTagBean. The photo is either a local file named by
 * the TAG_PATH extra or an already tagged photo passed as PHOTOBEAN. initIntent must run before
 * initView, because the view setup reads taskItem, tagList and photoTag. Tag clicks and the saved
 * photo fill the shared selectedTag, selectedTagText and companyDetail fields. Submitting goes
 * from onClick through setContentLayout's checks to submitResult, while house-name typing asks the
 * presenter for address suggestions that come back in getAddressList.
 */
package com.sylerel.address.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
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
import android.util.Log;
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
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.AddressBean;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.TaskPhotoTagBean;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.dbbean.ImageUpload;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.mvpview.PhotoView;
import com.sylerel.address.presenter.PhotoPresenter;
import com.sylerel.address.util.ToastUtils;
import com.sylerel.address.util.Utils;
import com.sylerel.address.widget.CustomRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements PhotoView so the presenter's callbacks land here, and routes every registered click
 * through the single onClick switch.
 */
public class ViewPhotoCheckActivity extends BaseActivity<PhotoPresenter> implements View.OnClickListener, PhotoView {
    ImageView backButton;
    TextView titleText;

    TextView operateText;
    ImageView operateImage;

    com.github.chrisbanes.photoview.PhotoView photoView;

    ImageView expandButton;

    TextView tagDescText;

    RecyclerView tagRecyclerView;

    EditText remarkEdit;

    TextView tagCountText;

    EditText houseNumberEdit;
    View houseNumberLine;
    EditText houseNameEdit;
    View houseNameLine;
    CustomRecyclerView tipsRecyclerView;
    TextView submitButton;
    Group allGroup;

    Group editGroup;
    Group markGroup;

    /**
     * Local file path of a newly taken photo; it is used as the image source when photoTag is null
     * and is handed to the delete thread on back press.
     */
    private String tagPath;
    private String uid;

    private TaskItemBean taskItem;

    @Inject
    PhotoPresenter photoPresenter;

    private AnimationSet collapseAnimation;
    private AnimationSet expandAnimation;
    private TagCheckAdapter tagAdapter;
    private int expandClickCount = 0;
    /**
     * Non-null when an already tagged photo is being re-edited; it decides which branch initView
     * and submitResult take.
     */
    private PhotoTagBean photoTag;
    private String floor;
    private String picType;
    /**
     * Replaced in initIntent by the task's own list, and the tag adapter is built on that same
     * list, so adapter positions index straight into it.
     */
    private List<TaskPhotoTagBean> tagList = new ArrayList<>();
    /**
     * Shared with addressAdapter and changed in place, so every change must be followed by a
     * notify call on that adapter.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * Runs on handlerThread and only acts on message 1003, which carries a photo path to delete.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Set by a tag click or restored from photoTag; submitResult refuses to finish while either
     * this or selectedTagText is empty.
     */
    private String selectedTag;
    private String selectedTagText;
    // false while a suggestion is being written into the house name field, so no new lookup starts
    private boolean addressSearchEnabled = true;
    /**
     * Read from the TASKTYPE extra with -1 as default; only the value 2 makes tag clicks react and
     * turns on the company checks in setContentLayout.
     */
    private int taskType;
    ImageView houseMoreButton;
    /**
     * Stays null until it is copied from photoTag in initView or returned by
     * CompanyDeepInfoEditor; for required company tags, submission is blocked while it is null.
     */
    private PhotoTagBean companyDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.view_photo_layout_mario;
    }

    @Override
    public void initInjector() {
        // The presenter has to be assigned and attached here, before the house name watcher can
        // call presenter.getKeyAddress.
        mActivityComponent.inject(this);
        presenter = photoPresenter;
        presenter.attachView(this);
    }

    /**
     * Builds the two 400 ms rotations of expandButton: collapse turns it from 0 to -180 degrees,
     * and expand turns it back from -180 to 0. setFillAfter keeps the arrow at its end angle
     * between clicks.
     */
    private void registerNetworkReceiver() {
        //旋转动画
        RotateAnimation rotateCollapse = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation = new AnimationSet(false);
        collapseAnimation.getAnimations().clear();
        collapseAnimation.addAnimation(rotateCollapse);
        collapseAnimation.setFillAfter(true);
        collapseAnimation.setDuration(400);
        collapseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());


        RotateAnimation rotateExpand = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation = new AnimationSet(false);
        expandAnimation.getAnimations().clear();
        expandAnimation.addAnimation(rotateExpand);
        expandAnimation.setFillAfter(true);
        expandAnimation.setDuration(400);
        expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls, such as the CURRENTPOSTION
        // lookup in submitResult, read the newest intent.
        setIntent(intent);
    }


    @Override
    protected void initIntent() {
        tagPath = getIntent().getStringExtra("TAG_PATH");
        taskItem = getIntent().getParcelableExtra("TASKITEMBEAN");
        picType = getIntent().getStringExtra("PICTYPE");
        floor = getIntent().getStringExtra("FLOOR");

        taskType = getIntent().getIntExtra("TASKTYPE", -1);

        photoTag = getIntent().getParcelableExtra("PHOTOBEAN");
        // The TASKITEMBEAN extra is required; if it is missing, taskItem is null and this line
        // throws a NullPointerException.
        tagList = taskItem.getSubjectBean().getTaskPhotoTagList();
    }

    /**
     * Colors only the first character, the leading asterisk, in #FA6041 and leaves the rest of the
     * label in its normal color.
     */
    private SpannableString buildHighlightSpan(String sourceText) {
        SpannableString spannableString = new SpannableString(sourceText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FA6041"));
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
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
        expandButton = findViewById(R.id.img_down);
        tagDescText = findViewById(R.id.tv_tag_des);
        tagRecyclerView = findViewById(R.id.recyclerView_tag);
        remarkEdit = findViewById(R.id.ed_tag_mark);
        tagCountText = findViewById(R.id.tag_text_count);
        houseNumberEdit = findViewById(R.id.ed_house_number);
        houseNumberLine = findViewById(R.id.view_house_number);
        houseNameEdit = findViewById(R.id.ed_house_name);
        houseNameLine = findViewById(R.id.view_house_name);
        tipsRecyclerView = findViewById(R.id.recyclerView_tips);
        submitButton = findViewById(R.id.tv_submit_ensure);
        houseMoreButton = findViewById(R.id.buttonHouseMore);

        allGroup = findViewById(R.id.group_all);
        editGroup = findViewById(R.id.group_ed);
        markGroup = findViewById(R.id.group_mark);

        operateImage.setVisibility(View.GONE);
        expandButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        operateImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        houseMoreButton.setOnClickListener(this);

        operateText.setVisibility(View.GONE);
        uid = SfGather.sharedInstance().getUid();
        titleText.setText("照片分类");
        tagDescText.setText(buildHighlightSpan("*当前照片包含的内容："));

        registerNetworkReceiver();

        // A new photo is loaded from its local file path, wrapped in a file Uri, and a saved photo
        // from its thumbnail URL. Load errors for the local file are written to the log file
        // instead of being thrown.
        if (photoTag == null) {
            if (!TextUtils.isEmpty(tagPath)) {
                try {
                    Glide.with(context).load(Uri.fromFile(new File(tagPath))).placeholder(R.drawable.loading_default).into(photoView);
                } catch (Exception e) {
                    Utils.writeLogFile(Utils.catchDetailException(e));
                }

            }
        } else {
            Glide.with(context).load(photoTag.getThumb_url()).placeholder(R.drawable.loading_default).into(photoView);
        }

        // Shows the task's tags in three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        tagRecyclerView.setLayoutManager(gridLayoutManager);
        tagAdapter = new TagCheckAdapter(tagList, this);
        tagRecyclerView.setAdapter(tagAdapter);

        // Deletes happen on this background looper, so the file removal, the database query and
        // the request setup run off the UI thread.
        handlerThread = new HandlerThread("DelHandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1003) {
                    String url = (String) message.obj;
                    deleteLocalPhoto(url);
                }
                return false;
            }
        });

        // Tag selection here is single-choice. Clicking the selected tag removes it, and clicking
        // another tag clears the selection and adds that one. selectedTag and selectedTagText take
        // the clicked item's values in both cases, so the empty-selection check in
        // setContentLayout is what blocks submission after a deselect.
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskPhotoTagBean item = tagList.get(position);
                TextView v = (TextView) view;

                String text = tagList.get(position).getTag_txt();
                selectedTag = tagList.get(position).getTag();
                selectedTagText = tagList.get(position).getTag_txt();
                if (taskType == 2) {
                    if (tagAdapter.getSelectedData().contains(item)) {
                        tagAdapter.getSelectedData().remove(item);
                        editGroup.setVisibility(View.GONE);
                        markGroup.setVisibility(View.GONE);
                        submitButton.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                    } else {
                        submitButton.setBackgroundResource(R.drawable.bg_address_photo_topbar);
                        submitButton.setClickable(true);
                        tagAdapter.getSelectedData().clear();
                        tagAdapter.getSelectedData().add(item);
                        // Only the "企业名称" tag opens the house name and number fields; any other
                        // tag opens the remark field instead.
                        if (text.equals("企业名称")) {
                            editGroup.setVisibility(View.VISIBLE);
                            markGroup.setVisibility(View.GONE);
                        } else {
                            editGroup.setVisibility(View.GONE);
                            markGroup.setVisibility(View.VISIBLE);
                        }
                    }
                    tagAdapter.notifyDataSetChanged();
                }
            }
        });


        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Redraws the counter after every edit, for example as "12/50" after twelve
                // characters.
                tagCountText.setText(buildCountSpan(text));
            }
        });

        // The more button is enabled only when the task allows company details; otherwise its
        // image becomes transparent, so it is neither visible nor usable.
        houseMoreButton.setEnabled(taskItem.canAddCompanyDetail());
        houseMoreButton.setImageResource(taskItem.canAddCompanyDetail() ? R.drawable.ic_company_detail_info : android.R.color.transparent);

        // For a new photo, task type 1 hides both input groups. Other types with PICTYPE "1"
        // preselect the first "楼栋名称" tag and enable submit. PICTYPE must be present on this path,
        // because picType.equals would throw on null.
        if (photoTag == null) {
            if (taskItem.getTask_type() == 1) {
                editGroup.setVisibility(View.GONE);
                markGroup.setVisibility(View.GONE);
            } else {
                if (picType.equals("1")) {
                    for (TaskPhotoTagBean taskPhotoTagBean : tagList) {
                        String tagText = taskPhotoTagBean.getTag_txt();
                        //楼栋名称
                        if (tagText.equals("楼栋名称")) {
                            tagAdapter.getSelectedData().add(taskPhotoTagBean);
                            tagAdapter.notifyDataSetChanged();
                            submitButton.setBackgroundResource(R.drawable.bg_address_photo_topbar);
                            submitButton.setClickable(true);
                            break;
                        }
                    }
                } else {
                    editGroup.setVisibility(View.GONE);
                }
                markGroup.setVisibility(View.GONE);
            }
        } else {
            submitButton.setBackgroundResource(R.drawable.bg_address_photo_topbar);
            submitButton.setClickable(true);
            selectedTagText = photoTag.getPhoto_tagtxt();
            selectedTag = photoTag.getPhoto_tag();
            boolean showsCompanyName = false;
            if (!TextUtils.isEmpty(selectedTagText)) {
                for (TaskPhotoTagBean taskPhotoTagBean : tagList) {
                    String tagItem = taskPhotoTagBean.getTag_txt();
                    if (tagItem.equals(selectedTagText)) {

                        tagAdapter.getSelectedData().add(taskPhotoTagBean);
                        // A saved company-name tag on a type 2 task puts the saved house name and
                        // number back; any other tag shows the remark group.
                        if (taskItem.getTask_type() == 2 && selectedTagText.equals("企业名称")) {
                            showsCompanyName = true;
                            editGroup.setVisibility(View.VISIBLE);
                            houseNameEdit.setText(photoTag.getHouseName());
                            houseNumberEdit.setText(photoTag.getHouseNumber());
                        } else {
                            markGroup.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }
            // Shows the saved remark unless the company-name inputs are shown, so the two groups
            // are not both opened by this branch.
            if (!TextUtils.isEmpty(photoTag.getRemark()) && !showsCompanyName) {
                markGroup.setVisibility(View.VISIBLE);
                remarkEdit.setText(photoTag.getRemark());
            }
            tagAdapter.notifyDataSetChanged();


            // Copies the company fields into a new bean, so that CompanyDeepInfoEditor's result
            // replaces companyDetail and leaves photoTag as it was.
            if (taskItem.canAddCompanyDetail() && photoTag != null && photoTag.hasCompanyDetail()) {
                companyDetail = new PhotoTagBean();
                companyDetail.setCompanyScale(photoTag.getCompanyScale());
                companyDetail.setCompanyClassify(photoTag.getCompanyClassify());
                companyDetail.setCompanyPosition(photoTag.getCompanyPosition());
                companyDetail.setCompanyRemark(photoTag.getCompanyRemark());
                companyDetail.setPolicyMakerName(photoTag.getPolicyMakerName());
                companyDetail.setPolicyMakerPhone(photoTag.getPolicyMakerPhone());
                companyDetail.setBranch_tag(photoTag.getBranch_tag());

            }

        }

        addressAdapter = new AddressAdapter(addressList);
        tipsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        tipsRecyclerView.setAdapter(addressAdapter);
        // The flag is turned off around setText so the house name watcher takes its else branch,
        // clearing and hiding the suggestions instead of starting a lookup for the chosen name.
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && adapter.getData().size() > 0) {
                    addressSearchEnabled = false;
                    houseNameEdit.setText(addressList.get(position).getName());
                    houseNameEdit.setSelection(houseNameEdit.getText().length());
                    addressSearchEnabled = true;
                    addressList.clear();
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });

        initActivityComponent();
    }

    /**
     * Sets up the focus underline colors of the two house fields and the live address lookup on
     * the house name field.
     */
    private void initActivityComponent() {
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
                // Non-empty text typed by the user starts a lookup by keyword and the city of the
                // last known location, and the results come back through getAddressList. Empty
                // text, or text set from a suggestion, clears and hides the list.
                if (!TextUtils.isEmpty(s.toString()) && addressSearchEnabled) {
                    presenter.getKeyAddress(s.toString(), mLastKnownLocation.getCity());
                } else {
                    addressList.clear();
                    addressAdapter.notifyDataSetChanged();
                    tipsRecyclerView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Builds the remark counter, colors its digits, and gives the color span one or two characters
     * depending on the length. For example, 5 characters give "5/50" with "5" colored, and 23
     * characters give "23/50" with "23" colored.
     */
    private SpannableString buildCountSpan(String sourceText) {
        String countText = sourceText.length() + "/50";
        SpannableString spannableString = new SpannableString(countText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FA6041"));
        spannableString.setSpan(span, 0, sourceText.length() > 9 ? 2 : 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Checks the inputs and only calls submitResult once every check passes. Each failure shows a
     * toast and leaves the screen open.
     */
    private void setContentLayout() {
        String houseNumber = houseNumberEdit.getText().toString();
        //  本地校验房间号是否以00结尾
        String houseName = houseNameEdit.getText().toString();
        // The room number check comes first: "1200" is cleared and refocused, while "1201" passes
        // on to the tag checks.
        if (houseNumber.endsWith("00")) {
            houseNumberEdit.setText("");
            houseNumberEdit.requestFocusFromTouch();
            ToastUtils.showToast(context, "房间号不能以00结尾");
        } else {
            if (taskType == 2) {
                if (tagAdapter.getSelectedData().isEmpty()) {
                    ToastUtils.showToast(getApplicationContext(), "请至少选择一个标签");
                    return;
                }
                // When the task requires a company, a company-name tag needs a house name. If
                // company details are allowed, it also needs companyDetail filled through the more
                // button.
                if (taskItem.getCompany_must() == 1) {
                    if (TextUtils.isEmpty(houseName) && "企业名称".equals(selectedTagText)) {
                        ToastUtils.showToast(getApplicationContext(), "企业名称必填");
                        return;
                    }
                    if (taskItem.canAddCompanyDetail() && "企业名称".equals(selectedTagText) && companyDetail == null) {
                        ToastUtils.showToast(getApplicationContext(), "点击更多按钮登记企业详细信息");
                        return;
                    }
                }
            }
            submitResult();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely still runs messages that are already due, so a delete posted by onBackPressed
        // just before destruction is carried out.
        if (handlerThread != null)
            handlerThread.quitSafely();
    }


    /**
     * Builds the result bean that the caller receives. A saved photo keeps its URLs, id, position
     * and status, while a new photo uses tagPath for all three paths, status 0, and the current
     * location when one is known.
     */
    private void submitResult() {
        Intent intent = new Intent();
        PhotoTagBean uploadPhotoBean = new PhotoTagBean();
        if (photoTag != null) {
            uploadPhotoBean.setPhoto_url(photoTag.getPhoto_url());
            uploadPhotoBean.setThumb_url(photoTag.getThumb_url());
            uploadPhotoBean.setPhoto_path(photoTag.getPhoto_path());
            uploadPhotoBean.setPhotoId(photoTag.getPhotoId());
            uploadPhotoBean.setPhoto_lat(photoTag.getPhoto_lat());
            uploadPhotoBean.setPhoto_lng(photoTag.getPhoto_lng());
            // These copied tag values are overwritten further down by selectedTag and
            // selectedTagText.
            uploadPhotoBean.setPhoto_tag(photoTag.getPhoto_tag());
            uploadPhotoBean.setPhoto_tagtxt(photoTag.getPhoto_tagtxt());
            uploadPhotoBean.setPosition_accuracy(photoTag.getPosition_accuracy());
            uploadPhotoBean.setPosition_bearing(photoTag.getPosition_bearing());
            uploadPhotoBean.setPosition_type(photoTag.getPosition_type());
            uploadPhotoBean.setStatus(photoTag.getStatus());
        } else {
            uploadPhotoBean.setPhoto_url(tagPath);
            uploadPhotoBean.setThumb_url(tagPath);
            uploadPhotoBean.setPhoto_path(tagPath);

            if (mLocationManager.getLastKnownLocation() != null) {
                uploadPhotoBean.setPhoto_lat(String.valueOf(mLocationManager.getLastKnownLocation().getLatitude()));
                uploadPhotoBean.setPhoto_lng(String.valueOf(mLocationManager.getLastKnownLocation().getLongitude()));
                uploadPhotoBean.setPosition_accuracy((int) mLocationManager.getLastKnownLocation().getAccuracy());
                uploadPhotoBean.setPosition_bearing(mLocationManager.getLastKnownLocation().getBearing());
                uploadPhotoBean.setPosition_type(mLocationManager.getLastKnownLocation().getLocationType());
            }

            uploadPhotoBean.setStatus(0);
        }

        // Company details are attached only when the task allows them and some were entered or
        // restored.
        if (taskItem.canAddCompanyDetail() && companyDetail != null) {
            uploadPhotoBean.setCompanyPosition(companyDetail.getCompanyPosition());
            uploadPhotoBean.setCompanyClassify(companyDetail.getCompanyClassify());
            uploadPhotoBean.setCompanyScale(companyDetail.getCompanyScale());
            uploadPhotoBean.setCompanyRemark(companyDetail.getCompanyRemark());
            uploadPhotoBean.setBranch_tag(companyDetail.getBranch_tag());
            uploadPhotoBean.setPolicyMakerPhone(companyDetail.getPolicyMakerPhone());
            uploadPhotoBean.setPolicyMakerName(companyDetail.getPolicyMakerName());
        }


        // Floor, house name and house number are set only when non-empty, so blank fields leave
        // the bean's own values untouched.
        if (!TextUtils.isEmpty(floor)) {
            uploadPhotoBean.setPhoto_floor(floor);
        }
        uploadPhotoBean.setPhoto_type(picType);
        String text_house_name = houseNameEdit.getText().toString();
        if (!TextUtils.isEmpty(text_house_name)) {
            uploadPhotoBean.setHouseName(text_house_name);
        }

        String text_house_number = houseNumberEdit.getText().toString();
        if (!TextUtils.isEmpty(text_house_number)) {
            uploadPhotoBean.setHouseNumber(text_house_number);
        }

        // This check runs after the bean is built. A missing tag returns without setting a result,
        // so the screen stays open.
        if (TextUtils.isEmpty(selectedTag) || TextUtils.isEmpty(selectedTagText)) {
            ToastUtils.showToast(getApplicationContext(), "请至少选择一个标签");
            return;
        }

        uploadPhotoBean.setPhoto_tag(selectedTag);
        uploadPhotoBean.setPhoto_tagtxt(selectedTagText);
        // An empty remark is stored as an empty string.
        String photo_remark = TextUtils.isEmpty(remarkEdit.getText().toString()) ? "" : remarkEdit.getText().toString();

        uploadPhotoBean.setRemark(photo_remark);

        intent.putExtra("uploadPhotoBean", uploadPhotoBean);
        intent.putExtra("currentFloor", floor);
        // Echoes the caller's list position back, or 0 if none was sent, so the caller can tell
        // which entry was edited.
        intent.putExtra("CURRENTPOSTION", getIntent().getIntExtra("CURRENTPOSTION", 0));
        // -1 is the value of RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    /**
     * Runs on handlerThread. An existing local file is simply deleted. If no file exists at that
     * path, the server copy is deleted instead. The server path looks up the upload record with
     * that path and status 1 and sends its id together with the worker uid. Any exception,
     * including from the database query, ends up in the log file.
     */
    private void deleteLocalPhoto(String pickUrl) {
        try {
            if (!TextUtils.isEmpty(pickUrl)) {
                File file = new File(pickUrl);
                if (file.exists()) {
                    file.delete();
                } else {
                    ImageUpload imageUpload = DaoManager.getInstance().getDaoSession().getImageUploadDao().queryBuilder().where
                            (ImageUploadDao.Properties.Path.eq(pickUrl), ImageUploadDao.Properties.Status.eq(1)).build().unique();
                    if (imageUpload != null) {
                        Map<String, String> obj = new HashMap<>();
                        // Both ids are required for the delete request; if either is empty, a
                        // toast is shown and nothing is sent.
                        if (TextUtils.isEmpty(uid)) {
                            ToastUtils.showToast(getApplicationContext(), "小哥工号为空");
                            return;
                        }
                        if (TextUtils.isEmpty(imageUpload.getUid())) {
                            ToastUtils.showToast(getApplicationContext(), "图片Id为空");
                            return;
                        }
                        obj.put("xg_id", uid);
                        obj.put("photo_id", imageUpload.getUid());

                        PhotoTagBean uploadPhotoBean = new PhotoTagBean();
                        uploadPhotoBean.setPhotoId(imageUpload.getUid());
                        uploadPhotoBean.setPhoto_path(pickUrl);

                        // The request runs on the io scheduler and reports on the main thread;
                        // both its success and its error only write to the log.
                        NetWorkClient.getApiService().deletePhoto(obj)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ResultData>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ResultData result) {
                                        handleDeleteResult(result);
                                    }

                                    private void handleDeleteResult(ResultData deleteTag) {
                                        Log.e("ViewPhotoCheckActivity", "");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("ViewPhotoCheckActivity", e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }
            }
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }

    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onSuc(Object result) {

    }

    @Override
    public void uploadPhotoSuc(UploadPhotoBean photoTag) {
        closeProgress();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        closeProgress();
        ToastUtils.showToast(context, errorMsg);
    }

    /**
     * The list is refilled first, and the adapter is refreshed on the UI thread. The suggestions
     * are shown only if the house name is still non-empty, since clearing it in the meantime hides
     * them. A null result leaves the current list as it is.
     */
    @Override
    public void getAddressList(List<AddressBean> bean) {
        if (bean != null) {
            addressList.clear();
            addressList.addAll(bean);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(houseNameEdit.getText().toString())) {
                        if (tipsRecyclerView.getVisibility() != View.VISIBLE) {
                            tipsRecyclerView.setVisibility(View.VISIBLE);
                        }
                        addressAdapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }

    /**
     * @param t       异常信息
     */
    @Override
    public void loadFailure(Throwable t) {
        closeProgress();
    }

    @Override
    public void onException(Object e) {
        closeProgress();
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the local photo path is posted for deletion, so leaving
        // this screen without submitting removes a newly taken photo. The back arrow in the title
        // bar goes through this same path.
        super.onBackPressed();
        if (!TextUtils.isEmpty(tagPath)) {
            Message message = handler.obtainMessage();
            message.what = 1003;
            message.obj = tagPath;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_operate:
                break;
            // The parity of the click count picks the direction. The first click (count 0)
            // collapses the arrow and hides allGroup, the second (count 1) expands and shows it
            // again, and so on. Clearing the running animation first lets a fast second click
            // start at once.
            case R.id.img_down:
                expandButton.clearAnimation();
                if (expandClickCount % 2 == 0) {
                    expandButton.startAnimation(collapseAnimation);
                    allGroup.setVisibility(View.GONE);
                } else {
                    expandButton.startAnimation(expandAnimation);
                    allGroup.setVisibility(View.VISIBLE);
                }
                expandClickCount++;
                break;
            case R.id.tv_submit_ensure:
                setContentLayout();
                break;
            case R.id.buttonHouseMore:
                openCompanyDeepInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current company detail, which may be null, to the editor under request code 1000,
     * whose reply handleCompanyResult reads.
     */
    private void openCompanyDeepInfo() {
        Intent intent = new Intent(this, CompanyDeepInfoEditor.class);
        intent.putExtra("taskBean", taskItem);
        intent.putExtra("companyDetailBean", companyDetail);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                handleCompanyResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Only an OK result carrying a non-null bean replaces companyDetail; a cancel or an empty
     * reply keeps the previous details.
     */
    private void handleCompanyResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.hasExtra("companyDetailBean")) {
            PhotoTagBean result = data.getParcelableExtra("companyDetailBean");
            if (result == null) {
                return;
            }
            companyDetail = result;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
