/*
 * The envelope for a server reply: a numeric code, a message and a generic data payload. isSucess
 * compares code with ResponseCode.SUCCESS (1), and isTokenInvalid compares it with ERROR_APPKEY
 * (1054).
 */
package com.priverel.xiandong.retrofit;

public class Response<T> {

    /**
     * 返回代码
     */
    public int code;

    /**
     * 返回信息
     */
    public String msg;

    /**
     * 泛型返回的数据
     */
    private T data;

    /**
     * 数据返回是否成功
     * @return
     */
    public boolean isSucess() {
        return code == ApiConfig.ResponseCode.SUCCESS ? true : false;
    }

    public boolean isTokenInvalid() {
        return code == ApiConfig.ResponseCode.ERROR_APPKEY;
    }

    public boolean hasData() {
        // False whenever data is null, for example when a reply carries only a code and a message.
        return data != null;
    }

    /**
     * 设置泛型字段对外get返回
     * @return
     */
    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", msg ='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
