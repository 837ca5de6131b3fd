/*
 * Single shared entry point for the live room's requests. Each method calls
 * RetrofitClient.getApi() and composes handle(), so callers get bare data on the main thread, or
 * an ApiException when the code is not 200.
 */
package com.pridatra.app.service.live;

import com.pridatra.app.entity.BetGroup;
import com.pridatra.app.entity.BetRecord;
import com.pridatra.app.entity.HornMsg;
import com.pridatra.app.http.RetrofitClient;

import java.util.List;

import io.reactivex.Observable;

public class LiveRepository {

    private static final LiveRepository instance = new LiveRepository();

    public static LiveRepository getInstance() {
        return instance;
    }

    public Observable<List<HornMsg>> getHornMsg() {
        return RetrofitClient.getApi().getHornMsg().compose(RetrofitClient.handle());
    }

    public Observable<List<BetGroup>> getBetGroup(String roomId) {
        return RetrofitClient.getApi().getBetGroup(roomId).compose(RetrofitClient.handle());
    }

    /**
     * Emits the BetRecord the backend answers for the new bet.
     */
    public Observable<BetRecord> bet(String roomId, int groupId, String itemId, int coin) {
        return RetrofitClient.getApi().bet(roomId, groupId, itemId, coin).compose(RetrofitClient.handle());
    }

    public Observable<List<BetRecord>> getBetRecords(String roomId) {
        return RetrofitClient.getApi().getBetRecords(roomId).compose(RetrofitClient.handle());
    }
}
