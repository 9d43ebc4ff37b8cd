package com.cymemex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.NotificationBean;

import java.util.List;

/**
 * Rows of the message centre: subject, content, push time, and a red dot while the message is
 * unread. The list is the screen's own, so its changes show after a notify call.
 */
public class XgNotifyLocalAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {

    public XgNotifyLocalAdapter(List<NotificationBean> data) {
        super(R.layout.item_xg_notify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationBean item) {
        helper.setText(R.id.tv_item_xg_title, item.getSubject());
        helper.setText(R.id.tv_item_xg_content, item.getContent());
        helper.setText(R.id.tv_item_xg_time, item.getPushTime());
        helper.setVisible(R.id.iv_item_xg_unread, item.getIsRead() == 0);
    }
}
