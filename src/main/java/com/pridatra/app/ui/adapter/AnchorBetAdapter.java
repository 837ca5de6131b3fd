/*
 * Renders each BetGroup as a stage heading plus item views rebuilt from scratch in convert, with
 * stage numbers in Chinese numerals and the heading coloured when it matches currentStage. Items
 * get click listeners only while their group's status is open, reporting the group's adapter
 * position and the item's index. Callers change the data list and then call updateCoin or
 * changeItemStatus to rebind a row; animChange instead reaches the bound holder through the
 * attached RecyclerView to update one rate in place.
 */
package com.pridatra.app.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatra.app.R;
import com.pridatra.app.entity.BetGroup;
import com.pridatra.app.entity.LiveRoom;
import com.pridatra.app.tools.ColorUtils;
import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.FlashHelper;
import com.pridatra.app.tools.NumberToCH;

import java.util.List;

/**
 * A row per bet group: its stage title and its items. Only the items of an open group can be
 * picked; the rows of the current stage are marked.
 */
public class AnchorBetAdapter extends BaseQuickEmptyViewAdapter<BetGroup, BaseViewHolder> {

    private final LiveRoom room;
    /**
     * Compared with each group's stage in convert to pick the heading colour; -1 until
     * setCurrentStage is called.
     */
    private int currentStage = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * Kept from onAttachedToRecyclerView so animChange can find a bound row; null before the
     * adapter is attached.
     */
    private RecyclerView recyclerView;

    public interface OnItemClickListener {
        /**
         * groupIndex is the row's adapter position at click time, itemIndex the item's place in
         * the group's item list.
         */
        void OnItemClick(int groupIndex, int itemIndex);
    }

    public AnchorBetAdapter(List<BetGroup> data, LiveRoom room) {
        super(R.layout.item_anchor_bet, data);
        this.room = room;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Rebinds every row, since both the old and the new stage headings change colour.
     */
    public void setCurrentStage(int stage) {
        currentStage = stage;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only that group's row, which re-reads the coin counts from the beans, so the caller
     * updates the data first.
     */
    public void updateCoin(int groupIndex) {
        notifyItemChanged(groupIndex);
    }

    /**
     * Rebinds the group's whole row from its current data.
     */
    public void changeItemStatus(int groupIndex, int itemIndex, int status) {
        notifyItemChanged(groupIndex);
    }

    /**
     * Shows the item's new rate with an up or down mark that flashes, then hides.
     */
    public void animChange(int groupIndex, int itemIndex, boolean up) {
        // Returns quietly when the adapter is detached or the row is not laid out, since then
        // there is no holder; the new rate shows when the row is next bound.
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(groupIndex);
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        LinearLayout items = ((BaseViewHolder) holder).getView(R.id.ll_items);
        // Relies on convert adding item views to ll_items in list order, so the child index equals
        // the item index.
        View itemView = items.getChildAt(itemIndex);
        if (itemView == null) {
            return;
        }
        // The rate is read from the data, so the caller updates the bean before calling.
        BetGroup.ItemsBean bean = getData().get(groupIndex).getItems().get(itemIndex);
        ((TextView) itemView.findViewById(R.id.tv_item_rate)).setText("x" + bean.getRate());
        TextView trend = itemView.findViewById(R.id.tv_item_trend);
        trend.setText(up ? "↑" : "↓");
        trend.setTextColor(ColorUtils.getColor(up ? R.color.color_rise : R.color.color_fall));
        trend.setVisibility(View.VISIBLE);
        FlashHelper.getInstance().startFlick(trend, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                trend.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, BetGroup group) {
        String stage;
        // In game-mode rooms stage 100 gets its own label instead of a numbered stage.
        if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME && group.getStage() == 100) {
            stage = "全场";
        } else {
            // numberToCH gives text only for 1 to 100: stage 12 has tens 1 and units 2, giving 十
            // then 十二, so 第十二局; stage 0 or 101 gives an empty string, leaving the heading as a
            // space and the name.
            String zhStage = NumberToCH.numberToCH(group.getStage());
            stage = zhStage.isEmpty() ? "" : "第" + zhStage + "局";
        }
        helper.setText(R.id.tv_stage, stage + " " + group.getName());
        helper.setTextColor(R.id.tv_stage, ColorUtils.getColor(group.getStage() == currentStage ? R.color.color_FFA902 : R.color.text_black));

        LinearLayout items = helper.getView(R.id.ll_items);
        // Rows are recycled, so the previous group's item views must be cleared first or they
        // would pile up.
        items.removeAllViews();
        // Decided once per group: every item of a non-open group is disabled and, being freshly
        // inflated, carries no listener from an earlier bind.
        boolean open = group.getStatus() == Constant.BET_STATUS_OPEN;
        for (int i = 0; i < group.getItems().size(); i++) {
            BetGroup.ItemsBean bean = group.getItems().get(i);
            // Inflated against the container for its layout params but not attached; addView below
            // attaches it.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_anchor_bet_option, items, false);
            ((TextView) itemView.findViewById(R.id.tv_item_name)).setText(bean.getName());
            ((TextView) itemView.findViewById(R.id.tv_item_rate)).setText("x" + bean.getRate());
            ((TextView) itemView.findViewById(R.id.tv_item_coin)).setText(bean.getBetCoinCount() + "金币");
            // An isWin of 1 shows the win badge; any other value hides it.
            itemView.findViewById(R.id.tv_item_win).setVisibility(bean.getIsWin() == 1 ? View.VISIBLE : View.GONE);
            itemView.setEnabled(open);
            int itemIndex = i;
            if (open) {
                itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        // The position is read at click time rather than captured while binding,
                        // so it stays right after rows move.
                        onItemClickListener.OnItemClick(helper.getAdapterPosition(), itemIndex);
                    }
                });
            }
            items.addView(itemView);
        }
    }
}
