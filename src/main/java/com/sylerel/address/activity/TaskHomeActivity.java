/*
 * Hosts a two-page swipeable task view for one employee, whose id arrives as an intent extra and
 * is passed to SfGatherUtils while the screen is built. onCreate checks and requests camera,
 * phone, storage and location permissions and registers with EventBus. initView wires the header
 * buttons and the pager, and loadData prepares the shared request map and asks LocationManager for
 * a single location fix. PageAdapter creates or recovers the two fragments and stores them in
 * activity fields, which the TaskEvent handler and reportError use to reach them. onDestroy stops
 * the file uploader and unregisters from EventBus, balancing the registration made in onCreate.
 */
package com.sylerel.address.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sf.lbs.collector.util.SfGatherUtils;
import com.sylerel.address.R;
import com.sylerel.address.datamodel.PageConfig;
import com.sylerel.address.event.LocationEvent;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.fragment.TaskDoneFragment;
import com.sylerel.address.fragment.TaskListFragment;
import com.sylerel.address.mvpview.TaskHomeView;
import com.sylerel.address.presenter.TaskHomePresenter;
import com.sylerel.address.util.FileUploadUtil;
import com.sylerel.address.util.LocationManager;
import com.sylerel.address.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import me.zhouzhuo.zzpagerindicator.ZzPagerIndicator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskHomeActivity extends BaseActivity<TaskHomePresenter> implements View.OnClickListener,
        TaskHomeView {
    /**
     * Intent extra key for the employee id; initView finishes the activity when the value is
     * missing or empty.
     */
    public static final String EXTRA_KEY_EMPLOYEE_ID = "TaskHomeActivity.EXTRA_KEY_EMPLOYEE_ID";
    /**
     * Asked for in one request with code 1. The check in registerNetworkReceiver tests the same
     * six permissions one by one, so both places must change together.
     */
    private static String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Static, so one map is shared by every instance and outlives each activity; loadData creates
     * it only while it is still null and never clears it.
     */
    public static HashMap<String, Call> requestMap;

    ImageView backButton;
    TextView titleView;
    TextView operateView;
    ImageView operateImage;
    ZzPagerIndicator pagerIndicator;
    ViewPager viewPager;

    @Inject
    TaskHomePresenter taskHomePresenter;

    /**
     * Set by PageAdapter when it creates or restores page 0; it stays null until the pager has
     * built that page.
     */
    private TaskListFragment taskListFragment;
    private TaskDoneFragment taskDoneFragment;
    private ArrayList<PageConfig> pageConfigs = new ArrayList<>();

    private PageAdapter pageAdapter;

    private FileUploadUtil fileUploader;
    private String employeeId;
    /**
     * Cleared at the first denial, so the explanation dialog appears at most once per activity
     * instance, however many later requests are denied.
     */
    private boolean showPermissionTip = true;

    // Requests the runtime permissions if any of the required ones is missing.
    private void registerNetworkReceiver() {
        // Runtime permissions exist only from API 23; on older versions they are granted at
        // install and nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean miss = (checkPermission(Manifest.permission.CAMERA, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)
                    || (checkPermission(Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)
                    || (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)
                    || (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)
                    || (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)
                    || (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED);
            if (miss) {
                // All six are requested even when only one is missing; the outcome arrives in
                // onRequestPermissionsResult with request code 1.
                requestPermissions(permissions, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made in registerNetworkReceiver is handled. Any single denied entry
        // triggers the dialog, but the flag limits it to one showing even when several entries are
        // denied.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if(showPermissionTip) {
                        showPermissionTip = false;
                        String tip = "必须授权才能进行采集拍照，点击确定进行授权，点击取消退出应用";
                        showPermissionDialog(tip);
                    }
                }
            }
        }
    }

    /**
     * Confirming calls registerNetworkReceiver again, which requests only if something is still
     * missing; declining finishes the activity. Because the dialog is cancelable, dismissing it
     * does neither, and the activity stays open without the permissions.
     */
    private void showPermissionDialog(String tip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(tip);
        builder.setPositiveButton("授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                registerNetworkReceiver();
            }
        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_home_layout_mario;
    }

    @Override
    public void initInjector() {
        // Injection has to run before the assignment below, otherwise presenter would be set to
        // null; attachView then connects the presenter to this view.
        mActivityComponent.inject(this);
        presenter = taskHomePresenter;
        presenter.attachView(this);
    }

    @Override
    protected void loadData() {
        // Lazy creation keeps an existing map, and any calls already stored in it, when a new
        // instance of the activity starts.
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        LocationManager.singleInstance(this).requestSingleLocation();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fileUploader = new FileUploadUtil(this);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        operateView = (TextView) findViewById(R.id.tv_operate);
        operateImage = (ImageView) findViewById(R.id.img_operate);

        pagerIndicator = (ZzPagerIndicator) findViewById(R.id.ZzPagerIndicator);
        viewPager = (ViewPager) findViewById(R.id.lbsTaskViewPager);

        backButton.setOnClickListener(this);
        operateView.setOnClickListener(this);
        operateImage.setOnClickListener(this);

        // The uid is passed to SfGatherUtils before the id is checked. With a missing id, the
        // views and pager are still built, and the activity finishes at the end of this method.
        employeeId = getIntent().getStringExtra(EXTRA_KEY_EMPLOYEE_ID);
        SfGatherUtils.initUid(employeeId);
        // Two entries make getCount return 2. Their order must match getItem, where position 0 is
        // the task list and 1 the done page; a third entry would make getItem throw.
        pageConfigs.add(new PageConfig("任务列表"));
        pageConfigs.add(new PageConfig("我的成果"));
        operateView.setVisibility(View.GONE);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(pageAdapter);
        // With only two pages, a limit of 2 keeps both fragments created, so swiping away does not
        // tear either one down.
        viewPager.setOffscreenPageLimit(2);
        pagerIndicator.setViewPager(viewPager);

        if (TextUtils.isEmpty(employeeId)) {
            Log.e("TaskHomeActivity", "没有用户信息，无法继续运行");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerNetworkReceiver();
        // Registering with a sticky subscriber delivers any TaskEvent that is already posted as
        // sticky right away.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEvent event) {
        if (event != null) {
            // Only fragments the pager has already created are asked to reload.
            if (taskListFragment != null) {
                taskListFragment.requestTask(false, "");
            }
            if (taskDoneFragment != null) {
                taskDoneFragment.requestTask(false, true, "");
            }
        }
        // Removing the sticky event after handling it stops it from being delivered again at the
        // next registration, such as a new instance of this activity.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Requires the list fragment to exist, which holds once the pager has built page 0.
     */
    public void reportError(String reason, int flag, String reasonPic) {
        taskListFragment.reportError(reason, flag, reasonPic);
    }

    @Override
    public void loadFailure(Throwable throwable) {
    }

    @Override
    public void onException(Object o) {
    }


    @Override
    public void onSuc(Object o) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView assigned the uploader.
        if (fileUploader != null) {
            fileUploader.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the text action only shows a toast, and the image action opens
        // TaskMapActivity.
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_operate) {
            ToastUtils.showToast(context, "敬请期待");
        } else if (id == R.id.img_operate) {
            initActivityComponent();
        }
    }

    private void initActivityComponent() {
        startActivity(new Intent(this, TaskMapActivity.class));
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Acts as both the pager's adapter and its page-change listener; initView attaches it in both
     * roles.
     */
    private class PageAdapter extends FragmentStatePagerAdapter
            implements ViewPager.OnPageChangeListener {

        private PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when it has no fragment for the position. Each new
            // fragment is kept in the matching field so that other methods can reach it.
            Fragment fragment;
            if (position == 0) {
                if (taskListFragment == null) {
                    taskListFragment = new TaskListFragment();
                }
                fragment = taskListFragment;
            } else if (position == 1) {
                if (taskDoneFragment == null) {
                    taskDoneFragment = new TaskDoneFragment();
                }
                fragment = taskDoneFragment;
            } else {
                throw new IllegalArgumentException("Region code task fragment index out of range.");
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter can return a fragment restored from saved state without
            // calling getItem, so the fields are refreshed here to point at the fragment the pager
            // actually shows.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof TaskListFragment) {
                taskListFragment = (TaskListFragment) item;
            } else if (position == 1 && item instanceof TaskDoneFragment) {
                taskDoneFragment = (TaskDoneFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return pageConfigs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageConfigs.get(position).title;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Logs a tracking event for the selected page, but only once that page's fragment
            // field has been set.
            if (position == 0 && taskListFragment != null) {
                SfGatherUtils.logClickEvent("click_photoinfocollection");
            }
            if (position == 1 && taskDoneFragment != null) {
                SfGatherUtils.logClickEvent("click_photoinfocomplete");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
