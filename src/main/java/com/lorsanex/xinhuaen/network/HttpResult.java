package com.lorsanex.xinhuaen.network;

import com.foundao.library.http.IResult;

/**
 * Envelope of the older micro-service API (ApiStore): {"code":200,"msg":"","data":...}. Only code
 * 200 is a success.
 */
public class HttpResult<T> implements IResult<T> {
    private int code;
    private String msg;
    private T data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
