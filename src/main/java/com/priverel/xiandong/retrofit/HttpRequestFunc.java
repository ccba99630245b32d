/*
 * An RxJava mapping step that unwraps a Response to its data. It throws ApiException with the
 * server code and message unless the code is SUCCESS.
 */
package com.priverel.xiandong.retrofit;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

public class HttpRequestFunc<T> implements Function<Response<T>, T> {

    @Override
    public T apply(@NonNull Response<T> response) {
        if (!response.isSucess()) {
            throw new ApiException(response.code, response.msg);
        }

        return response.getData();
    }
}
