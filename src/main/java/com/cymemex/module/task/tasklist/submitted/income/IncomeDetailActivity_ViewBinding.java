/*
 * Connects an IncomeDetailActivity to the views in its layout. The constructor finds each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners that
 * forward to onViewClicked. unbind clears those fields and detaches the listeners. The binding
 * keeps the target and the two clickable views between these calls, so unbind works once, after
 * construction, and a second call throws.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
    private IncomeDetailActivity target;

    @UiThread
    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeDetailActivity_ViewBinding(final IncomeDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_common_operate, "field 'imgOperate'", ImageView.class);

        View view;
        // The rule text view is both a bound field and a click source, so it is found once and
        // then cast to TextView. It is kept in mView2 so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_income_detail_rule, "field 'TvRule' and method 'onViewClicked'");
        target.TvRule = Utils.castView(view, R.id.tv_income_detail_rule, "field 'TvRule'", TextView.class);
        mView2 = view;
        // The debouncing listener drops repeat clicks that arrive before its reset runs, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.TvTotalDes = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_total_desc, "field 'TvTotalDes'", TextView.class);
        target.TvTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_total, "field 'TvTotal'", TextView.class);
        target.TvFormat = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_total_format, "field 'TvFormat'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_income_detail, "field 'mRecyclerView'", RecyclerView.class);

        // The back image has no field, only the click handler. Both clicks share onViewClicked,
        // which must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.img_common_back, "method 'onViewClicked'");
        mView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeDetailActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgOperate = null;
        target.TvRule = null;
        target.TvTotalDes = null;
        target.TvTotal = null;
        target.TvFormat = null;
        target.mRecyclerView = null;

        // Both click sources lose their listeners, so the views no longer reach the activity
        // through them.
        mView2.setOnClickListener(null);
        mView2 = null;
        mView1.setOnClickListener(null);
        mView1 = null;
    }

    private View mView2;
    private View mView1;
}
