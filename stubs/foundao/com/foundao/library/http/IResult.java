// Stand-in for the app maker's library (not served by any registry): what BaseObserver reads of
// a server envelope. The app's HttpResult and HttpResultNew implement it.
package com.foundao.library.http;

public interface IResult<T> {
    boolean isSuccess();

    T getData();

    String getMessage();
}
