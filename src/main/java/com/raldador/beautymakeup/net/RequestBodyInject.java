package com.raldador.beautymakeup.net;

/**
 * Adds the fields of a request of type T (see BaseRequest).
 */
public interface RequestBodyInject<T> {
    void inject(T request);
}
