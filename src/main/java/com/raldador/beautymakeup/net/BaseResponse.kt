/*
 * Wraps a server reply as a code, a message, a nullable payload of type T, time strings and a new
 * token.
 */
package com.raldador.beautymakeup.net

/*返回基类*/
class BaseResponse<T> {
    var code: String = "-1"
    var message: String = ""
    var data: T? = null
    var start_time: String = ""
    var end_time: String = ""
    var newToken: String = ""

    constructor()

    /**
     * Only code and message are set here, and code takes the status argument.
     */
    constructor(status: String, message: String) {
        this.code = status
        this.message = message
    }
}
