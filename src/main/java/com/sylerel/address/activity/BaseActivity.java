package com.sylerel.address.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.sylerel.address.R;
import com.sylerel.address.SdkInit;
import com.sylerel.address.di.component.ActivityComponent;
import com.sylerel.address.di.component.DaggerActivityComponent;
import com.sylerel.address.di.module.ActivityModule;
import com.sylerel.address.presenter.BasePresenter;
import com.sylerel.address.receivier.NetworkChangeReceiver;
import com.sylerel.address.util.LocationManager;

/**
 * Template base activity that runs a fixed setup order in onCreate. It builds an ActivityComponent
 * on top of SdkInit.applicationComponent and caches the inflater, the application context, the
 * location manager and the last known location. It then calls the subclass hooks for intent,
 * layout, injection, views and data, and finally registers a connectivity receiver. onDestroy
 * undoes this by dismissing the loading dialog, unregistering the receiver and releasing the
 * presenter, which subclasses assign.
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements Handler.Callback {

    protected ActivityComponent mActivityComponent;
    protected AMapLocation mLastKnownLocation;
    /**
     * Created with this activity as its Callback, on the Looper of the thread that constructs the
     * activity, so posted messages reach handleMessage in the subclass.
     */
    public Handler handler = new Handler(this);
    protected LayoutInflater mInflater;
    protected Context context;
    public Dialog mProgress;
    protected LocationManager mLocationManager;

    /**
     * 实现网络改变监听
     */
    protected IntentFilter intentFilter;
    protected NetworkChangeReceiver networkChangeReceiver;
    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that initInjector can use mActivityComponent; SdkInit.init must already
        // have set applicationComponent.
        initActivityComponent();
        mInflater = LayoutInflater.from(this);
        this.context = getApplicationContext();
        mLocationManager = LocationManager.singleInstance(this);
        // A snapshot taken once per onCreate; it is not refreshed when the location changes.
        mLastKnownLocation = mLocationManager.getLastKnownLocation();
        initIntent();
        // The layout is set before initInjector and initView, so views exist when the subclass
        // looks them up and the presenter is injected before loadData runs.
        setContentLayout();
        initInjector();
        initView(savedInstanceState);
        loadData();
        // Paired with the unregisterReceiver call in onDestroy.
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * 初始化依赖注入组件
     */
    private void initActivityComponent(){
        mActivityComponent = DaggerActivityComponent.builder()
                .applicationComponent(SdkInit.applicationComponent)
                .activityModule(new ActivityModule(this))
                .build();
    }

    private void setContentLayout(){
        setContentView(getLayoutId());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        closeProgress();
        unregisterReceiver(networkChangeReceiver);
        // presenter is null-checked because only subclasses assign it; it is set to null after
        // release so it is not used again.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void createLoadingDialog(){
        // Skips showing a dialog on an activity that is already finishing.
        if(this.isFinishing()){
            return;
        }
        View v = LayoutInflater.from(this).inflate(R.layout.progressdialog_layout_mario, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);

        ImageView imgView = (ImageView) v.findViewById(R.id.img_loading);
        Animation pushAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        imgView.startAnimation(pushAnim);

        // Reuses an existing dialog, but a fresh layout is inflated and its animation restarted on
        // every call.
        if(mProgress == null){
            mProgress = new Dialog(this,R.style.loading_dialog);// 创建自定义样式dialog
        }
        mProgress.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mProgress.show();
        // Applied after show, and it blocks dismissal by tapping outside; closeProgress is the
        // path meant to close it.
        mProgress.setCanceledOnTouchOutside(false);
    }



    /**
     * Dismiss errors are printed, not rethrown. Clearing mProgress makes the next
     * createLoadingDialog build a new Dialog.
     */
    public void closeProgress(){
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empty by default; called before the layout is set.
     */
    protected void initIntent() {

    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public abstract void initInjector();

    protected abstract void loadData();
}
