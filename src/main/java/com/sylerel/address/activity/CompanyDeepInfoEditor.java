/*
 * Editor screen for a company's detail fields attached to a photo tag. initViews builds three
 * 3-column option grids and four text inputs. initData fills the grids from the TaskItemBean's
 * collect_subject_info and preselects values from an incoming PhotoTagBean, or creates an empty
 * bean. Back icon, save button and system back all go through saveAndFinish. It requires a
 * position and a classification, checks the phone only when one is entered, and returns the
 * updated bean as the RESULT_OK result under "companyDetailBean". If validation fails, a toast is
 * shown and the screen stays open.
 */
package com.sylerel.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylerel.address.R;
import com.sylerel.address.adapter.CompanyDetailOptionsAdapter;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.util.ToastUtils;

public class CompanyDeepInfoEditor extends AppCompatActivity implements View.OnClickListener {

    private EditText companyScaleEdit;
    private EditText policyMakerNameEdit;
    private EditText policyMakerPhoneEdit;
    private EditText remarkEdit;
    private CompanyDetailOptionsAdapter positionAdapter;
    private CompanyDetailOptionsAdapter classifyAdapter;
    private CompanyDetailOptionsAdapter branchTagAdapter;
    private PhotoTagBean photoTagBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because initData writes into the adapters and EditTexts it
        // creates.
        initViews();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        TaskItemBean taskBean = (TaskItemBean) intent.getParcelableExtra("taskBean");
        photoTagBean = (PhotoTagBean) intent.getParcelableExtra("companyDetailBean");
        // finish() does not end this method, so the photoTagBean block below still runs when the
        // task bean is missing.
        if (taskBean == null) {
            ToastUtils.showToast(this, "没有任务配置信息");
            finish();
        } else {
            // 初始化适配器选项
            positionAdapter.setOptions(taskBean.collect_subject_info.companyPosition);
            classifyAdapter.setOptions(taskBean.collect_subject_info.companyClassify);
            branchTagAdapter.setOptions(taskBean.collect_subject_info.branchTag);
        }
        // Selections are applied after setOptions, so they are matched against the options just
        // loaded.
        if (photoTagBean != null) {
            positionAdapter.setSelectedItem(photoTagBean.getCompanyPosition());
            branchTagAdapter.setSelectedItem(photoTagBean.getBranch_tag());
            classifyAdapter.setSelectedItem(photoTagBean.getCompanyClassify());
            companyScaleEdit.setText(photoTagBean.getCompanyScale());
            policyMakerNameEdit.setText(photoTagBean.getPolicyMakerName());
            policyMakerPhoneEdit.setText(photoTagBean.getPolicyMakerPhone());
            remarkEdit.setText(photoTagBean.getCompanyRemark());
        } else {
            // An empty bean is created here so that saveAndFinish always has an object to fill.
            photoTagBean = new PhotoTagBean();
        }
    }

    // 初始化视图
    private void initViews() {
        setContentView(R.layout.activity_company_deep_info_editor);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.buttonCompanyDetailSave).setOnClickListener(this);
        findViewById(R.id.img_operate).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("企业详细信息");
        // 初始化
        companyScaleEdit = (EditText) findViewById(R.id.editTextCompanyScale);
        policyMakerNameEdit = (EditText) findViewById(R.id.editTextPolicyMakerName);
        policyMakerPhoneEdit = (EditText) findViewById(R.id.editTextPolicyMakerPhone);
        remarkEdit = (EditText) findViewById(R.id.editTextRemark);

        // Only position and classification are marked with an asterisk, matching the two checks in
        // saveAndFinish.
        highlightRequiredLabel((TextView) findViewById(R.id.textViewCompanyPosition));
        highlightRequiredLabel((TextView) findViewById(R.id.textViewCompanyClassify));

        RecyclerView recyclerViewCompanyPosition = (RecyclerView) findViewById(R.id.recyclerViewCompanyPosition);
        RecyclerView recyclerViewCompanyClassify = (RecyclerView) findViewById(R.id.recyclerViewCompanyClassify);
        RecyclerView recyclerViewBranchTag = (RecyclerView) findViewById(R.id.recyclerViewBranchTag);

        // 设置布局管理器为 GridLayoutManager，每行显示3个条目
        recyclerViewCompanyPosition.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewCompanyClassify.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewBranchTag.setLayoutManager(new GridLayoutManager(this, 3));

        // 初始化适配器
        positionAdapter = new CompanyDetailOptionsAdapter();
        recyclerViewCompanyPosition.setAdapter(positionAdapter);


        classifyAdapter = new CompanyDetailOptionsAdapter();
        recyclerViewCompanyClassify.setAdapter(classifyAdapter);

        branchTagAdapter = new CompanyDetailOptionsAdapter();
        recyclerViewBranchTag.setAdapter(branchTagAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon saves rather than discards, the same as the save button.
        if (id == R.id.img_back) {
            saveAndFinish();
        }
        if(id == R.id.buttonCompanyDetailSave) {
            saveAndFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back also validates; if a check fails, the activity does not close.
        saveAndFinish();
    }

    private void saveAndFinish() {
        // 获取输入的数据
        String companyPosition = positionAdapter.getSelectedItem();
        String companyClassify = classifyAdapter.getSelectedItem();
        String branchTag = branchTagAdapter.getSelectedItem();
        String companyScale = companyScaleEdit.getText().toString().trim();
        String policyMakerName = policyMakerNameEdit.getText().toString().trim();
        // The phone number is trimmed like the other fields before it is validated.
        String policyMakerPhone = policyMakerPhoneEdit.getText().toString().trim();
        String companyRemark = remarkEdit.getText().toString().trim();

        // 校验必填项
        if (TextUtils.isEmpty(companyPosition)) {
            showToast("企业位置信息必选");
            return;
        }
        if (TextUtils.isEmpty(companyClassify)) {
            showToast("企业类型必选");
            return;
        }
        // The phone is optional: an empty value skips the format check and is saved as empty.
        if (!TextUtils.isEmpty(policyMakerPhone)) {
            if (!isValidPhone(policyMakerPhone)) {
                showToast("请输入正确的电话号码");
                return;
            }
        }

        photoTagBean.setCompanyPosition(companyPosition);
        photoTagBean.setCompanyClassify(companyClassify);
        photoTagBean.setBranch_tag(branchTag);
        photoTagBean.setCompanyScale(companyScale);
        photoTagBean.setPolicyMakerName(policyMakerName);
        photoTagBean.setPolicyMakerPhone(policyMakerPhone);
        photoTagBean.setCompanyRemark(companyRemark);

        Intent resultIntent = new Intent();
        // Uses the same key that initData reads, so a caller can pass the result back in to edit
        // it again.
        resultIntent.putExtra("companyDetailBean", photoTagBean);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    // 简单的电话号码格式校验函数
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;

        // String.matches needs the whole string to match, so "010-12345678" passes as 0 plus two
        // digits, an optional hyphen and eight digits, and "0755-1234567" passes as 0 plus three
        // digits and seven digits.
        String phoneRegex = "^(0\\d{2}-?\\d{8}(-?\\d{1,4})?)|(0\\d{3}-?\\d{7,8}(-?\\d{1,4})?)$"; // 固定电话号码
        // Eleven digits in all, for example "13812345678", which is "138" followed by eight
        // digits.
        String mobileRegex = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$"; // 手机号码

        return phone.matches(phoneRegex) || phone.matches(mobileRegex);
    }

    private void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    private void highlightRequiredLabel(TextView textView) {
        String originalText = textView.getText().toString();

        // A label with no text is left unchanged.
        if(TextUtils.isEmpty(originalText)) return;

        int red = this.getResources().getColor(R.color.orange_01);
        // 前缀符号颜色变化
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(red);
        String prefix = "* ";

        // 创建带有样式的新文本
        SpannableString spannableContent = new SpannableString(prefix + originalText);
        // The span covers index 0 to 1, which is only the asterisk; the space and the label keep
        // their normal color.
        spannableContent.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 更新 TextView 的内容
        textView.setText(spannableContent);
    }
}
