/*
 * Shared singleton wrapping the user, promotion, parameter, IM and banner endpoints. Each method
 * returns a cold Observable: nothing is sent until a subscriber arrives, and each subscription
 * sends a new request. A failure arrives as an ApiException when the envelope's code is not 200.
 */
package com.pridatra.app.service.user;

import com.pridatra.app.entity.ActivityStatus;
import com.pridatra.app.entity.BannerItem;
import com.pridatra.app.entity.CheckActivityItem;
import com.pridatra.app.entity.GuestUser;
import com.pridatra.app.entity.SysInfoItem;
import com.pridatra.app.entity.User;
import com.pridatra.app.http.RetrofitClient;

import java.util.List;

import io.reactivex.Observable;

public class UserRepository {

    private static final UserRepository instance = new UserRepository();

    public static UserRepository getInstance() {
        return instance;
    }

    /**
     * Can run with no stored token; the interceptor then sends the request without a token header.
     */
    public Observable<User> login(String mobile, String password) {
        return RetrofitClient.getApi().login(mobile, password).compose(RetrofitClient.handle());
    }

    /**
     * Sent with whatever token is stored at that moment.
     */
    public Observable<User> getUserProfile() {
        return RetrofitClient.getApi().getUserProfile().compose(RetrofitClient.handle());
    }

    public Observable<List<ActivityStatus>> getActivityConfigure() {
        return RetrofitClient.getApi().getActivityConfigure().compose(RetrofitClient.handle());
    }

    public Observable<List<CheckActivityItem>> checkActivity() {
        return RetrofitClient.getApi().checkActivity().compose(RetrofitClient.handle());
    }

    public Observable<List<SysInfoItem>> getParam() {
        return RetrofitClient.getApi().getParam().compose(RetrofitClient.handle());
    }

    public Observable<GuestUser> registerImChat(String uuid) {
        return RetrofitClient.getApi().registerImChat(uuid).compose(RetrofitClient.handle());
    }

    /**
     * type goes out as the query parameter that chooses which banner list comes back.
     */
    public Observable<List<BannerItem>> getBanner(int type) {
        return RetrofitClient.getApi().getBanner(type).compose(RetrofitClient.handle());
    }
}
