/*
 * Describes a GET request for the latest version information; the injector below copies the stored
 * language into the language field.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class VersionReqeust(
    language: String
) : BaseRequest() {
    var language: String = ""

    init {
        this.language = language
    }

    /**
     * Because this is GET, how the language field is delivered depends on how BaseRequest handles
     * fields for GET requests.
     */
    override fun getRequestType(): Int {
        return REQUEST_TYPE_GET
    }

    override fun getUrl(): String {
        return "https://multilingual.news.cn/backend/version/latest"
    }
}

class `VersionReqeust$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<VersionReqeust> {

    override fun inject(request: VersionReqeust) {
        request.language.let {
            request.addField("language", it)
        }
    }
}
