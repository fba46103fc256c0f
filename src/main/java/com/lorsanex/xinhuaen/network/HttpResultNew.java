package com.lorsanex.xinhuaen.network;

import com.foundao.library.http.IResult;

/**
 * Envelope of the backend (ApiNewStore): {"code":"00000","message":"","data":...}. Only the code
 * "00000" is a success.
 */
public class HttpResultNew<T> implements IResult<T> {
    private static final String SUCCESS_CODE = "00000";

    private String code;
    private String message;
    private T data;

    @Override
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
