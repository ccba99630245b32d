/*
 * Makes the same success check as HttpRequestFunc, but maps a successful Response to its msg text
 * instead of its data, and throws ApiException otherwise.
 */
package com.priverel.xiandong.retrofit;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

public class HttpRequestMsgFunc<T> implements Function<Response<T>, String> {

    @Override
    public String apply(@NonNull Response<T> response) {
        if (!response.isSucess()) {
            throw new ApiException(response.code, response.msg);
        }
        return response.msg;
    }
}
