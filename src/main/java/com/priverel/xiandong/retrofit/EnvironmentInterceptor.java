package com.priverel.xiandong.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import com.priverel.xiandong.retrofit.Response;

public class EnvironmentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

}
