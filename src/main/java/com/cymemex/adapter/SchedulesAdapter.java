/*
 * Shows withdrawal records in a BaseQuickAdapter that starts with an empty list. For each record,
 * convert writes the amount with a yuan suffix, the formatted date and a status label. A failed
 * withdrawal (status -1) also gets a warning icon at the status text's right end, and every other
 * status clears that icon. getStatusText maps status codes to labels.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenlenix.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.CashSchedules;

import java.util.ArrayList;

/**
 * 提现记录适配器
 */
public class SchedulesAdapter extends BaseQuickAdapter<CashSchedules, BaseViewHolder> {

    /**
     * Used only to load the warning drawable in convert.
     */
    private Context context;

    public SchedulesAdapter(Context context) {
        super(R.layout.item_cash_schedules,new ArrayList<CashSchedules>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashSchedules item) {
        helper.setText(R.id.tv_amount,String.valueOf(item.getTocash())+"元");
        helper.setText(R.id.tv_date, DateUtils.changeDateStr(item.getTocashTime()));
        helper.setText(R.id.tv_status,getStatusText(item.getStatus()));

        // The icon is cleared as well as set because rows are recycled. Without that, a failed
        // row's warning would carry over to another row.
        if (item.getStatus()==-1){
            ((TextView)helper.getView(R.id.tv_status)).setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.drawable.tasklist_ic_warning),null);
        }else {
            ((TextView)helper.getView(R.id.tv_status)).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    /**
     * 0 is applying, 1 is success, 2 is processing, and -1 is failed. Any other code yields an
     * empty label.
     */
    private String getStatusText(int status) {
        String s = "";
        if (status == 0) {
            s = "申请中";
        }else if (status == 1) {
            s = "提现成功";
        }else if (status == 2) {
            s = "处理中";
        }  else if (status == -1) {
            s = "提现失败";
        }
        return s;
    }

}
