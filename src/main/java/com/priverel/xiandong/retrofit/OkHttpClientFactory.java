/*
 * Holds one OkHttpClient, built once when the class loads with 30-second connect and read timeouts
 * and the EnvironmentInterceptor. get() returns that same instance on every call, so all users
 * share its connection pool and debug redirection.
 */
package com.priverel.xiandong.retrofit;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class OkHttpClientFactory {

    public final static boolean ENABLE_PROXY = false;
    public static final int CONN_TIMES_OUT = 30000;
    public static final int READ_TIMES_OUT = 30000;

    static final OkHttpClient mOkHttpClient;

    static {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIMES_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMES_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new EnvironmentInterceptor())
                .build();

    }

    public static OkHttpClient get() {
        return mOkHttpClient;
    }
}
