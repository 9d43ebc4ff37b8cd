/*
 * Lists electronic official entries by subject in a recycler. getRouter gives the route a tapped
 * row should open, and it is the same route whatever position is passed in.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.ElecOfficBean;
import com.garrotra.nonview.router.Router;

import java.util.List;

public class ElectronicInfoAdapter extends BaseQuickAdapter<ElecOfficBean.ElecOfficInfo, BaseViewHolder> {
    private Context context;
    public ElectronicInfoAdapter(Context context, List<ElecOfficBean.ElecOfficInfo> data) {
        // Each row uses item_electronic_official, and only its name text view is filled, from the
        // entry's subject.
        super(R.layout.item_electronic_official, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElecOfficBean.ElecOfficInfo item) {
        helper.setText(R.id.tv_item_electronic_official_name,item.getSubject());
    }

    /**
     * Position is not read, so every row maps to the ElectronicPhotoWeb route; it never actually
     * returns null despite the annotation.
     */
    @Nullable
    public Router getRouter(int position) {
        return Router.create("host://ElectronicPhotoWeb");
    }
}
