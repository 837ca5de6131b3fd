/*
 * Binds each BetRecord to an item_settled row that always reads as unsettled. Each row shows a
 * stage label, the bet name as a scrolling marquee, the match or anchor line, the chosen side, the
 * stake, the odds and a shortened bet time. Game-mode records show the series and teams with the
 * avatar hidden. Other records show the anchor name and load the game icon into the avatar. The
 * copy-order button is registered as a child click for the hosting screen to handle.
 */
package com.pridatra.app.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatra.app.R;
import com.pridatra.app.entity.BetRecord;
import com.pridatra.app.tools.ColorUtils;
import com.pridatra.app.tools.CommonUtil;
import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.NumberToCH;
import com.pridatra.app.tools.glide.GlideImgManager;

import java.util.List;

/**
 * 未结算
 */
public class UnSettleAdapter extends BaseQuickEmptyViewAdapter<BetRecord, BaseViewHolder> {

    public UnSettleAdapter(@Nullable List<BetRecord> data) {
        super(R.layout.item_settled, data);
    }


    private String getChineseNum(int stage) {
        return NumberToCH.numberToCH(stage);
    }

    @Override
    protected void convert(BaseViewHolder helper, BetRecord item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // A marquee scrolls only while the view is single-line and selected. A repeat limit of -1
        // keeps it scrolling for as long as the row is shown.
        tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvName.setMarqueeRepeatLimit(-1);
        tvName.setSingleLine(true);
        tvName.setSelected(true);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        // On a game-mode record, stage 100 is labelled as the whole match instead of as a numbered
        // round.
        if (item.getLiveMode() == Constant.LIVEMODE_GAME && item.getStage() == 100) {
            helper.setText(R.id.tv_stage, "全场 ");
        } else {
            String zhStage = getChineseNum(item.getStage());
            // If NumberToCH yields nothing, the label is cleared so a recycled row keeps no stale
            // round text.
            if (TextUtils.isEmpty(zhStage)) {
                helper.setText(R.id.tv_stage, "");
            } else {
                helper.setText(R.id.tv_stage, "第" + zhStage + "局 ");
            }
        }

        helper.setText(R.id.tv_name, item.getBetName());
        // setGone hides the avatar here (false) and shows it in the other branch (true), so only
        // non-game records show an icon.
        if (item.getLiveMode() == Constant.LIVEMODE_GAME) {
            helper.setGone(R.id.iv_avatar, false);
            helper.setText(R.id.tv_game, item.getSeriesName() + " " + item.getHomeTeam() + " VS " + item.getAwayTeam());
        } else {
            helper.setGone(R.id.iv_avatar, true);
            helper.setText(R.id.tv_game, item.getAnchorName());
            GlideImgManager.loadImage(mContext, item.getGameIcon(), helper.getView(R.id.iv_avatar),
                    R.drawable.ic_default_head);
        }
        helper.setText(R.id.tv_bet_type, item.getBetTeam());
        helper.setText(R.id.tv_bet_amount, item.getBetCoin() + "金币");
        helper.setText(R.id.tv_bet_ratio, "x" + item.getBetOdds() + "倍");
        helper.setText(R.id.tv_state, "未结算");
        helper.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.color_141519));
        // The time is reparsed from a full date-time with seconds into month-day hour:minute. An
        // empty value blanks the field so a reused row shows no old time.
        if (!TextUtils.isEmpty(item.getBetTime())) {
            helper.setText(R.id.tv_time, CommonUtil.strToDateFormat(item.getBetTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        helper.addOnClickListener(R.id.tv_copy_order);
    }

}
