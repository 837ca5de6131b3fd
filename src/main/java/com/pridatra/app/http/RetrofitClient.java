/*
 * Builds the app's single ApiService on first use and supplies the transformer that unwraps
 * responses. getApi creates an OkHttp client whose interceptor adds the stored token to each
 * request, then a Retrofit instance with Gson and RxJava2 adapters. AppManager.init must have run
 * before the first call, since the base URL is read through the application.
 */
package com.pridatra.app.http;

import android.text.TextUtils;

import com.pridatra.app.R;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.tools.AppManager;
import com.pridatra.app.tools.SPUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's client; its address is the string resource api_base_url.
 */
public class RetrofitClient {

    private static ApiService apiService;

    /**
     * synchronized so that two threads calling at once cannot build two services.
     */
    public static synchronized ApiService getApi() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                // Read on every request, not once at build time, so a token saved or cleared later
                // takes effect at once; an empty or null token sends no header.
                String token = SPUtil.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    request.header("token", token);
                }
                return chain.proceed(request.build());
            }).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(AppManager.getsApplication().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Unwraps the envelope on an IO thread and delivers the data on the main thread.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handle() {
        return upstream -> upstream
                .flatMap(response -> response.getCode() == BaseResponse.CODE_SUCCESS
                        ? Observable.just(response.getData())
                        : Observable.<T>error(new ApiException(response.getCode(), response.getMsg())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
