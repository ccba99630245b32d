/*
 * Unchecked exception that carries a numeric code with its message, read back through getCode.
 */
package com.priverel.xiandong.retrofit;

public class ApiException extends RuntimeException {

    private int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
