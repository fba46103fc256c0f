/*
 * Asynchronous result callback: success delivers the data, failure delivers the ApiException.
 */
package com.lorsanex.xinhuaen.model.repository;

import com.foundao.library.http.exception.ApiException;

public interface IDataCallback<T> {
    void success(T data);
    void failure(ApiException e);
}
