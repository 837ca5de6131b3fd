/*
 * Lists the user's unsettled bet records for one room, fetched once through LiveRepository when
 * the view is set up and bound to the dialog's lifecycle. The adapter starts without rows and with
 * an EmptyView; success fills it and puts the empty view back to its default text, so an empty
 * result shows that text, while failure leaves no rows and shows the error.
 */
package com.pridatra.app.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseDialog;
import com.pridatra.app.entity.BetRecord;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.service.live.LiveRepository;
import com.pridatra.app.tools.RxUtil;
import com.pridatra.app.tools.ToastUtils;
import com.pridatra.app.ui.adapter.UnSettleAdapter;
import com.pridatra.app.view.EmptyView;

import java.util.List;

import butterknife.BindView;

/**
 * The user's unsettled bets in a room; a tap on the copy field copies the order number.
 */
public class AnchorDataDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private final String roomId;
    private final int height;

    public AnchorDataDialog(String roomId, int height) {
        this.roomId = roomId;
        this.height = height;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_anchor_data;
    }

    @Override
    public void initViewAndData() {
        // A height of zero or less keeps the dialog's own height.
        if (height > 0) {
            setHeight(height);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts without rows; bindToRecyclerView below attaches it and the request fills it
        // later.
        UnSettleAdapter adapter = new UnSettleAdapter(null);
        adapter.setEmptyView(new EmptyView(getContext()));
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // position indexes the adapter's data, so getItem gives that row's record.
            BetRecord record = adapter.getItem(position);
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("orderNo", record.getOrderNo()));
            ToastUtils.show("订单号已复制");
        });
        adapter.bindToRecyclerView(rvList);
        // Bound to the dialog's lifecycle so an answer arriving after the dialog has gone is
        // dropped.
        LiveRepository.getInstance().getBetRecords(roomId).compose(RxUtil.bindToLifecycle(this))
                .subscribe(new ApiCallback<List<BetRecord>>() {
                    @Override
                    public void onSuccess(List<BetRecord> betRecords) {
                        // setNewData replaces the rows; with an empty list the empty view then
                        // shows its default text.
                        adapter.setNewData(betRecords);
                        adapter.showDefaultMessage();
                    }

                    @Override
                    public void onError(ApiException error) {
                        adapter.showMessage(error);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
