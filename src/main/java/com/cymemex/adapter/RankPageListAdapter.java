/*
 * Binds a leaderboard list whose rows come in two item types, each with its own layout, through
 * the multi-item quick adapter. Type 1 rows mark ranks 1 to 3 with their own background and medal
 * icon. Type 2 rows show the rank as text and get a stronger highlight when the row belongs to the
 * signed-in user stored in Hawk and sits within the top 50. Both types mask the real name so that
 * only its first and last characters survive, and show earnings as text.
 */
package com.cymemex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.MutipleRankListItem;
import com.cymemex.model.UserInfo;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class RankPageListAdapter extends BaseMultiItemQuickAdapter<MutipleRankListItem, BaseViewHolder> {

    public RankPageListAdapter(List<MutipleRankListItem> data) {
        super(data);
        // The library picks the layout by each item's type, so items must report 1 or 2; the same
        // codes drive the switch in convert.
        addItemType(1, R.layout.item_rank_list_level0);
        addItemType(2, R.layout.item_rank_list_level1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MutipleRankListItem item) {
        helper.getAdapterPosition();

        switch (helper.getItemViewType()) {
            case 1:
                String rank = String.valueOf(item.getRankListItem().getRank());
                String realName = item.getRankListItem().getRealName();
                String money = String.valueOf(item.getRankListItem().getEarning());
                if (!TextUtils.isEmpty(rank)) {
                    ImageView ivRank = (ImageView) helper.itemView.findViewById(R.id.img_item_rank_list_level0_ranking);
                    // Only ranks 1, 2 and 3 set a background and an icon here; other ranks leave
                    // both as they are.
                    if (item.getRankListItem().getRank() == 1) {
                        helper.itemView.setBackgroundResource(R.drawable.bg_rank_item_level1);
                        Glide.with(mContext).load(R.drawable.ico_rank_1).fitCenter().into(ivRank);
                    } else if (item.getRankListItem().getRank() == 2) {
                        helper.itemView.setBackgroundResource(R.drawable.bg_rank_item_level2);
                        Glide.with(mContext).load(R.drawable.ico_rank_2).fitCenter().into(ivRank);
                    } else if (item.getRankListItem().getRank() == 3) {
                        helper.itemView.setBackgroundResource(R.drawable.bg_rank_item_level3);
                        Glide.with(mContext).load(R.drawable.ico_rank_3).fitCenter().into(ivRank);
                    }
                } else {
                    helper.setText(R.id.tv_item_rank_list_level0_ranking, "");
                }

                if (!TextUtils.isEmpty(realName)) {
                    StringBuilder sbRealName = new StringBuilder();
                    // Index of the last character, used by both masking branches below.
                    int realNameLength = realName.length() - 1;
                    // Masking examples: a one-character name X gives *X, a two-character name XY
                    // gives *Y, and a five-character name ABCDE gives A*E, so a single star stands
                    // for any number of hidden characters.
                    if (realName.length() <= 2) {
                        sbRealName.append("*");
                        sbRealName.append(realName.charAt(realNameLength));
                    } else {//realname长度大于两位 则从第一为开始到倒数二位用*代替
                        sbRealName.append(realName.charAt(0));
                        sbRealName.append("*");
                        sbRealName.append(realName.charAt(realNameLength));
                    }
                    helper.setText(R.id.tv_item_rank_list_level0_name, sbRealName.toString());
                } else {
                    helper.setText(R.id.tv_item_rank_list_level0_name, "");
                }

                // Earnings are shown exactly as String.valueOf renders the number, with no
                // formatting or unit.
                if (!TextUtils.isEmpty(money)) {
                    helper.setText(R.id.tv_item_rank_list_level0_money, money);
                } else {
                    helper.setText(R.id.tv_item_rank_list_level0_money, "");
                }

                break;
            case 2:
                String rank1 = String.valueOf(item.getRankListItem().getRank());
                String realName1 = item.getRankListItem().getRealName();
                String money1 = String.valueOf(item.getRankListItem().getEarning());

                // Reads the signed-in user saved under this Hawk key; the result is null when
                // nothing is stored, which the check below allows for.
                UserInfo userInfo = Hawk.get("HAWK_KEY_USER_INFO");

                // Sets the default row color first, so a recycled view does not keep a highlight
                // from an earlier row.
                helper.itemView.setBackgroundResource(R.color.color_80fff3b8);

                // A highlight needs both usernames non-empty and equal, plus a rank of at most 50:
                // a matching user at rank 37 is highlighted, while one at rank 51 keeps the
                // default color.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUsername())
                        && !TextUtils.isEmpty(item.getRankListItem().getUserName())
                        && userInfo.getUsername().equals(item.getRankListItem().getUserName())) {
                    if (item.getRankListItem().getRank() <= 50) {
                        helper.itemView.setBackgroundResource(R.color.color_a6ffdc0e);
                    }
                }

                if (!TextUtils.isEmpty(rank1)) {
                    helper.setText(R.id.tv_item_rank_list_level1_ranking, rank1);
                } else {
                    helper.setText(R.id.tv_item_rank_list_level1_ranking, "");
                }

                // Same masking rule as in the type 1 branch.
                if (!TextUtils.isEmpty(realName1)) {
                    StringBuilder sbRealName = new StringBuilder();
                    int realNameLength = realName1.length() - 1;
                    if (realName1.length() <= 2) {
                        sbRealName.append("*");
                        sbRealName.append(realName1.charAt(realNameLength));
                    } else {//realname长度大于两位 则从第一为开始到倒数二位用*代替
                        sbRealName.append(realName1.charAt(0));
                        sbRealName.append("*");
                        sbRealName.append(realName1.charAt(realNameLength));
                    }
                    helper.setText(R.id.tv_item_rank_list_level1_name, sbRealName.toString());
                } else {
                    helper.setText(R.id.tv_item_rank_list_level1_name, "");
                }

                if (!TextUtils.isEmpty(money1)) {
                    helper.setText(R.id.tv_item_rank_list_level1_money, money1);
                } else {
                    helper.setText(R.id.tv_item_rank_list_level1_money, "");
                }
                break;
        }

    }
}
