/*
 * A NullPointerException subtype with a fixed message, which RequestBuilder passes to onError when
 * the reply body is null.
 */
package com.priverel.xiandong.retrofit;

public class ResponseNullException extends NullPointerException {

    public ResponseNullException() {
        super("server response is null");
    }

}
