/*
 * Retrofit interface that RetrofitClient turns into an implementation. Each method returns an
 * Observable of the BaseResponse envelope, which the repositories pass through
 * RetrofitClient.handle() to get the bare data. POSTs send form-encoded fields, GETs take query
 * parameters, and the paths are relative to the base URL.
 */
package com.pridatra.app.http;

import com.pridatra.app.entity.ActivityStatus;
import com.pridatra.app.entity.BannerItem;
import com.pridatra.app.entity.BetGroup;
import com.pridatra.app.entity.BetRecord;
import com.pridatra.app.entity.CheckActivityItem;
import com.pridatra.app.entity.GuestUser;
import com.pridatra.app.entity.HornMsg;
import com.pridatra.app.entity.SysInfoItem;
import com.pridatra.app.entity.User;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints; the login token goes in the "token" header of every call.
 */
public interface ApiService {

    /**
     * Can run before any token is stored, because the interceptor adds no token header when the
     * token is empty.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseResponse<User>> login(@Field("mobile") String mobile, @Field("password") String password);

    @GET("api/user/profile")
    Observable<BaseResponse<User>> getUserProfile();

    @GET("api/activity/configure")
    Observable<BaseResponse<List<ActivityStatus>>> getActivityConfigure();

    @GET("api/activity/check")
    Observable<BaseResponse<List<CheckActivityItem>>> checkActivity();

    @GET("api/sys/param")
    Observable<BaseResponse<List<SysInfoItem>>> getParam();

    @FormUrlEncoded
    @POST("api/im/register")
    Observable<BaseResponse<GuestUser>> registerImChat(@Field("uuid") String uuid);

    @GET("api/banner")
    Observable<BaseResponse<List<BannerItem>>> getBanner(@Query("type") int type);

    @GET("api/live/horn")
    Observable<BaseResponse<List<HornMsg>>> getHornMsg();

    /**
     * roomId is the String id of a LiveRoom.
     */
    @GET("api/live/betGroup")
    Observable<BaseResponse<List<BetGroup>>> getBetGroup(@Query("roomId") String roomId);

    /**
     * groupId is an int and itemId a String, matching BetGroup and ItemsBean; coin is the stake in
     * whole coins.
     */
    @FormUrlEncoded
    @POST("api/live/bet")
    Observable<BaseResponse<BetRecord>> bet(@Field("roomId") String roomId, @Field("groupId") int groupId,
                                            @Field("itemId") String itemId, @Field("coin") int coin);

    @GET("api/live/betRecords")
    Observable<BaseResponse<List<BetRecord>>> getBetRecords(@Query("roomId") String roomId);
}
