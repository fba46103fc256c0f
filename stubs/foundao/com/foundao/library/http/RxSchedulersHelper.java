// Stand-in for the app maker's library (not served by any registry): runs a request on the io
// scheduler and delivers it on the main thread. Items pass unchanged (an envelope's data may be
// null, which RxJava would not carry as an item).
package com.foundao.library.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulersHelper {
    private RxSchedulersHelper() {
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
