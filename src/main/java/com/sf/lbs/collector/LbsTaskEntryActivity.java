/*
 * Launches collection tasks through a short-lived activity. startLbsTask checks its inputs and
 * that a channel is set, then starts this activity with the employee id, task code and optional
 * bundle as extras. onCreate reads them back, lifts the adcode out of the bundle into a top-level
 * extra and initializes the gather uid with the employee id. It then forwards a copy of its own
 * intent when the task code has a screen, and always finishes.
 */
package com.sf.lbs.collector;

import address.verification.activity.AddressPhotoTaskListActivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.sf.lbs.collector.util.SfGatherUtils;

public class LbsTaskEntryActivity extends AppCompatActivity {

    public static final String EXTRA_KEY_PUBLISH_CHANNEL = "LbsTaskEntryActivity.PUBLISH_CHANNEL";
    public static final String EXTRA_KEY_EMPLOYEE_ID = "LbsTaskEntryActivity.EXTRA_KEY_EMPLOYEE_ID";
    public static final String EXTRA_KEY_TASK_ID = "LbsTaskEntryActivity.EXTRA_KEY_TASK_ID";
    public static final String EXTRA_KEY_TASK_DATA = "LbsTaskEntryActivity.EXTRA_KEY_TASK_DATA";


    /**
     * Default read for a missing task code in onCreate; it matches no case, so nothing is started.
     */
    public static final int TASK_INVALID = -1;

    /**
     * 采集自定义信息任务
     */
    public static final int TASK_CUSTOMER_INFO_COLLECTION = 1;

    /**
     * 旧版:地址照采集任务
     */
    @Deprecated
    public static final int TASK_ADDRESS_VERIFICATION = 2;
    /**
     * 地址省市区校验上报（v2）
     */
    public static final int TASK_REGION_CODE_VERIFICATION = 3;
    /**
     * 地址校验
     */
    public static final int TASK_ADDRESS_LOCATION_VERIFICATION = 4;


    /**
     * POI拾取制图
     */
    public static final int TASK_ADDRESS_LOCATION_CORRECTION = 5;



    /**
     * Key read from the caller's data bundle, also reused for the top-level extra that onCreate
     * adds before forwarding.
     */
    public static final String EXTRA_BUNDLE_KEY_EMPLOYEE_ADCODE = "employee_adcode";

    /**
     * 启动 Lbs 任务采集。
     *
     * @param activity 上下文环境
     * @param employeeId 用户 id
     * @param task_code 任务码:
     * <p>
     * <ul>
     *     <li>{@link #TASK_CUSTOMER_INFO_COLLECTION} 采集自定义信息任务 </li>
     *     <li>{@link #TASK_ADDRESS_VERIFICATION} 地址照采集任务 </li>
     *     <li>{@link #TASK_REGION_CODE_VERIFICATION} 地址省市区校验上报（v2） </li>
     * </ul>
     *
     *
     * @param data 任务附加数据:
     *
     * <ul>
     *     <li>省市区编码 {@link #EXTRA_BUNDLE_KEY_EMPLOYEE_ADCODE} </li>
     * </ul>
     * 不存在可传 null
     *
     */
    public static void startLbsTask(Activity activity, String employeeId, int task_code, Bundle data) {
        if (TextUtils.isEmpty(employeeId)) throw new IllegalArgumentException("Employee id must be present");
        // Rejects zero and negatives, including TASK_INVALID. Any positive code passes, even one
        // that onCreate does not route.
        if (task_code <= 0) throw new IllegalArgumentException("Illegal taskType id");
        if (TextUtils.isEmpty(LbsSdk.getChannel()))
            throw new IllegalStateException("Integration channel not set via LbsSdk.setChannel()...");
        Intent i = new Intent(activity, LbsTaskEntryActivity.class);
        i.putExtra(LbsTaskEntryActivity.EXTRA_KEY_EMPLOYEE_ID, employeeId);
        i.putExtra(EXTRA_KEY_TASK_ID, task_code);
        i.putExtra(EXTRA_KEY_TASK_DATA, data);
        activity.startActivity(i);
    }


    /**
     * 将接入渠道设为 {@link LbsSdk#CHANNEL_ZHONGBAO}
     */
    public static void startFcReport(Activity activity, String employeeId) {
        // Only the channel changes; this call starts no activity.
        LbsSdk.setChannel(LbsSdk.CHANNEL_ZHONGBAO);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        String employeeId = intent.getStringExtra(EXTRA_KEY_EMPLOYEE_ID);
        int taskCode = intent.getIntExtra(EXTRA_KEY_TASK_ID, TASK_INVALID);

        Bundle bundle = intent.getBundleExtra(EXTRA_KEY_TASK_DATA);

        // Written to this activity's intent before the copy below, so the forwarded intent carries
        // the adcode, or null when no bundle was passed.
        intent.putExtra(EXTRA_BUNDLE_KEY_EMPLOYEE_ADCODE,
                bundle != null ? bundle.getString(EXTRA_BUNDLE_KEY_EMPLOYEE_ADCODE) : null);

        // 初始化 uid
        SfGatherUtils.initUid(employeeId);

        // 跳转至对应的任务，然后关闭本界面
        Intent intentTo = null;
        // Only TASK_ADDRESS_LOCATION_VERIFICATION (4) is routed. Codes 1, 2, 3 and 5 start nothing
        // and the activity just closes.
        switch (taskCode) {
            case TASK_ADDRESS_LOCATION_VERIFICATION:
                // The copy keeps every extra, including the adcode, and setComponent then
                // redirects it to the task list.
                intentTo = new Intent(intent);
                intentTo.setComponent(new ComponentName(this,AddressPhotoTaskListActivity.class));
                break;
        }
        if (intentTo != null) startActivity(intentTo);
        finish();
    }
}
