/*
 * Describes a GET request for banners; the injector below copies the stored language into the
 * request's language field.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class BannerReqeust(
    language: String
) : BaseRequest() {
    var language: String = ""

    init {
        this.language = language
    }

    override fun getRequestType(): Int {
        return REQUEST_TYPE_GET
    }

    override fun getUrl(): String {
        return "https://multilingual.news.cn/backend/banner"
    }
}

class `BannerReqeust$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<BannerReqeust> {

    override fun inject(request: BannerReqeust) {
        // The property is non-null, so the field is added even for an empty string.
        request.language.let {
            request.addField("language", it)
        }
    }
}
