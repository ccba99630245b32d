package com.priverel.xiandong.retrofit;

import android.util.Log;

import c.b_2;
import c.d;
import c.l;

import java.io.IOException;

public class RequestBuilder<T> {

    private static final String TAG = "Request";

    private b_2<T> mCall;
    private ResponseListener mListener;

    public RequestBuilder listener(ResponseListener listener) {
        mListener = listener;
        return this;
    }

    public RequestBuilder call(b_2<T> call) {
        this.mCall = call;
        return this;
    }

    /**
     * 异步发送请求，结果回调给 listener
     */
    public void send() {
        if (mListener == null) {
            throw new NullPointerException("mListener can not be null !");
        }
        if (mCall == null) {
            throw new NullPointerException("mCall can not be null !");
        }
        mCall.a(new d<T>() {
            @Override
            public void a(b_2<T> call, l<T> response) {

                T t = response.c();

                if (response.b()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(call.c().a());
                    sb.append("\n ");
                    sb.append(t != null ? t.toString() : "null");
                    Log.i(TAG, sb.toString());
                } else {
                    try {
                        Log.e(TAG, call.c().a() + "\n error code : "
                                + response.a() + "\n"
                                + response.d().e());
                    } catch (IOException e1) {
                        mListener.onError(e1);
                    }
                }

                if (t != null) {
                    mListener.onResponse(t);
                } else {
                    mListener.onError(new ResponseNullException());
                }
            }

            @Override
            public void a(b_2<T> call, Throwable t) {
                Log.e(TAG, call.c().a() + "\n" + t.getMessage());
                mListener.onError(t);
            }
        });

    }

    public interface ResponseListener<T> {

        void onResponse(T response);

        void onError(Throwable e);
    }
}
