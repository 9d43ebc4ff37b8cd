/*
 * Shows a bottom dialog for choosing a mailing address down to province, city and county,
 * pre-filled from an AddressBean passed in through newInstance. The province, city and county
 * fields hold the current selection. onCreateView seeds them from the bean, and each shortcut
 * button overwrites them. Every change rebuilds an AddressPickTask, which places its wheels in
 * wheelviewContainer. On submit the selection is read back from that task, written into the bean
 * and handed to the OnSumitErrorCallBack, while closing reports a cancel instead. Register the
 * callback with setOnSumitErrorCallBack before the user can click, since it is only read at click
 * time and is cleared in onDestroy.
 */
package com.cymemex.module.mine.lotterydraw.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.zenlenix.utils.PreventShake;
import com.zenlenix.utils.ToastUtil;
import com.cymemex.R;
import com.cymemex.model.AddressBean;
import com.cymemex.module.mine.lotterydraw.AddressPickTask;

public class ChoseProvinceAddressDialogFragment extends DialogFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_beijing)
    TextView tvBeijing;
    @BindView(R.id.tv_shanghai)
    TextView tvShanghai;
    @BindView(R.id.tv_hangzhou)
    TextView tvHangzhou;
    @BindView(R.id.llty_line_one)
    LinearLayout lltyLineOne;
    @BindView(R.id.tv_guangzhou)
    TextView tvGuangzhou;
    @BindView(R.id.tv_shenzhen)
    TextView tvShenzhen;
    @BindView(R.id.tv_dongguan)
    TextView tvDongguan;
    @BindView(R.id.llty_line_two)
    LinearLayout lltyLineTwo;
    @BindView(R.id.tv_xianggang)
    TextView tvXianggang;
    @BindView(R.id.tv_aomen)
    TextView tvAomen;
    @BindView(R.id.tv_taiwan)
    TextView tvTaiwan;
    @BindView(R.id.llty_line_three)
    LinearLayout lltyLineThree;
    @BindView(R.id.view_divider1)
    View viewDivider1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.wheelview_container)
    LinearLayout wheelviewContainer;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private Unbinder unbinder;
    /**
     * Recreated by each initAddressPicker call; the submit branch reads the final selection from
     * whichever task is current.
     */
    private AddressPickTask pickTask = null;

    /**
     * Current selection, passed to the picker as its starting position; submit overwrites these
     * from the picker before writing them into the bean.
     */
    private String province = "";
    private String city = "";
    private String county = "";

    /**
     * Bean the result is written into: the one read from the arguments in onCreate, or a new empty
     * one created in onCreateView when none with a county was supplied.
     */
    private AddressBean address = null;
    ChoseProvinceAddressDialogFragment.OnSumitErrorCallBack callback;
    // 点击选择省市
    @OnClick({R.id.tv_beijing, R.id.tv_shanghai, R.id.tv_hangzhou, R.id.tv_guangzhou, R.id.tv_dongguan, R.id.tv_shenzhen, R.id.tv_xianggang, R.id.tv_aomen, R.id.tv_taiwan, R.id.tv_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        // Clicks for which PreventShake.check returns true are dropped before any state changes.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Each shortcut case sets the province, and the city where one is given, then rebuilds
            // the picker so its wheels open on that place; Beijing and Shanghai set only the
            // province.
            case R.id.tv_beijing:
                pickTask = null;
                province = "北京";
                initAddressPicker();
                break;
            case R.id.tv_shanghai:
                pickTask = null;
                province = "上海";
                initAddressPicker();
                break;
            case R.id.tv_hangzhou:
                pickTask = null;
                province = "浙江";
                city = "杭州";
                initAddressPicker();
                break;
            case R.id.tv_guangzhou:
                pickTask = null;
                province = "广东";
                city = "广州";
                initAddressPicker();
                break;
            case R.id.tv_dongguan:
                pickTask = null;
                province = "广东";
                city = "东莞";
                initAddressPicker();
                break;
            case R.id.tv_shenzhen:
                pickTask = null;
                province = "广东";
                city = "深圳";
                initAddressPicker();
                break;
            // Hong Kong, Macau and Taiwan are selected as cities under the province "其他" (other),
            // matching how onCreateView maps a saved bean.
            case R.id.tv_xianggang:
                pickTask = null;
                province = "其他";
                city = "香港";
                initAddressPicker();
                break;
            case R.id.tv_aomen:
                pickTask = null;
                province = "其他";
                city = "澳门";
                initAddressPicker();
                break;
            case R.id.tv_taiwan:
                pickTask = null;
                province = "其他";
                city = "台湾";
                initAddressPicker();
                break;
            case R.id.iv_close:
                if (callback != null)
                    callback.onCancel();
                dismissAllowingStateLoss();
                break;
            case R.id.tv_submit:
                // Uses the wheel selection rather than the fields, so whatever the user scrolled
                // to wins over the last shortcut. When the chosen province has no city, the
                // province name is reused as the city: province "X" with an empty city gives city
                // "X".
                province = pickTask.getSelectedProvince();
                city = pickTask.getSelectedCity();
                if (TextUtils.isEmpty(city)) {
                    city = pickTask.getSelectedProvince();
                }
                county = pickTask.getSelectedCounty();
                // Choosing "其他" with city "海外" (overseas) shows a toast and returns without
                // dismissing, so the user can pick again.
                if (province.equals("其他")&&city.equals("海外")){
                    ToastUtil.showShort("暂不支持海外邮寄业务，请重新选择！");
                    return;
                }
                // The bean is filled and sent to onResult unless both county and city are empty,
                // in which case onCancel is called instead; either way the dialog closes
                // afterwards.
                if (!(TextUtils.isEmpty(county) && TextUtils.isEmpty(city) && TextUtils.isEmpty(county))) {
                    address.setProvince(province);
                    address.setCity(city);
                    address.setCountry(county);
                    if (callback != null)
                        callback.onResult(address);
                } else {
                    if (callback != null)
                        callback.onCancel();
                }
                dismissAllowingStateLoss();
                break;
        }

    }

    /**
     * Stores the single listener for result and cancel events; a later call replaces it.
     */
    public void setOnSumitErrorCallBack(ChoseProvinceAddressDialogFragment.OnSumitErrorCallBack callback) {
        this.callback = callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置对话框样式
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the bean under the same "AddressBean" key that newInstance writes.
            address = bundle.getParcelable("AddressBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //设置对话框显示类型
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chose_province_address, null);
        unbinder = ButterKnife.bind(this, view);
        // A bean counts as a saved address only when its county (read via getCountry) is
        // non-empty; otherwise the dialog starts from an empty bean with province "北京市".
        if (address != null && !TextUtils.isEmpty(address.getCountry())) {
            // 港澳台归入"其他"省份
            if (!TextUtils.isEmpty(address.getProvince()) &&
                    (address.getProvince().equals("香港")||
                    address.getProvince().equals("澳门")||
                    address.getProvince().equals("台湾")))
            {
                // Hong Kong, Macau and Taiwan may be stored as provinces; the picker is given them
                // under "其他", so only the province is remapped while city and county are kept.
                province = "其他";
            }
            else
            {
                province = address.getProvince();
            }
            city = address.getCity();
            county = address.getCountry();
        } else {
            address = new AddressBean();
            province = "北京市";
        }
        // Builds the first picker from the fields set just above.
        initAddressPicker();

        return view;
    }

    private void initAddressPicker() {
        // The task uses the current activity and renders into wheelviewContainer, so the views
        // must already be bound.
        pickTask = new AddressPickTask(getActivity(), wheelviewContainer);
        pickTask.setHideProvince(false);
        pickTask.setHideCounty(false);
        pickTask.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShort("数据初始化失败");
            }

            // Left empty; submit pulls the selection through the task's getters instead.
            @Override
            public void onAddressPicked(Province province, City city, County country) {
            }
        });
        // Passes the current fields as the initial wheel positions.
        pickTask.execute(province, city, county);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind to half opacity and spans the full width at the bottom of the
        // screen.
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // getHeight returns MATCH_PARENT, which is -1, so this test fails and the height becomes
        // WRAP_CONTENT unless a subclass returns a positive pixel height.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references taken in onCreateView.
        unbinder.unbind();
    }

    /**
     * Puts the bean into the arguments so onCreate can read it back; a null bean leads to a fresh
     * empty one in onCreateView.
     */
    public static ChoseProvinceAddressDialogFragment newInstance(AddressBean AddressBean) {
        ChoseProvinceAddressDialogFragment fragment = new ChoseProvinceAddressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("AddressBean", AddressBean);
        fragment.setArguments(args);
        return fragment;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (callback != null) {
            // Drops the listener so the host is no longer referenced once the fragment is
            // destroyed.
            callback = null;
        }
    }

    /**
     * onResult receives the bean with province, city and county set; onCancel fires on close or
     * when no usable selection was made.
     */
    public interface OnSumitErrorCallBack {
        /**
         * 当结果正确回调此方法
         *
         * @param AddressBean
         */
        void onResult(AddressBean AddressBean);


        void onCancel();
    }
}
