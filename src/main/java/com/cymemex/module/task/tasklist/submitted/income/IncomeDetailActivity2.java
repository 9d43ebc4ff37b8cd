/*
 * Shows the same income screen as IncomeDetailActivity, but on an ExpandableListView backed by an
 * IncomeDetaiExpandeAdapter. initView requests data from the presenter using the TYPE and
 * AOILISTTASK extras, and onLoadIncomeData fills the header and list from the first loaded record
 * only. The loaded list is kept in incomeInfos for the rule link in onViewClicked. Header text
 * sizes and the format label are never changed here.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.R;
import com.cymemex.adapter.IncomeDetaiExpandeAdapter;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.IncomeDetailBean;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */
@RouterRule({"IncomeDetail2"})
public class IncomeDetailActivity2 extends MvpActivity<IncomeDetailPresenter> implements IncomeDetailContract.View {
    // An ExpandableListView whose groups are the first record's earning entries.
    @BindView(R.id.rv_income_detail)
    ExpandableListView mRecyclerView;
    @BindView(R.id.tv_income_detail_rule)
    TextView TvRule;
    @BindView(R.id.tv_income_detail_total_desc)
    TextView TvTotalDes;
    @BindView(R.id.tv_income_detail_total)
    TextView TvTotal;
    @BindView(R.id.tv_income_detail_total_format)
    TextView TvFormat;

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;

    private IncomeDetaiExpandeAdapter adapter;
    //任务的类型
    private int type;
    // Last list from onLoadIncomeData, read by onViewClicked for the rule URL; null before any
    // result.
    private List<IncomeDetailBean.IncomeDetailInfo> incomeInfos;

    @Override
    protected int getLayout() {
        return R.layout.activity_income_detail2;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest launch's extras.
        setIntent(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.INVISIBLE);
        tvTitle.setText("收益明细");
        TvRule.setVisibility(View.INVISIBLE);
        // -1 means TYPE was not passed. Then no load is requested, and the same holds when
        // AOILISTTASK is missing.
        type = getIntent().getIntExtra("TYPE",-1);
        if(type==21){
            TvTotalDes.setVisibility(View.VISIBLE);
        }else if(type==22){
            TvTotalDes.setVisibility(View.INVISIBLE);
        }else {
            TvTotalDes.setVisibility(View.INVISIBLE);
        }
        AoiListTask mTask = getIntent().getParcelableExtra("AOILISTTASK");
        if(mTask!=null){
            int classify = mTask.getClassify();
            String aoiGuid = mTask.getAoiGuid();
            if(type!=-1){
                mPresenter.loadIncomeData(classify,aoiGuid,type);
            }
        }
    }

    @Override
    public void onLoadIncomeData(List<IncomeDetailBean.IncomeDetailInfo> incomeInfos) {
        this.incomeInfos = incomeInfos;
        if(this.incomeInfos!=null){
            if(this.incomeInfos.size()>0){
                if(!TextUtils.isEmpty(this.incomeInfos.get(0).getEarningPackageUrl())){
                    TvRule.setVisibility(View.VISIBLE);
                }else {
                    TvRule.setVisibility(View.INVISIBLE);
                }
            }

        }
        // Type 21 shows the first record's total after the partial-earnings label, and type 22
        // shows the total alone. Other types leave the total text untouched.
        if(incomeInfos!=null){
            if(incomeInfos!=null&&incomeInfos.size()>0){
                if(type==21){
                    TvTotalDes.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(incomeInfos.get(0).getTotalEarning())){
                        TvTotal.setText("部分收益"+incomeInfos.get(0).getTotalEarning());
                    }
                }else if(type==22){
                    TvTotalDes.setVisibility(View.INVISIBLE);
                    if(!TextUtils.isEmpty(incomeInfos.get(0).getTotalEarning())){
                        TvTotal.setText(incomeInfos.get(0).getTotalEarning());
                    }
                }
                List<IncomeDetailBean.EarningDetailInfo> earningDetailInfoList = new ArrayList<>();
                if(incomeInfos.size()>0){
                    // Only the first record's earning entries are listed; any later records are
                    // not shown.
                    earningDetailInfoList= incomeInfos.get(0).getEarningDetailInfoList();
                    // Any non-empty subsidy, including "0.00", appends a 保底价 group with null
                    // children to the list returned by the first record.
                    if(!TextUtils.isEmpty(incomeInfos.get(0).getSubsidy())){
                        String subsidy = incomeInfos.get(0).getSubsidy();
                        earningDetailInfoList.add(new IncomeDetailBean.EarningDetailInfo("保底价",subsidy,null));
                    }

                }


                adapter = new IncomeDetaiExpandeAdapter(earningDetailInfoList);
                // Removes the default group arrow and sets the child divider drawable before the
                // adapter is attached.
                mRecyclerView.setGroupIndicator(null);
                mRecyclerView.setChildDivider(getResources().getDrawable(R.drawable.divider_line_exp));
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onLoadIncomeDataFailed(ErrorBean errorBean) {

    }

    @OnClick({R.id.img_common_back,R.id.tv_income_detail_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_back:
                onBackPressed();
                break;
            // Opens the IncomeRule route with the first record's URL as HTML_URL, but only after
            // data has loaded and when that URL is non-empty.
            case R.id.tv_income_detail_rule:
                if(incomeInfos!=null){
                    if(incomeInfos.size()>0){
                        String earningPackageUrl = incomeInfos.get(0).getEarningPackageUrl();
                        if(!TextUtils.isEmpty(earningPackageUrl)){
                            Bundle bundle = new Bundle();
                            RouteBundleExtras extras = new RouteBundleExtras();
                            bundle.putParcelable("AOILISTTASK",null);
                            bundle.putString("HTML_URL",earningPackageUrl);
                            extras.addExtras(bundle);
                            Router.resume(Uri.parse("host://IncomeRule"), extras).open(this);
                        }
                    }
                }

                break;
        }
    }
}
