package com.raldador.beautymakeup.net;

/**
 * Answers of RequestManager.sendRequest; called on OkHttp's threads.
 */
public interface OnRequestListener {
    void onRequestSuccess(BaseRequest request, BaseResponse<Object> response);

    void onRequestFailure(BaseRequest request, BaseResponse<Object> response);
}
