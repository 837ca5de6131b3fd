/*
 * Built with the room, group and chosen item, it shows the item and its rate and enables confirm
 * only while the group's status is open. setupItem rereads the beans on each call, so calling it
 * again refreshes the display after they change. Confirm parses the typed coins, rejects zero,
 * negatives and non-numbers, and sends the bet through LiveRepository tied to this dialog's
 * lifecycle. On success it records a per-user flag, tells the listener and dismisses; on error it
 * toasts the message and stays open.
 */
package com.pridatra.app.ui.dialog;

import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseDialog;
import com.pridatra.app.entity.BetGroup;
import com.pridatra.app.entity.BetRecord;
import com.pridatra.app.entity.LiveRoom;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.service.live.LiveRepository;
import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.RxUtil;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.tools.ToastUtils;
import com.pridatra.app.tools.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Places a bet of the coins entered on one item of a group.
 */
public class BetPayDialog extends BaseDialog {

    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_rate)
    TextView tvItemRate;
    @BindView(R.id.et_coin)
    EditText etCoin;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private final LiveRoom room;
    private final BetGroup group;
    /**
     * Held by reference; setupItem reads the current name, rate and group status from these beans
     * each time.
     */
    private final BetGroup.ItemsBean item;
    private OnBetResultListener onBetResultListener;

    public interface OnBetResultListener {
        void onSuccess();
    }

    public BetPayDialog(LiveRoom room, BetGroup group, BetGroup.ItemsBean item) {
        this.room = room;
        this.group = group;
        this.item = item;
    }

    public void setOnBetResultListener(OnBetResultListener onBetResultListener) {
        this.onBetResultListener = onBetResultListener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_bet_pay;
    }

    @Override
    public void initViewAndData() {
        setupItem();
    }

    /**
     * Shows the item's current rate, and whether its group still takes bets.
     */
    public void setupItem() {
        tvItemName.setText(group.getName() + " " + item.getName());
        tvItemRate.setText("x" + item.getRate());
        boolean open = group.getStatus() == Constant.BET_STATUS_OPEN;
        // A disabled confirm takes no clicks, so a non-open group cannot be bet on here; call
        // setupItem again when the status changes.
        tvConfirm.setEnabled(open);
        tvConfirm.setText(open ? "确认下注" : "已封盘");
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        int coin;
        try {
            // Empty text, non-digits, or a number too large for an int such as 99999999999 all
            // throw NumberFormatException and count as 0.
            coin = Integer.parseInt(etCoin.getText().toString().trim());
        } catch (NumberFormatException e) {
            coin = 0;
        }
        // Zero and negatives such as -5 get the same toast and no request.
        if (coin <= 0) {
            ToastUtils.show("请输入下注金币");
            return;
        }
        // The room, group and item ids come from the beans given at construction; the coins go as
        // a whole number.
        LiveRepository.getInstance().bet(room.getRoomId(), group.getGroupId(), item.getItemId(), coin)
                .compose(RxUtil.bindToLifecycle(this))
                .subscribe(new ApiCallback<BetRecord>() {
                    @Override
                    public void onSuccess(BetRecord betRecord) {
                        // The key is firstbet followed by the user id, e.g. firstbet42 for user
                        // 42; it needs a logged-in user, since the id comes from
                        // UserManager.getUser().
                        SPUtil.getInstance().setBoolean("firstbet" + UserManager.getInstance().getUser().getId(), true);
                        if (onBetResultListener != null) {
                            onBetResultListener.onSuccess();
                        }
                        // The listener runs before dismiss, while the dialog is still attached.
                        dismiss();
                    }

                    @Override
                    public void onError(ApiException error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
