// Stand-in for the app maker's library (not served by any registry): the observer of a request
// that answers with an envelope (IResult). A successful envelope goes to onSuccess with its data,
// a failed one or an error to onFailure as an ApiException; the loading hooks bracket the request.
package com.foundao.library.base;

import com.foundao.library.http.IResult;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.http.exception.ExceptionHandler;
import com.foundao.library.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<IResult<T>> {

    public abstract void onSuccess(T t);

    /**
     * Base handling: toast the message.
     */
    public void onFailure(ApiException e) {
        ToastUtils.showToast(e.getMsg());
    }

    public void showLoadingProgress() {
    }

    public void hideLoadingProgress() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingProgress();
    }

    @Override
    public void onNext(IResult<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onFailure(new ApiException(ApiException.SERVER_ERROR, result.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(ExceptionHandler.toApiException(e));
        hideLoadingProgress();
    }

    @Override
    public void onComplete() {
        hideLoadingProgress();
    }
}
