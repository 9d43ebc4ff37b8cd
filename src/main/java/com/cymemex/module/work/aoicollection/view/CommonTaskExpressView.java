/*
 * Lists the express entries in a vertical RecyclerView and passes each row's add, delete and
 * picture-tap events back to one ExpressListener. onCreatedView sets up the layout manager once,
 * and every onBindView builds a new adapter over the bound list. The adapter's callbacks go
 * through this view to the outside listener, so that listener must be set before any row is used.
 */
package com.cymemex.module.work.aoicollection.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymemex.R;
import com.cymemex.module.work.aoicollection.adapter.ExpressViewAdapter;
import com.cymemex.module.work.aoicollection.bean.ExpressBean;

import java.util.List;

public class CommonTaskExpressView extends ViewController<List<ExpressBean>> {


    @BindView(R.id.recycler_express)
    RecyclerView recyclerExpress;
    /**
     * Replaced on every bind, so any earlier adapter's listener no longer reaches the view.
     */
    private ExpressViewAdapter adapter;

    public void setExpressListener(ExpressListener mExpressListener) {
        this.listener = mExpressListener;
    }

    /**
     * Called without a null check by all three forwarded callbacks, so setExpressListener must
     * come before user interaction.
     */
    private ExpressListener listener;

    public CommonTaskExpressView(Context context) {
        super(context);
    }


    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
        // Runs once per created view; the adapter is attached later in onBindView.
        initLayoutManager();
    }

    private void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerExpress.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onBindView(List<ExpressBean> model) {
        setupAdapter(model);
    }

    private void setupAdapter(final List<ExpressBean> model) {
        adapter = new ExpressViewAdapter(getContext(), model);
        recyclerExpress.setAdapter(adapter);
        // Each callback passes the row position on unchanged to the outside listener.
        adapter.setExpressListener(new ExpressViewAdapter.ExpressListener() {
            @Override
            public void addItem(int position) {
                listener.addItem(position);
            }

            @Override
            public void delectItem(int position) {
                listener.delectItem(position);
            }

            @Override
            public void picItemClick(int position) {
                listener.picItemClick(position);
            }
        });

    }

    @Override
    protected int resLayoutId() {
        return R.layout.common_task_express_view;
    }

    public interface ExpressListener {

        void addItem(int position);

        void delectItem(int position);

        void picItemClick(int position);
    }
}
