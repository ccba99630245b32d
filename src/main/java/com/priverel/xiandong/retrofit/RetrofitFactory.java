/*
 * Keeps one app-wide Gson and one Retrofit built from it, with a fixed base URL and the OkHttp
 * client from OkHttpClientFactory; get() and getGson() return these same static instances.
 */
package com.priverel.xiandong.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private static Gson mGson = new GsonBuilder().create();
    private static final Retrofit mRetrofit = new Retrofit.Builder()
            .baseUrl("http://app.example")
            .addConverterFactory(GsonConverterFactory.create(mGson))
            .client(OkHttpClientFactory.get())
            .build();

    public static Retrofit get() {
        return mRetrofit;
    }

    public static Gson getGson() {
        return mGson;
    }
}
