/*
 * An OkHttp interceptor that, when ApiConfig.DEBUG_HOST is non-empty, rewrites each request URL to
 * http on DEBUG_HOST and DEBUG_PORT, keeping path and query. Otherwise it passes requests on
 * unchanged.
 */
package com.priverel.xiandong.retrofit;

import java.io.IOException;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EnvironmentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!TextUtils.isEmpty(ApiConfig.DEBUG_HOST)) {
            HttpUrl url = request.url().newBuilder().scheme("http")
                    .host(ApiConfig.DEBUG_HOST).port(ApiConfig.DEBUG_PORT).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

}
