/*
 * Shows a rotating window of at most three prize winners out of a longer list. A Handler message
 * fires every five seconds, moves scrollOffset forward by three and rebinds. getItemCount sizes
 * the window from that offset and resets it to zero once it passes the end, so the display loops.
 * Each bound position is read at position plus offset. The middle row keeps the normal text
 * colour, the others use a faded colour, and stopScrollDisplay cancels the pending tick.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.model.BroadcastPrizeBean;

import java.util.ArrayList;
import java.util.List;

public class BroadcastPrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final List<BroadcastPrizeBean> prizes = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Index of the first prize in the visible window; moves in steps of three and wraps back to 0
     * inside getItemCount.
     */
    private int scrollOffset = 0;

    /**
     * On message 1 the window moves forward, the list is rebound and the next tick is queued. The
     * loop keeps going until stopScrollDisplay removes the message.
     */
    private Handler scrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    scrollOffset += 3;
                    notifyDataSetChanged();
                    startAutoScroll();
                    return true;
            }
            return false;
        }
    });


    private void startAutoScroll() {
        // Removing any queued tick first keeps a single timer running, so repeated calls to
        // setBroadcastPrizes do not speed up the rotation.
        scrollHandler.removeMessages(1);
        scrollHandler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; null leaves it empty. The timer restarts, but scrollOffset keeps its current
     * value.
     */
    public void setBroadcastPrizes(List<BroadcastPrizeBean> prizeList) {
        prizes.clear();
        if (prizeList != null) {
            prizes.addAll(prizeList);
        }
        notifyDataSetChanged();
        startAutoScroll();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ensureInflater(parent.getContext());
        View view = inflater.inflate(R.layout.item_broadcast_prize, parent, false);

        // Type 2 gets the faded holder and type 1 the normal one. Any other type throws, although
        // getItemViewType returns only these two.
        switch (viewType) {
            case 2:
                return createFadedViewHolder(view);
            case 1:
                return createPrizeViewHolder(view);
            default:
                throw new IllegalArgumentException("Unsupported view type:" + viewType);
        }
    }

    private RecyclerView.ViewHolder createFadedViewHolder(View view) {
        return new FadedPrizeViewHolder(view);
    }

    private RecyclerView.ViewHolder createPrizeViewHolder(View view) {
        return new PrizeViewHolder(view);
    }

    private void ensureInflater(Context context) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is relative to the window, so with scrollOffset 6 the three rows show prizes 6,
        // 7 and 8.
        final int index = position + scrollOffset;
        BroadcastPrizeBean prize = prizes.get(index);
        if (holder instanceof FadedPrizeViewHolder) {
            ((FadedPrizeViewHolder) holder).bindPrize(prize);
        } else if (holder instanceof PrizeViewHolder) {
            ((PrizeViewHolder) holder).bindPrize(prize);
        }
    }

    @Override
    public int getItemCount() {
        int size = prizes.size();
        if (size == 0) {
            return 0;
        }
        // The subList size is the smaller of three and the number of prizes left from the offset.
        // With 7 prizes: offset 0 gives 3 rows, offset 3 gives 3, and offset 6 gives 1. Offset 9
        // is past the end, so it is reset to 0 here and 3 rows show again.
        if (scrollOffset < size) {
            return prizes.subList(scrollOffset, scrollOffset + 3 <= size ? scrollOffset + 3 : size).size();
        } else {
            scrollOffset = 0;
            return prizes.subList(scrollOffset, size > 3 ? 3 : size).size();
        }
    }

    /**
     * 停止轮播
     */
    public void stopScrollDisplay() {
        // Only cancels the next tick; the current window stays on screen, and setBroadcastPrizes
        // starts the rotation again.
        scrollHandler.removeMessages(1);
    }

    @Override
    public int getItemViewType(int position) {

        // Only the second row of the window, position 1, is shown in full colour; rows 0 and 2 are
        // faded.
        if (position == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Uses the same layout as PrizeViewHolder, but its constructor sets both texts to the faded
     * colour once, because this holder only ever serves type 2 rows.
     */
    private class FadedPrizeViewHolder extends RecyclerView.ViewHolder {
        private final TextView winnerView;
        private final TextView prizeNameView;

        FadedPrizeViewHolder(View itemView) {
            super(itemView);
            winnerView = (TextView) itemView.findViewById(R.id.textViewPrizeWinner);
            prizeNameView = (TextView) itemView.findViewById(R.id.textViewPrizeName);
            Resources resources = itemView.getResources();
            winnerView.setTextColor(resources.getColor(R.color.mine_broadcast_prize_text_faded_color));
            prizeNameView.setTextColor(resources.getColor(R.color.mine_broadcast_prize_text_faded_color));
        }

        void bindPrize(BroadcastPrizeBean prizeBean) {
            prizeNameView.setText(prizeBean.prizeName);
            winnerView.setText(prizeBean.prizeUserName);
        }
    }

    private class PrizeViewHolder extends RecyclerView.ViewHolder {
        private final TextView winnerView;
        private final TextView prizeNameView;

        PrizeViewHolder(View itemView) {
            super(itemView);
            winnerView = (TextView) itemView.findViewById(R.id.textViewPrizeWinner);
            prizeNameView = (TextView) itemView.findViewById(R.id.textViewPrizeName);
        }

        void bindPrize(BroadcastPrizeBean prizeBean) {
            prizeNameView.setText(prizeBean.prizeName);
            winnerView.setText(prizeBean.prizeUserName);
        }
    }

}
