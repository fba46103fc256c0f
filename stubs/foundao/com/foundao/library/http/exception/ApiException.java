// Stand-in for the app maker's library (not served by any registry): a failed request as a code
// and a message. Code 2005 means no network.
package com.foundao.library.http.exception;

public class ApiException extends RuntimeException {
    public static final int UNKNOWN = 2000;
    public static final int PARSE_ERROR = 2001;
    /**
     * The server answered, but its envelope reports a failure.
     */
    public static final int SERVER_ERROR = 2002;
    public static final int NO_NETWORK = 2005;

    private final int mCode;
    private final String mMsg;

    public ApiException(int code, String msg) {
        super(msg);
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
