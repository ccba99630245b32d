/*
 * A fluent wrapper around a Retrofit Call. You set a listener and a call, then send() enqueues the
 * call, logs the URL with the body or error text, and reports the outcome to ResponseListener.
 */
package com.priverel.xiandong.retrofit;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;

public class RequestBuilder<T> {

    private static final String TAG = "Request";

    private Call<T> mCall;
    private ResponseListener mListener;

    public RequestBuilder listener(ResponseListener listener) {
        mListener = listener;
        return this;
    }

    public RequestBuilder call(Call<T> call) {
        this.mCall = call;
        return this;
    }

    /**
     * 异步发送请求，结果回调给 listener
     */
    public void send() {
        // listener(...) and call(...) must both be set first. Otherwise send throws
        // NullPointerException before anything is enqueued.
        if (mListener == null) {
            throw new NullPointerException("mListener can not be null !");
        }
        if (mCall == null) {
            throw new NullPointerException("mCall can not be null !");
        }
        // Runs the request asynchronously. A Retrofit Call can be enqueued only once, so each
        // call(...) value supports a single send.
        mCall.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {

                // For non-2xx statuses Retrofit leaves body() null and puts the payload in
                // errorBody. Those replies therefore end in ResponseNullException after they are
                // logged.
                T t = response.body();

                if (response.isSuccessful()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(call.request().url());
                    sb.append("\n ");
                    sb.append(t != null ? t.toString() : "null");
                    Log.i(TAG, sb.toString());
                } else {
                    try {
                        // string() reads and consumes the error body. If reading fails, the
                        // IOException goes to onError and the method returns, so the listener sees
                        // only that error.
                        Log.e(TAG, call.request().url() + "\n error code : "
                                + response.code() + "\n"
                                + response.errorBody().string());
                    } catch (IOException e1) {
                        mListener.onError(e1);
                        return;
                    }
                }

                // A successful status with a null body is also reported through onError as
                // ResponseNullException.
                if (t != null) {
                    mListener.onResponse(t);
                } else {
                    mListener.onError(new ResponseNullException());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures and failures converting the body arrive here.
                Log.e(TAG, call.request().url() + "\n" + t.getMessage());
                mListener.onError(t);
            }
        });

    }

    public interface ResponseListener<T> {

        void onResponse(T response);

        void onError(Throwable e);
    }
}
