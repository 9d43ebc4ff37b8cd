/*
 * Shows an income breakdown screen. initView reads the TYPE and AOILISTTASK extras and asks the
 * presenter to load data, and the presenter answers through onLoadIncomeData or
 * onLoadIncomeDataFailed. onLoadIncomeData turns the list of IncomeDetailInfo records into a
 * three-level expandable tree (record, earning entry, item line) for an IncomeDetaiExpandeAdapter2
 * on a RecyclerView. It also fills the header total according to type and installs a click handler
 * that expands and collapses rows. The loaded list is kept in incomeInfos so the rule link in
 * onViewClicked can later open the first record's earning package URL, while a failed, null or
 * empty result puts the header back in its loading state.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.MoneyUtil;
import com.zenlenix.utils.ResourceUtils;
import com.zenlenix.widget.HorizontalDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymemex.R;
import com.cymemex.adapter.IncomeDetaiExpandeAdapter2;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.IncomeDetailBean;
import com.cymemex.model.IncomeLevel0Item;
import com.cymemex.model.IncomeLevel1Item;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */
@RouterRule({"IncomeDetail"})
public class IncomeDetailActivity extends MvpActivity<IncomeDetailPresenter> implements IncomeDetailContract.View {
    // Shows the tree built in onLoadIncomeData; its adapter, divider and layout manager are set
    // only once a non-empty result arrives.
    @BindView(R.id.rv_income_detail)
    RecyclerView mRecyclerView;

    // Rule link, shown only when the first loaded record has a non-empty earning package URL;
    // clicking it opens that URL.
    @BindView(R.id.tv_income_detail_rule)
    TextView TvRule;
    // Visible for type 21 only.
    @BindView(R.id.tv_income_detail_total_desc)
    TextView TvTotalDes;
    // Holds the loading text at 18sp until a total arrives, then the total at 36sp.
    @BindView(R.id.tv_income_detail_total)
    TextView TvTotal;
    // Made visible only together with a loaded total in TvTotal.
    @BindView(R.id.tv_income_detail_total_format)
    TextView TvFormat;

    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;


    // Stays null until a non-empty result is loaded; the click handler is attached only once it
    // exists.
    private IncomeDetaiExpandeAdapter2 adapter;
    // Top-level rows handed to the adapter, rebuilt from scratch on each onLoadIncomeData call
    // with a non-null list.
    private ArrayList<MultiItemEntity> multiItems;
    //任务的类型
    private int type;
    // Last list passed to onLoadIncomeData, kept so onViewClicked can read the first record's
    // earning package URL; null before any result.
    private List<IncomeDetailBean.IncomeDetailInfo> incomeInfos;

    @Override
    protected int getLayout() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so any later getIntent() call reads the TYPE and AOILISTTASK
        // extras of the newest launch.
        setIntent(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.INVISIBLE);
        tvTitle.setText("收益明细");
        TvRule.setVisibility(View.INVISIBLE);
        // -1 marks a missing TYPE extra, and then no load is requested.
        type = getIntent().getIntExtra("TYPE",-1);
        // The header starts in its loading state: placeholder text at 18sp with the format label
        // hidden.
        TvTotal.setText("加载中");
        TvTotal.setTextSize(18f);
        TvFormat.setVisibility(View.INVISIBLE);
        if(type==21){
            TvTotalDes.setVisibility(View.VISIBLE);
        }else if(type==22){
            TvTotalDes.setVisibility(View.INVISIBLE);
        }else {
            TvTotalDes.setVisibility(View.INVISIBLE);
        }
        // Loading needs both a non-null AOILISTTASK parcelable and a TYPE extra; if either is
        // missing, the presenter is never called and the header keeps its loading state.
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
        // Stored before any checks, so the rule link reads whatever this call received, even an
        // empty list.
        this.incomeInfos = incomeInfos;
        if(this.incomeInfos!=null){
            if(this.incomeInfos.size()>0){
                // Only the first record's URL decides whether the rule link shows.
                if(!TextUtils.isEmpty(this.incomeInfos.get(0).getEarningPackageUrl())){
                    TvRule.setVisibility(View.VISIBLE);
                }else {
                    TvRule.setVisibility(View.INVISIBLE);
                }
            }

        }
        if(incomeInfos!=null){
            multiItems = new ArrayList<MultiItemEntity>();
            if(incomeInfos!=null){
                if(incomeInfos.size()>0){
                    // The header total comes from the first record only. Type 21 shows it after
                    // the partial-earnings label, and type 22 shows it alone. Any other type
                    // leaves the loading text in place, but the list below is still built.
                    if(type==21){
                        TvTotalDes.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(incomeInfos.get(0).getTotalEarning())){
                            TvTotal.setText("部分收益"+incomeInfos.get(0).getTotalEarning());
                            TvTotal.setTextSize(36f);
                            TvFormat.setVisibility(View.VISIBLE);
                        }
                    }else if(type==22){
                        TvTotalDes.setVisibility(View.INVISIBLE);
                        if(!TextUtils.isEmpty(incomeInfos.get(0).getTotalEarning())){
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("<font color='#FFFFFF' size='36px'>").append(incomeInfos.get(0).getTotalEarning()).append("</font>");

                            stringBuilder.append("<font color='#FFFFFF' size='18px'>").append("元").append("</font>").append(incomeInfos.get(0).getTotalEarning());

                            TvTotal.setText(incomeInfos.get(0).getTotalEarning());
                            TvTotal.setTextSize(36f);
                            TvFormat.setVisibility(View.VISIBLE);
                        }
                    }
                    int size = incomeInfos.size();
                    // Each IncomeDetailInfo becomes one collapsed level-0 row carrying its batch,
                    // task, package and subsidy fields, and its children are built below.
                    for(int i=0;i<size;i++){

                        IncomeLevel0Item level0Item = new IncomeLevel0Item();
                        level0Item.setBatchNo(incomeInfos.get(i).getBatchNo());
                        level0Item.setSubTtile("收益明细");
                        level0Item.setDetailDesc(incomeInfos.get(i).getDetailDesc());
                        level0Item.setTaskId(incomeInfos.get(i).getTaskId());
                        level0Item.setTaskType(incomeInfos.get(i).getTaskType());
                        level0Item.setEarningPackageId(incomeInfos.get(i).getEarningPackageId());

                        level0Item.setGuid(incomeInfos.get(i).getGuid());
                        level0Item.setSubsidy(incomeInfos.get(i).getSubsidy());
                        level0Item.setExpanded(false);
                        //传入任务明细给IL1Item 对象
                        List<IncomeDetailBean.EarningDetailInfo> earningDetailInfoList = incomeInfos.get(i).getEarningDetailInfoList();
                        // Each EarningDetailInfo becomes a level-1 row with its description and
                        // amount. Its TaskEarningDetailInfo lines are rebuilt as level-2 children
                        // with 2 as the third argument.
                        if(earningDetailInfoList!=null){
                            if(earningDetailInfoList.size()>0){
                                int m = earningDetailInfoList.size();//IL0Item下的总数
                                for(int j=0;j<m;j++){
                                    String earningDesc = earningDetailInfoList.get(j).getEarningDesc();
                                    String taskEarning = earningDetailInfoList.get(j).getTaskEarning();
                                    IncomeLevel1Item il1Item = new IncomeLevel1Item(earningDesc,taskEarning);
                                    //传入IL2Item对象
                                    List<IncomeDetailBean.EarningDetailInfo.TaskEarningDetailInfo> taskEarningDetailInfoList = earningDetailInfoList.get(j).getTaskEarningDetailInfoList();
                                    if(taskEarningDetailInfoList!=null){
                                        if(taskEarningDetailInfoList.size()>0){
                                            int n = taskEarningDetailInfoList.size();
                                            for(int k=0;k<n;k++){
                                                String itemDesc = taskEarningDetailInfoList.get(k).getItemDesc();
                                                String itemEarning = taskEarningDetailInfoList.get(k).getItemEarning();
                                                //不显示收益为0.00元的完整性项
                                                if(!(!TextUtils.isEmpty(itemDesc)&&itemDesc.contains("完整性")&&!TextUtils.isEmpty(itemEarning)&&itemEarning.equals("0.00"))){
                                                    il1Item.addSubItem(new IncomeDetailBean.EarningDetailInfo.TaskEarningDetailInfo(itemDesc,itemEarning,2));
                                                }

                                            }
                                        }
                                    }
                                    level0Item.addSubItem(il1Item);
                                }

                                // After the earning entries, a 保底价 row is appended as the last
                                // level-1 child when the subsidy is above zero. For example,
                                // "5.00" parses to 5.0 and moneyCompare(5.0, 0) is positive, so
                                // the row is added, while "0.00" adds nothing. A non-numeric
                                // subsidy makes Double.parseDouble throw NumberFormatException.
                                if(!TextUtils.isEmpty(incomeInfos.get(i).getSubsidy())){
                                    if(MoneyUtil.moneyCompare(Double.parseDouble(incomeInfos.get(i).getSubsidy()), 0)>0){
                                        IncomeLevel1Item il1Item = new IncomeLevel1Item();
                                        il1Item.setEarningDesc("保底价");
                                        il1Item.setTaskEarning(incomeInfos.get(i).getSubsidy());
                                        level0Item.addSubItem(il1Item);
                                    }
                                }

                            }else {
                                // Same subsidy rule for an empty earning list, so the 保底价 row can
                                // be the record's only child.
                                if(!TextUtils.isEmpty(incomeInfos.get(i).getSubsidy())){
                                    if(MoneyUtil.moneyCompare(Double.parseDouble(incomeInfos.get(i).getSubsidy()), 0)>0){
                                        IncomeLevel1Item il1Item = new IncomeLevel1Item();
                                        il1Item.setEarningDesc("保底价");
                                        il1Item.setTaskEarning(incomeInfos.get(i).getSubsidy());
                                        level0Item.addSubItem(il1Item);
                                    }
                                }
                            }
                        }else {
                            // Same subsidy rule when the earning list is null.
                            if(!TextUtils.isEmpty(incomeInfos.get(i).getSubsidy())){
                                if(MoneyUtil.moneyCompare(Double.parseDouble(incomeInfos.get(i).getSubsidy()), 0)>0){
                                    IncomeLevel1Item il1Item = new IncomeLevel1Item();
                                    il1Item.setEarningDesc("保底价");
                                    il1Item.setTaskEarning(incomeInfos.get(i).getSubsidy());
                                    level0Item.addSubItem(il1Item);
                                }
                            }
                        }
                        multiItems.add(level0Item);

                    }
                    // A new adapter replaces any previous one on each non-empty result.
                    adapter = new IncomeDetaiExpandeAdapter2(multiItems);
                    mRecyclerView.setAdapter(adapter);
                    // The divider is 1dp thick in divider_color_two, inset 14dp on each side.
                    HorizontalDividerItemDecoration horDivider = new HorizontalDividerItemDecoration.Builder(this)
                            .colorResId(R.color.divider_color_two).sizeResId(R.dimen.dp_1)
                            .margin(ResourceUtils.dp2px(this, 14), ResourceUtils.dp2px(this, 14)).build();
                    mRecyclerView.addItemDecoration(horDivider);
                    mRecyclerView.setNestedScrollingEnabled(true);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    if(multiItems!=null&&multiItems.size()>0){
                        // Every row was built collapsed, so this opens the first record to show
                        // its earning entries without a tap.
                        adapter.expand(0);
                    }


                    adapter.notifyDataSetChanged();
                }else {
                    // An empty list hides the rule link and resets the header to the loading
                    // state; no new adapter is built.
                    TvRule.setVisibility(View.INVISIBLE);
                    TvTotal.setText("加载中");
                    TvTotal.setTextSize(18f);
                    TvFormat.setVisibility(View.INVISIBLE);
                }

            }else {
                TvRule.setVisibility(View.INVISIBLE);
                TvTotal.setText("加载中");
                TvTotal.setTextSize(18f);
                TvFormat.setVisibility(View.INVISIBLE);
            }

            //添加展开 折叠事件
            if (adapter != null) {
                // Set again after each load where an adapter exists, replacing the earlier
                // listener.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // View type 0 rows are the level-0 records. Only the first one expands on
                        // tap, tapping it again does not collapse it, and other record rows ignore
                        // taps.
                        if (adapter.getItemViewType(position) == 0) {
                            if (position == 0) {
                                boolean expanded = ((IncomeLevel0Item) adapter.getData().get(position)).isExpanded();
                                if (!expanded)
                                    adapter.expand(position, false);
                            }

                        } else if (adapter.getItemViewType(position) == 1) {
                            // Level-1 rows behave as an accordion: the loop walks the current
                            // rows, toggles the tapped entry and collapses every other expanded
                            // level-1 entry.
                            IncomeLevel1Item item1 = (IncomeLevel1Item) adapter.getData().get(position);
                            int itemCount = adapter.getItemCount();
                            for (int i = 0; i < itemCount; i++) {
                                if (adapter.getItemViewType(i) == 1) {
                                    IncomeLevel1Item data = (IncomeLevel1Item) adapter.getData().get(i);
                                    //切换点击项的展开状态，收起其他已展开的二级模块
                                    if (data.equals(item1)) {
                                        if (data.isExpanded()) {
                                            adapter.collapse(i, false);
                                        } else {
                                            adapter.expand(i, false);
                                        }
                                    } else {
                                        if (data.isExpanded()) {
                                            adapter.collapse(i, false);
                                        }
                                    }
                                }
                            }
                        }
                        // A full refresh follows the expand and collapse calls, which were made
                        // without animation.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }else {
            // A null list resets the header the same way as an empty one.
            TvRule.setVisibility(View.INVISIBLE);
            TvTotal.setText("加载中");
            TvTotal.setTextSize(18f);
            TvFormat.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onLoadIncomeDataFailed(ErrorBean errorBean) {
        // The header goes back to the loading state, and the error message is shown only when it
        // is non-empty.
        String msg = errorBean.getMsg();
        TvRule.setVisibility(View.INVISIBLE);
        TvTotal.setText("加载中");
        TvTotal.setTextSize(18f);
        TvFormat.setVisibility(View.INVISIBLE);
        if(!TextUtils.isEmpty(msg)){
            showMsg(msg);
        }
    }

    @OnClick({R.id.img_common_back,R.id.tv_income_detail_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_back:
                onBackPressed();
                break;
            // Opens the IncomeRule route with the first record's earning package URL as HTML_URL
            // and AOILISTTASK set to null. Nothing happens before data has loaded or when the URL
            // is empty.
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
