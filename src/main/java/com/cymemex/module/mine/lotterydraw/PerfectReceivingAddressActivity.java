/*
 * Collects a prize winner's shipping name, phone, region and street address and submits it through
 * PerfectReceivingAddressPresenter. initView reads the prize id and name from the intent, makes
 * the form editable or read-only, and asks the presenter for an existing address, which
 * getUserInfoAddressSuccessful puts into the form and into the shared address object. The region
 * row opens ChoseProvinceAddressDialogFragment, whose result also replaces address. Submit
 * validates the fields, copies them into address and calls submitAddressInfo; the submitting flag
 * blocks repeat submits until a success or fail callback arrives, and success returns RESULT_OK
 * and closes the screen.
 */
package com.cymemex.module.mine.lotterydraw;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.model.AddressBean;
import com.cymemex.module.mine.lotterydraw.dialog.ChoseProvinceAddressDialogFragment;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.anno.RouterRule;

@RouterRule("PerfectReceivingAddress")
public class PerfectReceivingAddressActivity extends MvpActivity<PerfectReceivingAddressPresenter> implements PerfectReceivingAddressContract.View{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_adward)
    ImageView ivAdward;
    @BindView(R.id.tv_adward_name)
    TextView tvAdwardName;
    @BindView(R.id.rlty_adward)
    RelativeLayout rltyAdward;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_photo)
    EditText etPhoto;
    @BindView(R.id.et_province)
    TextView etProvince;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rlty_province)
    RelativeLayout rltyProvince;

    /**
     * Read from INTENT_KEY_EDIT_ADDRESS_ENABLE; when true the form is read-only, the submit button
     * is hidden, and the address saved for priceId is loaded.
     */
    private boolean editAddressEnable;

    /**
     * Prize id from the intent, -1 when absent; it is written into address as the user prize id.
     */
    private int priceId;
    private String priceName;

    /**
     * Address being built and sent; its province, city and district come only from the dialog
     * result or the loaded address, and both of those replace this object as a whole.
     */
    private AddressBean address=new AddressBean();

    /**
     * True from the moment submitAddressInfo is called until a submit success or fail callback, so
     * extra taps on submit are ignored meanwhile.
     */
    private boolean submitting=false;

    @Override
    protected int getLayout() {
        return  R.layout.activity_perfect_receiving_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("完善收货地址");
        editAddressEnable=getIntent().getBooleanExtra("INTENT_KEY_EDIT_ADDRESS_ENABLE",false);
        priceId = getIntent().getIntExtra("INTENT_KEY_PRICE_ID",-1);
        priceName = getIntent().getStringExtra("INTENT_KEY_PRICE_NAME");
        // A missing prize id shows a message and finishes, because no address could be tied to a
        // prize.
        if(priceId==-1){
            showMsg("获取奖品ID失败请重试");
            finish();
        }
        tvAdwardName.setText("抽中"+priceName);
        if(editAddressEnable){
            tvSubmit.setVisibility(View.GONE);
            etName.setEnabled(false);
            etPhoto.setEnabled(false);
            etDetailAddress.setEnabled(false);
            rltyProvince.setEnabled(false);
        }else{
            tvSubmit.setVisibility(View.VISIBLE);
            etName.setEnabled(true);
            etPhoto.setEnabled(true);
            etDetailAddress.setEnabled(true);
            rltyProvince.setEnabled(true);
        }
        // Read-only mode loads the address stored for this prize, and otherwise -1 is passed;
        // either way a successful reply fills the form through getUserInfoAddressSuccessful.
        if(editAddressEnable){
            mPresenter.getUserInfoAddress(priceId);
        }else{
            mPresenter.getUserInfoAddress(-1);
        }

        Utils.setEditTextInhibitInputSpeChat(etName);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns with a toast once the name has 16 or more characters; this watcher does
                // not shorten the text itself.
                if (s.toString().length() >= 16) {
                    Toast.makeText(PerfectReceivingAddressActivity.this, "最多只能输入16个字符",Toast.LENGTH_SHORT).show();
                }
            }
        });

        Utils.setEditTextInhibitInputSpeChat(etDetailAddress);
        etDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same warning pattern as the name field, at 90 or more characters, again without
                // trimming the text here.
                if (s.toString().length() >= 90) {
                    Toast.makeText(PerfectReceivingAddressActivity.this, "最多只能输入90个字符",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Tags the starting address with the prize id; submit sets it again because address may be
        // replaced before then.
        address.setUserPrizeId(priceId);
    }

    @OnClick({R.id.iv_back, R.id.rlty_province, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Skips the click when PreventShake.check returns true for this view id.
        if(PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlty_province:
                // Hides the keyboard for all three text fields before the dialog opens over them.
                Utils.closeKeybord(etName,this);
                Utils.closeKeybord(etPhoto,this);
                Utils.closeKeybord(etDetailAddress,this);
                // The dialog is given the current address object, and the chosen result comes back
                // in onResult.
                ChoseProvinceAddressDialogFragment dialogFragment=ChoseProvinceAddressDialogFragment.newInstance(address);
                dialogFragment.setOnSumitErrorCallBack(new ChoseProvinceAddressDialogFragment.OnSumitErrorCallBack() {
                    @Override
                    public void onResult(AddressBean result) {
                        // Special regions and municipalities show a single name
                        String province="";
                        // Example: city 香港 copies 香港 into the province while the local province
                        // stays empty, so the label later becomes just 香港 followed by the
                        // district.
                        if(result.getCity().equals("香港")||result.getCity().equals("澳门")||result.getCity().equals("台湾")){
                            result.setProvince(result.getCity());
                        }else{
                            province=result.getProvince();
                        }
                        String city="";
                        // Example: province 北京市 overwrites the city with 北京市 and leaves the local
                        // city empty, giving 北京市 and the district; other provinces show province,
                        // city and district separated by four spaces.
                        if(result.getProvince().equals("北京市")||result.getProvince().equals("天津市")||result.getProvince().equals("上海市")||result.getProvince().equals("重庆市")){
                            result.setCity(result.getProvince());
                        }else{
                            city=result.getCity();
                        }

                        StringBuffer showAddress=new StringBuffer();
                        if(TextUtils.isEmpty(province)){
                            showAddress.append(city);
                        }else{
                            showAddress.append(province);
                            if(!TextUtils.isEmpty(city)){
                                showAddress.append("    "+city);
                            }
                        }
                        // getCountry holds the district, which submitAddressInfo sends as
                        // addr_district.
                        showAddress.append("    "+result.getCountry());
                        etProvince.setText(showAddress);


                        // The dialog result replaces address and carries the region fields that
                        // submit will send; name, phone, detail and prize id are filled in at
                        // submit time.
                        address=result;

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // show is guarded by isFinishing and wrapped in a catch, so a failed show only
                // prints a stack trace instead of ending the activity.
                try {
                    if(!isFinishing()){
                        dialogFragment.show(getFragmentManager(),"ChoseProvinceAddressDialog");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_submit:
                // Ignores taps while a submit is pending.
                if(submitting){
                    return;
                }
                // Checks run in order and stop at the first failure: name, phone present, phone
                // format per Utils.isChinaPhoneLegal, region label, then detail address.
                if(TextUtils.isEmpty(etName.getText())){
                    showMsg("收货人姓名不能为空");
                    return;
                }
                if(TextUtils.isEmpty(etPhoto.getText())){
                    showMsg("收货人电话不能为空");
                    return;
                }
                if(!Utils.isChinaPhoneLegal(etPhoto.getText().toString())){
                    showMsg("收货人电话输入有误,请确认后重新输入");
                    return;
                }
                // The region is checked through its label, which only the dialog result or a
                // loaded address sets.
                if(TextUtils.isEmpty(etProvince.getText())){
                    showMsg("省市区信息不能为空");
                    return;
                }
                if(TextUtils.isEmpty(etDetailAddress.getText())){
                    showMsg("详细地址不能为空");
                    return;
                }
                address.setName(etName.getText().toString());
                address.setPhone(etPhoto.getText().toString());
                // Trims, then removes every ASCII space; for example " No. 5 Road " becomes
                // "No.5Road".
                address.setDetailAddress(etDetailAddress.getText().toString().trim().replace(" ",""));
                // The prize id is written again because address may have been replaced by the
                // dialog result or the loaded address since initView.
                address.setUserPrizeId(priceId);
                // submitting is set only when the request actually went to the presenter, so a
                // skipped call leaves submit usable.
                if(mPresenter!=null&&!isFinishing()){
                    mPresenter.submitAddressInfo(address);
                    submitting=true;
                }
                break;
        }
    }

    @Override
    public void submitAddressInfoSuccessful() {
        // Clears the flag, reports success, and hands RESULT_OK to the caller before closing.
        submitting=false;
        showMsg("收货地址提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void submitAddressInfoFail(ErrorBean error) {
        // Clearing the flag lets the user correct the form and submit again.
        submitting=false;
        showMsg(error.getMsg());
    }

    /**
     * Fills name, phone and detail from the loaded address and builds the region label by the same
     * rules as the dialog result, but without changing data, so its province and city stay as
     * received.
     */
    @Override
    public void getUserInfoAddressSuccessful(AddressBean data) {
        etName.setText(data.getName());
        etPhoto.setText(data.getPhone());

        // Special regions and municipalities show a single name
        String province="";
        // Province is left out of the label for 香港, 澳门 and 台湾, and city for the four
        // municipalities; for example province 上海市 with city 上海市 shows only 上海市 and the district.
        if(!data.getCity().equals("香港")&&!data.getCity().equals("澳门")&&!data.getCity().equals("台湾")){
            province=data.getProvince();
        }
        String city="";
        if(!data.getProvince().equals("北京市")&&!data.getProvince().equals("天津市")&&!data.getProvince().equals("上海市")&&!data.getProvince().equals("重庆市")){
            city=data.getCity();
        }

        StringBuffer showAddress=new StringBuffer();
        if(TextUtils.isEmpty(province)){
            showAddress.append(city);
        }else{
            showAddress.append(province);
            if(!TextUtils.isEmpty(city)){
                showAddress.append("    "+city);
            }
        }
        showAddress.append("    "+data.getCountry());
        etProvince.setText(showAddress);
        etDetailAddress.setText(data.getDetailAddress());
        // The loaded address becomes the one submit sends, keeping its region fields until a
        // dialog result replaces it.
        address=data;
    }

    @Override
    public void getUserInfoAddressFail(ErrorBean error) {
        // Only the error message is shown and the form is left as it is.
        showMsg(error.getMsg());
    }


}
