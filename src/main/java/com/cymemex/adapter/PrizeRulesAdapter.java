/*
 * Lists prize rules as a city text and a rule text per row; a city text longer than one line is
 * collapsed to one line with a toggle icon that expands it. lineStates remembers, per adapter
 * position, whether a row was measured as fitting one line, collapsed or expanded. Rebinding a
 * recycled holder then restores that state without measuring again. The first bind of a position
 * measures in a pre-draw callback, and later binds and toggle clicks read and update the same map.
 */
package com.cymemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.model.PrizeRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 奖励规则
 */
public class PrizeRulesAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PrizeRuleBean> prizeRules = new ArrayList<>();
    private SparseArray<Integer> lineStates;
    /**
     * STATE_ONE_LINE and STATE_NO_TOGGLE share the value 1, so a row recorded as one line is
     * handled by the STATE_NO_TOGGLE case; STATE_NO_TOGGLE also serves as the one-line limit
     * passed to setMaxLines.
     */
    private final int STATE_ONE_LINE = 1;
    private final int STATE_UNKNOWN = -1;
    private final int STATE_NO_TOGGLE = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    public PrizeRulesAdapter(Context context, List<PrizeRuleBean> prizeRules) {
        this.context = context;
        this.prizeRules = prizeRules;
        lineStates = new SparseArray<>();
    }

    @Override
    public PrizeRuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rules_prize, parent, false);
        return new PrizeRuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PrizeRuleViewHolder viewHolder = (PrizeRuleViewHolder) holder;
        PrizeRuleBean bean = prizeRules.get(position);
        int state = lineStates.get(position, STATE_UNKNOWN);
        if (state == STATE_UNKNOWN) {
            // The limit is lifted first, so getLineCount reports the full wrapped count rather
            // than a limit left on the recycled holder.
            viewHolder.cityText.setMaxLines(Integer.MAX_VALUE);
            viewHolder.cityText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so the measurement runs once per bind.
                    viewHolder.cityText.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Example: a city text wrapping to 3 lines is cut to 1, shows the toggle
                    // unselected and is recorded as collapsed; a 1-line text hides the toggle.
                    if (viewHolder.cityText.getLineCount() > STATE_NO_TOGGLE) {
                        viewHolder.cityText.setMaxLines(STATE_NO_TOGGLE);
                        viewHolder.toggleIcon.setVisibility(View.VISIBLE);
                        viewHolder.toggleIcon.setSelected(false);
                        lineStates.put(position, STATE_COLLAPSED);
                    } else {
                        viewHolder.toggleIcon.setVisibility(View.GONE);
                        lineStates.put(position, STATE_ONE_LINE);
                    }
                    return true;
                }
            });
        } else {
            switch (state) {
                case STATE_COLLAPSED:
                    viewHolder.cityText.setMaxLines(STATE_NO_TOGGLE);
                    viewHolder.toggleIcon.setVisibility(View.VISIBLE);
                    viewHolder.toggleIcon.setSelected(false);
                    break;
                case STATE_NO_TOGGLE:
                    viewHolder.toggleIcon.setVisibility(View.GONE);
                    break;
                case STATE_EXPANDED:
                    viewHolder.cityText.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.toggleIcon.setVisibility(View.VISIBLE);
                    viewHolder.toggleIcon.setSelected(true);
                    break;
            }
        }

        viewHolder.toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at click time, so a row still awaiting measurement or fitting
                // one line ignores the tap.
                int state = lineStates.get(position, STATE_UNKNOWN);
                if (state == STATE_COLLAPSED) {
                    viewHolder.cityText.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.toggleIcon.setSelected(true);
                    lineStates.put(position, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    viewHolder.cityText.setMaxLines(STATE_NO_TOGGLE);
                    viewHolder.toggleIcon.setSelected(false);
                    lineStates.put(position, STATE_COLLAPSED);
                }
            }
        });

        // The text is set after the listener is registered but before the pre-draw pass, so the
        // measurement sees this text.
        viewHolder.cityText.setText(bean.getCity());
        viewHolder.ruleText.setText(bean.getRule());

    }

    public void setData(List<PrizeRuleBean> prizeRules){
        this.prizeRules.clear();
        // Positions are the map keys, so states are cleared with the data; otherwise a new row
        // would inherit the old row's collapsed or expanded state.
        lineStates.clear();
        this.prizeRules.addAll(prizeRules);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return prizeRules.size();
    }

    private class PrizeRuleViewHolder extends RecyclerView.ViewHolder {
        TextView cityText;
        TextView ruleText;
        ImageView toggleIcon;

        public PrizeRuleViewHolder(View itemView) {
            super(itemView);
            cityText = (TextView) itemView.findViewById(R.id.content_textview);
            toggleIcon = (ImageView) itemView.findViewById(R.id.iv_showorhide);
            ruleText = (TextView) itemView.findViewById(R.id.tv_city_rule);
        }

    }
}
