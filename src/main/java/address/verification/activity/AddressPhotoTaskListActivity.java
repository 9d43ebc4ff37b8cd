package address.verification.activity;

import address.verification.fragment.DoneTaskListFragment;
import address.verification.fragment.PhotographGuideDialogFragment;
import address.verification.fragment.TodoTaskListFragment;
import address.verification.model.PageConfig;
import address.verification.utils.WatermarkUtil;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.util.SfGatherUtils;
import com.sf.lbs.collector.util.ToastUtils;
import com.sf.lbs.collector.view.ViewPagerSwitcher;
import com.sf.lbs.company.photographer.R;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * 地址核实/拍立赚 任务列表
 */
public class AddressPhotoTaskListActivity extends AppCompatActivity implements DialogInterface.OnClickListener, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Preference file and key where showGuideIfFirstTime records that the guide dialog has been
     * shown once.
     */
    public static final String PHOTOGRAPHY_GUIDE_PREFS_NAME = "photographyGuidePrefs";
    public static final String PHOTOGRAPHY_GUIDE_SHOWN_PREF_KEY = "photographyGuideShown";
    /**
     * Static and filled once per process by the initializer below; its size is the page count and
     * its entries give the tab titles, so its order must match the case indexes in
     * TaskPagerAdapter.getItem.
     */
    private static ArrayList<PageConfig> pageConfigs = new ArrayList<>();


    static {
        pageConfigs.add(new PageConfig("任务列表"));
        pageConfigs.add(new PageConfig("我的成果"));
    }

    private ViewPager viewPager;
    private EditText searchEdit;
    /**
     * Read from the intent in onCreate, empty-checked by validateArguments, then passed to LbsSdk,
     * both fragments and the watermark label.
     */
    public String mEmployeeId;
    private TaskPagerAdapter pagerAdapter;
    /**
     * Cached so filterPage and onPageSelected can reach the live fragments; each stays null until
     * the adapter first asks for its position, which is why every use checks for null.
     */
    private TodoTaskListFragment todoFragment;
    private DoneTaskListFragment doneFragment;
    private String employeeAdcode;
    private ConnectivityManager connectivityManager;

    private View contentFrame;
    private View normalContent;
    private View networkErrorContent;

    /**
     * Every connectivity broadcast re-reads the current state instead of trusting the intent's
     * extras.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.v("Network connectivity change");
            checkNetworkState();
        }
    };

    /**
     * A null active network, as in airplane mode, counts as disconnected, the same as a network
     * that exists but is not connected.
     */
    private void checkNetworkState() {
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnected()) {
            Timber.i("Network " + activeInfo.getTypeName() + " connected");
            updateNetworkViews(true);
        } else {
            Timber.d("There's no network connectivity");
            updateNetworkViews(false);
        }
    }

    private void updateNetworkViews(boolean connected) {
        normalContent.setVisibility(connected ? View.VISIBLE : View.GONE);
        networkErrorContent.setVisibility(connected ? View.GONE : View.VISIBLE);
        // The window and decor backgrounds are cleared in onCreate, so the white behind the error
        // view comes only from here; when connected the frame has no background at all.
        contentFrame.setBackground(connected ? null : getResources().getDrawable(R.color.white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lbs_address_verify_task_list);
        getWindow().setBackgroundDrawable(null);
        Intent intent = getIntent();
        // The employee id is a plain string extra, while the adcode sits inside a nested bundle
        // under the task-data key.
        String employeeId = intent.getStringExtra("LbsTaskEntryActivity.EXTRA_KEY_EMPLOYEE_ID");
        String empAdcode = intent.getBundleExtra("LbsTaskEntryActivity.EXTRA_KEY_TASK_DATA").getString("employee_adcode");

        // The same employee id goes to SfGatherUtils, to LbsSdk below, and to the fragments
        // through mEmployeeId.
        SfGatherUtils.initUid(employeeId);
        getWindow().getDecorView().setBackground(null);
        mEmployeeId = employeeId;

        //设置列表创建员工id
        LbsSdk.setUserId(mEmployeeId);
        employeeAdcode = empAdcode;

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        contentFrame = findViewById(R.id.frameLayoutContent);
        normalContent = findViewById(R.id.normal_content);
        networkErrorContent = findViewById(R.id.network_error_content);

        viewPager = findViewById(R.id.lbsTaskViewPager);
        searchEdit = findViewById(R.id.lbsTaskSearchEdit);
        searchEdit.setOnEditorActionListener(this);
        ViewPagerSwitcher pageSwitcher = findViewById(R.id.lbsTaskPageSwitcher);
        pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pagerAdapter);
        // With a limit of 3 and only two pages, both fragments stay alive once created, so the
        // cached fields keep pointing at fragments the pager still holds.
        viewPager.setOffscreenPageLimit(3);
        pageSwitcher.setViewPager(viewPager);
        // Checks run after the pager is set up; an empty id or adcode shows a toast and finishes
        // the activity.
        validateArguments();
        SfGatherUtils.logCompleteEvent("photoinfocollection");

        // The guide dialog is shown before the permission request is made.
        showGuideIfFirstTime();
        requestPermissions();
        WatermarkUtil.coverActivity(this,"拍立赚"+mEmployeeId);
    }

    private void requestPermissions() {
        MultiplePermissionsListener listener = new BaseMultiplePermissionsListener(){
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Any denial of either permission, temporary or permanent, shows a toast, opens
                // this app's settings page and closes the screen; only when both are granted does
                // the initial search apply the current text to the visible page.
                if(report.isAnyPermissionPermanentlyDenied() || !report.areAllPermissionsGranted()){
                    ToastUtils.showLongToast(AddressPhotoTaskListActivity.this,getString(R.string.permission_request_dialog_message));
                    openAppSettings();
                    finish();
                } else{
                    submitSearch();
                }
            }
        };
        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION).withListener(listener).check();
    }

    private void openAppSettings() {
        // The "package:" URI with this app's name opens this app's details page in system
        // settings, started in a new task.
        Intent goSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        goSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        goSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(goSettingsIntent);
    }

    private void showGuideIfFirstTime() {
        SharedPreferences prefs = getSharedPreferences(PHOTOGRAPHY_GUIDE_PREFS_NAME, MODE_PRIVATE);
        // With no stored value the default false counts as the first visit; the flag is written
        // right after the dialog is requested, so the guide appears once whether or not the user
        // reads it.
        if (!prefs.getBoolean(PHOTOGRAPHY_GUIDE_SHOWN_PREF_KEY,false)) {
            showPhotographGuide();
            prefs.edit().putBoolean(PHOTOGRAPHY_GUIDE_SHOWN_PREF_KEY, true).apply();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the unconditional registerReceiver in onCreate; unregistering a receiver that
        // was never registered would throw IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Checks the employee id before the adcode, and only the first failure is reported;
     * TextUtils.isEmpty treats null the same as "".
     */
    private void validateArguments() {
        if (TextUtils.isEmpty(mEmployeeId)) {
            ToastUtils.showShortToast(this, getString(R.string.employee_id_empty));
            finish();
            return;
        }

        if (TextUtils.isEmpty(employeeAdcode)) {
            ToastUtils.showShortToast(this, getString(R.string.employee_adcode_empty));
            finish();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id is ignored.
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            onBackPressed();
        } else if (id == R.id.lbs_retry_button) {
            // Retrying only re-reads connectivity; the views change if the state has changed since
            // the last broadcast.
            retryNetworkCheck();
        } else if (id == R.id.photographGuide) {
            showPhotographGuide();
        }
    }

    private void showPhotographGuide() {
        PhotographGuideDialogFragment dialogFragment = new PhotographGuideDialogFragment();
        dialogFragment.show(getSupportFragmentManager(),"PhotographGuideDialog");
    }

    private void retryNetworkCheck() {
        checkNetworkState();
    }
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;
        if (EditorInfo.IME_ACTION_SEARCH == i) {
            // 调用提交搜索请求
            submitSearch();
            SfGatherUtils.logSearchEvent(viewPager.getCurrentItem() == 0 ? "search_photoinfomission" : "search_photoinfocomplete",getSearchText());
            handled = true;
        }
        return handled;
    }

    private String getSearchText() {
        return searchEdit.getText().toString();
    }

    /**
     * Filters only the current page; the other page picks up the same text later through
     * onPageSelected.
     */
    private void submitSearch() {
        int index = viewPager.getCurrentItem();
        pagerAdapter.filterPage(index);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button closes the activity; negative, neutral and other values do
        // nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                finish();
                break;
            default:
                break;
        }
    }

    private class TaskPagerAdapter extends FragmentStatePagerAdapter implements TodoTaskListFragment.TaskActionListener, ViewPager.OnPageChangeListener {

        private TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (null == todoFragment) {
                        todoFragment = new TodoTaskListFragment();
                        // The employee data and the task listener are set before the fragment is
                        // first returned to the pager.
                        todoFragment.setEmployee(mEmployeeId, employeeAdcode);
                        todoFragment.setTaskActionListener(this);
                    }
                    return todoFragment;
                case 1:
                    if (null == doneFragment) {
                        doneFragment = new DoneTaskListFragment();
                        doneFragment.setEmployee(mEmployeeId);
                    }
                    return doneFragment;
                default:
                    throw new IllegalArgumentException("Region code task fragment index out of range.");
            }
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
        public void onTaskPhotoUpload(boolean success) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                if (null != todoFragment) {
                    todoFragment.filter(getSearchText());
                    SfGatherUtils.logClickEvent("click_photoinfocollection");
                }
            }
            if (position == 1) {
                if (null != doneFragment) {
                    doneFragment.filter(getSearchText());
                    SfGatherUtils.logClickEvent("click_photoinfocomplete");
                }
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }


        @Override
        public void onPageScrollStateChanged(int i) {

        }

        /**
         * Page indexes other than 0 and 1 do nothing, and so does a page whose fragment does not
         * exist yet.
         */
        private void filterPage(int pageIndex) {
            if (pageIndex == 0) {
                if (null != todoFragment) {
                    todoFragment.filter(getSearchText());
                }
            }
            if (pageIndex == 1) {
                if (null != doneFragment) {
                    doneFragment.filter(getSearchText());
                }
            }
        }
    }
}
