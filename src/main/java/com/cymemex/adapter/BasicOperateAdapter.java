/*
 * Lists help topics by subject. Tapping a row opens the BasicOperateDetail route, passing a page
 * address built from that topic's id and version, plus the subject under its own key.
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

public class BasicOperateAdapter extends BaseQuickAdapter<ExceptionHelpBean.ExceptionHelpInfo, BaseViewHolder> {

    public BasicOperateAdapter(List<ExceptionHelpBean.ExceptionHelpInfo> data) {
        super(R.layout.item_exception_help, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExceptionHelpBean.ExceptionHelpInfo item) {
        helper.setText(R.id.tv_item_exception_help_name, item.getSubject());

        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                Bundle bundle = new Bundle();
                RouteBundleExtras extras = new RouteBundleExtras();
                // The query string carries the tapped item's id and ver, so each row opens its own
                // page. "HTMLURL" and "SUBJECT" are the bundle keys handed over through the route
                // extras.
                bundle.putString("HTMLURL", "https://www.cymemex.example/MarioAPIServer/v9/h5Detail.do" + "?id=" + item.getId() + "&ver=" + item.getVer());
                bundle.putString("SUBJECT", item.getSubject());
                extras.addExtras(bundle);
                Router.resume(Uri.parse("host://BasicOperateDetail"), extras).open(mContext);
            }
        });

    }
}
