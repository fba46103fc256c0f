// Stand-in for the app maker's library (not served by any registry): turns any request error
// into an ApiException (no connectivity or an IOException -> 2005, an HTTP error -> its status
// code) and toasts its message.
package com.foundao.library.http.exception;

import android.content.Context;

import com.foundao.library.utils.AppContextHolder;
import com.foundao.library.utils.NetworkUtils;
import com.foundao.library.utils.ToastUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static ApiException handleException(Throwable e) {
        ApiException apiException = toApiException(e);
        ToastUtils.showToast(apiException.getMsg());
        return apiException;
    }

    /**
     * The mapping alone, without the toast (BaseObserver's onFailure toasts).
     */
    public static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        Context context = AppContextHolder.get();
        if (context != null && !NetworkUtils.isConnected(context)) {
            return noNetwork();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiException(httpException.code(), httpException.getMessage());
        }
        if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof MalformedJsonException) {
            return new ApiException(ApiException.PARSE_ERROR, "Data error");
        }
        if (e instanceof IOException) {
            return noNetwork();
        }
        String msg = e == null ? null : e.getMessage();
        return new ApiException(ApiException.UNKNOWN, msg == null ? "Unknown error" : msg);
    }

    private static ApiException noNetwork() {
        return new ApiException(ApiException.NO_NETWORK, "Network error, please check your connection");
    }
}
