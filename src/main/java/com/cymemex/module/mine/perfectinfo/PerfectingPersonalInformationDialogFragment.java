/*
 * Shows a centered, non-cancelable dialog that completes a user's details: name, ID card number, a
 * job number and an 11-digit account number, under either the staff form (accountType 1) or the
 * professional collector form (accountType 0). newInstance must build it so that onCreate can read
 * the UserInfo, which initView uses to prefill and lock fields and to pick the starting form. Text
 * watchers keep one error code per field and write the message under it. The confirm click marks
 * untouched empty fields, then calls the presenter only when the codes the form needs are all 0;
 * presenter callbacks then reload user info, close the dialog and report the outcome through
 * OnActionListener.
 */
package com.cymemex.module.mine.perfectinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpDialogFragment;
import com.zenlenix.utils.PreventShake;
import com.cymemex.R;
import com.cymemex.model.UserInfo;
import com.cymemex.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PerfectingPersonalInformationDialogFragment extends MvpDialogFragment<PerfectingPersonalInformationDialogPresenter> implements PerfectingPersonalInformationDilaogContract.View {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.llty_account)
    RelativeLayout lltyAccount;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.view_title2)
    View viewTitle2;
    @BindView(R.id.llty_society)
    RelativeLayout lltySociety;
    @BindView(R.id.et_data1)
    EditText etData1;
    @BindView(R.id.tv_title1_error)
    TextView tvTitle1Error;
    @BindView(R.id.et_data2)
    EditText etData2;
    @BindView(R.id.tv_title2_error)
    TextView tvTitle2Error;
    @BindView(R.id.tv_title3_error)
    TextView tvTitle3Error;
    @BindView(R.id.et_data3)
    EditText etData3;
    @BindView(R.id.et_data4)
    EditText etData4;
    @BindView(R.id.tv_title4_error)
    TextView tvTitle4Error;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rlty_parent)
    RelativeLayout rltyParent;

    /**
     * Receives true only after the details are submitted and the user info reloads; the close
     * icon, the back key and a failed reload give false.
     */
    public interface OnActionListener {
        void onDismiss(boolean result);
    }

    OnActionListener onActionListener;
    private UserInfo userInfo;

    /**
     * These four codes are written by the text watchers in initView and by the confirm branch, and
     * read only by the confirm branch; 0 means the field passes.
     */
    private int nameErrorState = 0;//姓名输入错误状态  0-无输入问题，1-姓名未填写 2-姓名长度错误 3-姓名类型错误
    private int idCardErrorState=0;//身份证号输入错误状态 0-无输入问题 1-身份证号为填写 2-身份证长度不够 3-身份证不合法
    private int jobNumberErrorState=0;//工号输入错误状态 0-无输入问题 1-工号未填写
    private int bankAccountErrorState=0;//银行账号输入错误状态 0-无输入问题 1-银行账号为填写 2-银行账号数字不对 3-银行账号长度不够
    /**
     * True only for accounts whose source is 1; it keeps the dialog on the staff form.
     */
    private boolean accountSourceLocked;//员工账号判断锁
    /**
     * Filled in initView with the four inputs so the confirm click can hide the soft keyboard from
     * them.
     */
    List<View> inputViews = new ArrayList<>();

    /**
     * initView overwrites this default from UserInfo before any click.
     */
    private int accountType = 1;//账户类型  0-专业采集人员  1-员工账号

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here so that it applies when the dialog is created later.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // initView reads userInfo without a null check, so the fragment relies on newInstance
            // having stored it under "data".
            userInfo = bundle.getParcelable("data");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        // The width is 266 passed through Utils.dip2px; the height is wrap content unless
        // getHeight gives a positive value.
        params.width = Utils.dip2px(getActivity(), 266);
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Cancel is off, so the dialog closes through the close icon or the key listener set in
        // initView, and both report false to the listener.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Always -1 here, which keeps onStart at wrap content; a subclass can return a positive pixel
     * height.
     */
    public int getHeight() {
        return -1;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_perfecting_personal_information;
    }

    /**
     * Fields are prefilled before the watchers are attached further down, so prefilled text does
     * not fire them and their error codes stay 0. Source 1 selects the staff form, with the job
     * number set from the account and locked. Other sources start on the professional form when a
     * name or ID card is already known, and on the staff form otherwise.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //员工用户
        if (userInfo.getAccountSource() == 1) {
            accountSourceLocked=true;
            etData3.setText(userInfo.getAccount());
            etData3.setEnabled(false);
            // Only non-empty values are prefilled, and each prefilled field is also disabled so it
            // can't be edited.
            if (!TextUtils.isEmpty(userInfo.getRealname())) {
                etData1.setText(userInfo.getRealname());
                etData1.setEnabled(false);
            }
            if (!TextUtils.isEmpty(userInfo.getIdCard())) {
                etData2.setText(userInfo.getIdCard());
                etData2.setEnabled(false);
            }
            tvType1.setSelected(true);
            viewTitle.setVisibility(View.VISIBLE);
            tvType2.setSelected(false);
            viewTitle2.setVisibility(View.INVISIBLE);
            accountType = 1;
        } else {//专业用户
            accountSourceLocked=false;
            // Set when either the name or the ID card is present; e.g. a user with only an ID card
            // starts on form 0 with the job-number row hidden.
            boolean hasAccount = false;
            if (!TextUtils.isEmpty(userInfo.getRealname())) {
                hasAccount = true;
                etData1.setText(userInfo.getRealname());
                etData1.setEnabled(false);
            }
            if (!TextUtils.isEmpty(userInfo.getIdCard())) {
                hasAccount = true;
                etData2.setText(userInfo.getIdCard());
                etData2.setEnabled(false);
            }
            if (hasAccount) {
                tvType1.setSelected(false);
                viewTitle.setVisibility(View.INVISIBLE);
                tvType2.setSelected(true);
                viewTitle2.setVisibility(View.VISIBLE);
                accountType = 0;
                etData3.setVisibility(View.GONE);
                tvTitle3Error.setVisibility(View.GONE);
            } else {
                tvType1.setSelected(true);
                viewTitle.setVisibility(View.VISIBLE);
                tvType2.setSelected(false);
                viewTitle2.setVisibility(View.INVISIBLE);
                accountType = 1;
            }
        }
        // The back key is consumed here: the listener hears false and the dialog closes, while
        // other keys pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (onActionListener != null) {
                        onActionListener.onDismiss(false);
                    }
                    PerfectingPersonalInformationDialogFragment.this.dismissAllowingStateLoss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        inputViews.add(etData1);
        inputViews.add(etData2);
        inputViews.add(etData3);
        inputViews.add(etData4);
        // Name codes: empty gives 1 and a single character gives 2. A non-empty message from
        // Utils.isLegalName gives 3 and is shown as the error; otherwise the code is 0 and the
        // error is cleared.
        etData1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().length() < 2) {
                        nameErrorState = 2;
                        tvTitle1Error.setText("姓名必须为长度不能小于2位的汉字");
                    } else {
                        String nameStr=Utils.isLegalName(s.toString());
                        if (!TextUtils.isEmpty(nameStr)) {
                            nameErrorState = 3;
                            tvTitle1Error.setText(nameStr);
                        } else {
                            tvTitle1Error.setText("");
                            nameErrorState = 0;
                        }
                    }
                } else {
                    tvTitle1Error.setText("姓名未填写");
                    nameErrorState = 1;
                }
            }
        });
        // ID codes: empty gives 1, and fewer than 15 characters gives 2, so a 14-character entry
        // stops here. A non-empty message from Utils.IDCardValidate gives 3 and is shown as the
        // error.
        etData2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (etData2.getText().length() < 15) {
                        tvTitle2Error.setText("身份证号不能少于15位");
                        idCardErrorState=2;
                    } else {
                        String idCardStr = Utils.IDCardValidate(etData2.getText().toString());
                        if (!TextUtils.isEmpty(idCardStr)) {
                            tvTitle2Error.setText(idCardStr);
                            idCardErrorState = 3;
                        } else {
                            tvTitle2Error.setText("");
                            idCardErrorState = 0;
                        }
                    }
                } else {
                    tvTitle2Error.setText("身份证号未填写");
                    idCardErrorState = 1;
                }
            }
        });
        // The job number is checked for emptiness only.
        etData3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvTitle3Error.setText("工号未填写");
                    jobNumberErrorState = 1;
                } else {
                    tvTitle3Error.setText("");
                    jobNumberErrorState = 0;
                }
            }
        });
        // Account codes are checked in this order: empty gives 1, and under 11 characters gives 3
        // (e.g. 7 digits). Failing Utils.isChinaPhoneLegal then gives 2, so code 3 is the length
        // case and 2 is the format case.
        etData4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String accountStr = s.toString();
                if (TextUtils.isEmpty(accountStr)) {
                    tvTitle4Error.setText("星河金融账号未填写");
                    bankAccountErrorState = 1;
                }else if(accountStr.length()<11){
                    tvTitle4Error.setText("星河金融账号为11位数字");
                    bankAccountErrorState=3;
                }else if(!Utils.isChinaPhoneLegal(accountStr)){
                    tvTitle4Error.setText("星河金融账号输入有误");
                    bankAccountErrorState=2;
                }else{
                    tvTitle4Error.setText("");
                    bankAccountErrorState=0;
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.llty_account, R.id.llty_society, R.id.tv_sure})
    public void onViewClicked(View view) {
        // When PreventShake.check returns true for this view id, the click is dropped.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                if (onActionListener != null) {
                    onActionListener.onDismiss(false);
                }
                dismissAllowingStateLoss();
                break;
            // Switching to the staff form does nothing when it is already shown. An unlocked
            // account with an ID card on file gets a toast and stays on form 0.
            case R.id.llty_account:
                if (accountType == 1) {
                    return;
                }
                if ((!accountSourceLocked) && !TextUtils.isEmpty(userInfo.getIdCard())) {
                    Toast toast = Toast.makeText(getActivity(), "专业采集人员请填写专业采集人员表单", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    accountType = 1;
                    tvType1.setSelected(true);
                    viewTitle.setVisibility(View.VISIBLE);
                    tvType2.setSelected(false);
                    viewTitle2.setVisibility(View.INVISIBLE);
                    // The job-number row, hidden on form 0, is shown again.
                    etData3.setVisibility(View.VISIBLE);
                    tvTitle3Error.setVisibility(View.VISIBLE);
                }
                break;
            // Switching to the professional form is refused with a toast for locked staff
            // accounts; otherwise the job-number row is hidden.
            case R.id.llty_society:
                if (accountType == 0) {
                    return;
                }
                if(accountSourceLocked) {
                    Toast toast = Toast.makeText(getActivity(), "星河员工请填写星河员工表单", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else {
                    accountType = 0;
                    tvType1.setSelected(false);
                    viewTitle.setVisibility(View.INVISIBLE);
                    tvType2.setSelected(true);
                    viewTitle2.setVisibility(View.VISIBLE);
                    etData3.setVisibility(View.GONE);
                    tvTitle3Error.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sure:
                Utils.hideSoftKeyboard(getActivity(), inputViews);
                // Watchers run only on edits, so a field never touched still holds code 0; these
                // checks mark empty fields as 1 before the codes are read.
                if (TextUtils.isEmpty(etData1.getText())) {
                    tvTitle1Error.setText("姓名未填写");
                    nameErrorState = 1;
                }
                if (TextUtils.isEmpty(etData2.getText())) {
                    tvTitle2Error.setText("身份证号未填写");
                    idCardErrorState = 1;
                }
                // The job number is required here only on the staff form (type 1).
                if (accountType == 1&&TextUtils.isEmpty(etData3.getText())){
                    tvTitle3Error.setText("工号未填写");
                    jobNumberErrorState = 1;
                }
                if (TextUtils.isEmpty(etData4.getText())){
                    tvTitle4Error.setText("星河金融账号未填写");
                    bankAccountErrorState = 1;
                }
                // Form 0 ignores jobNumberErrorState, so a stale code left from the staff form
                // does not block it.
                if (accountType == 0) {
                    if ((nameErrorState == 0) && (idCardErrorState == 0) && (bankAccountErrorState==0)) {
                        // Confirm and close stay unclickable until checkOutSuccess or checkOutFail
                        // turns them back on, which blocks a second submit in the meantime.
                        tvSure.setClickable(false);
                        ivClose.setClickable(false);
                        // The values go in the order name, job number, ID card, account, then form
                        // type; form 0 sends an empty job number.
                        mPresenter.perfectUserInfo(etData1.getText().toString(), "", etData2.getText().toString(), etData4.getText().toString(), accountType);
                    }
                } else {
                    if ((nameErrorState == 0) && (jobNumberErrorState==0)&&(idCardErrorState == 0) && (bankAccountErrorState==0)) {
                        tvSure.setClickable(false);
                        ivClose.setClickable(false);
                        mPresenter.perfectUserInfo(etData1.getText().toString(), etData3.getText().toString(), etData2.getText().toString(), etData4.getText().toString(), accountType);
                    }
                }
                break;
        }
    }

    /**
     * Success does not close the dialog yet: the presenter reloads user info, and the dialog
     * closes in updataUserInfoSuccess or updataUserInfoFail.
     */
    @Override
    public void checkOutSuccess() {
        tvSure.setClickable(true);
        ivClose.setClickable(true);
        mPresenter.updateUserInfo();
    }

    @Override
    public void checkOutFail(String message) {
        tvSure.setClickable(true);
        ivClose.setClickable(true);
        showMsg(message);
    }

    /**
     * The reloaded UserInfo is not used here; only the true outcome goes to the listener.
     */
    @Override
    public void updataUserInfoSuccess(UserInfo userInfo) {
        if (onActionListener != null) {
            onActionListener.onDismiss(true);
        }
        dismissAllowingStateLoss();
    }

    /**
     * A failed reload still closes the dialog, reporting false.
     */
    @Override
    public void updataUserInfoFail(String message) {
        if (onActionListener != null) {
            onActionListener.onDismiss(false);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Stores userInfo under the "data" key that onCreate reads back.
     */
    public static PerfectingPersonalInformationDialogFragment newInstance(UserInfo userInfo) {
        PerfectingPersonalInformationDialogFragment fragment = new PerfectingPersonalInformationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
}
