// Stand-in for the app maker's library (not served by any registry): builds Retrofit services
// (Gson, RxJava 2) on UrlConfig.SERVER + "/backend/", read each time a service is created. Every
// request carries the device-token and version-token headers RequestManager sends.
package com.foundao.library.http;

import com.raldador.beautymakeup.config.UrlConfig;
import com.raldador.beautymakeup.net.RequestManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private final OkHttpClient mClient;

    private HttpManager() {
        // The tokens are read per request: RequestManager gets them at application start.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request().newBuilder()
                            .addHeader("device-token", RequestManager.INSTANCE.getToken())
                            .addHeader("version-token", RequestManager.INSTANCE.getVersion())
                            .build();
                    return chain.proceed(request);
                })
                .build();
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public <T> T createReq(Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.Companion.getSERVER() + "/backend/")
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
