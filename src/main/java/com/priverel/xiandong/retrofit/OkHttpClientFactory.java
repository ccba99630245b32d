package com.priverel.xiandong.retrofit;

import a.x;

import java.util.concurrent.TimeUnit;

public class OkHttpClientFactory {

    public final static boolean ENABLE_PROXY = false;
    public static final int CONN_TIMES_OUT = 30000;
    public static final int READ_TIMES_OUT = 30000;

    static final x mOkHttpClient;

    static {
        mOkHttpClient = new x.a_2()
                .a(CONN_TIMES_OUT, TimeUnit.SECONDS)
                .b(READ_TIMES_OUT, TimeUnit.SECONDS)
                .a();

    }

    public static x get() {
        return mOkHttpClient;
    }
}
