/*
 * Lists help topics by subject. Tapping a row opens a detail screen through the router, passing
 * the topic's subject and the address of its HTML detail page, which is built from the topic's id
 * and version.
 */
package com.cymemex.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.ExceptionHelpBean;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;

import java.util.List;

public class ExceptionHelpAdapter extends BaseQuickAdapter<ExceptionHelpBean.ExceptionHelpInfo,BaseViewHolder> {
    public ExceptionHelpAdapter(List<ExceptionHelpBean.ExceptionHelpInfo> data) {
        super(R.layout.item_exception_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExceptionHelpBean.ExceptionHelpInfo item) {
        helper.setText(R.id.tv_item_exception_help_name,item.getSubject());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                RouteBundleExtras extras = new RouteBundleExtras();
                // The page address ends with the item's id and ver query values, so each topic
                // loads its own detail page.
                bundle.putString("HTMLURL", "https://www.app.example/MarioAPIServer/v9/h5Detail.do?id=" + item.getId()+"&ver="+item.getVer());
                bundle.putString("SUBJECT",item.getSubject());
                extras.addExtras(bundle);
                // Router.resume takes the route together with the prepared extras instead of
                // adding them afterwards.
                Router.resume(Uri.parse("host://ExceptionHelpDetail"), extras).open(mContext);
            }
        });
    }
}
