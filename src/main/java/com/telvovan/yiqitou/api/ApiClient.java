/*
 * Builds the Retrofit ApiService instances used for network calls: one against the base URL from
 * the yiqitou.api.url system property, falling back to a fixed URL, and one against a second fixed
 * URL. Each is created lazily on its first call and cached in a static field. Each has its own
 * OkHttpClient, which runs the header interceptor first and the logging interceptor second, so
 * logged requests already carry the added headers. The header interceptor calls buildHeaders for
 * every request and reads the stored token and user ids at that moment, so a login or logout takes
 * effect on the next call without rebuilding the client.
 */
package com.telvovan.yiqitou.api;

import android.os.Build;
import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.telvovan.commlib.http.GsonConverterFactory;
import com.telvovan.commlib.http.NetSecurity;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.commlib.util.LoggingInterceptor;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    private static String cachedValue = "";
    private static Converter.Factory converterFactory = GsonConverterFactory.create();
    /**
     * Lets ApiService methods declare Flowable return types; the HTTP call is issued only when the
     * returned Flowable is subscribed.
     */
    private static CallAdapter.Factory callAdapterFactory = RxJava2CallAdapterFactory.create();

    /**
     * Kept for the life of the process once built, so its interceptors, timeouts and base URL are
     * fixed by the first getApiService call.
     */
    private static ApiService service;
    private static ApiService devService;

    public static ApiService getApiService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(createAuthInterceptor())
                    .addInterceptor(createLoggingInterceptor())
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("yiqitou.api.url", "https://app-server.example/api/"))
                    .addConverterFactory(StringConverterFactory.getInstance())
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .build();

            service = retrofit.create(ApiService.class);
        }
        return service;
    }

    /**
     * Same client setup as getApiService, but against a fixed base URL and cached in its own
     * field. Both services share the static converter and call adapter factories, while each
     * builds its own interceptors.
     */
    public static ApiService getDevApiService() {
        if (devService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(createAuthInterceptor())
                    .addInterceptor(createLoggingInterceptor())
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl("http://app-backend.example/")
                    .addConverterFactory(StringConverterFactory.getInstance())
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .build();

            devService = retrofit.create(ApiService.class);
        }
        return devService;
    }

    private static LoggingInterceptor createLoggingInterceptor() {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(message -> Logger.logInfo(message));
        loggingInterceptor.setLevel(LoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    /**
     * 默认给请求加上头信息
     *
     * @return interceptor
     */
    private static Interceptor createAuthInterceptor() {
        // Runs each time an interceptor is created, which is once per client built, not once per
        // request.
        NetSecurity.getInstance(App.getInstance()).encodeAccessTokenBefore();
        return chain -> {
            // Edits a copy of the outgoing request; only the rebuilt copy proceeds down the chain.
            Request.Builder builder = chain.request().newBuilder();
            builder.header("Content-Type", "application/json");
            // Built afresh for each request, so the nonce and timestamp differ on every call.
            // header() replaces any existing value with the same name regardless of case, so the
            // Content-Type from buildHeaders replaces the one set just above.
            HashMap<String, String> temp = buildHeaders();
            for (Map.Entry<String, String> header : temp.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            return chain.proceed(builder.build());
        };
    }

    /**
     * Public, so code outside the HTTP client can obtain the same header set. The token, uid and
     * token-id entries are added only when the stored preference is non-empty, so a logged-out
     * user sends none of them.
     */
    public static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.tokenKey)))
            headers.put("X-Access-Token", PreferenceHelper.getInstance(App.getInstance()).getString(Constants.tokenKey));
        headers.put("X-Nonce", UUID.randomUUID().toString());
        // Seconds, not milliseconds: integer division drops the remainder, so 12345678 ms becomes
        // "12345".
        headers.put("X-Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey)))
            headers.put("X-Uid", PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        // Joined as model_release_android_versionName from the device build info and the app's
        // version name.
        headers.put("x-Ua", Build.MODEL + "_" + Build.VERSION.RELEASE + "_android_" + AppUtils.getVersionName(App.getInstance()));
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.tokenIdKey)))
            headers.put("X-Token-Id", PreferenceHelper.getInstance(App.getInstance()).getString(Constants.tokenIdKey));
        headers.put("X-platform", "mobileapp");
        headers.put("device_code", App.channel);
        headers.put("Channel", "guanfang");
        headers.put("os_version", Build.VERSION.RELEASE);
        // The interceptor applies these entries after its own Content-Type, so every request goes
        // out with this value.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Accept", "application/json");
        return headers;
    }

}
