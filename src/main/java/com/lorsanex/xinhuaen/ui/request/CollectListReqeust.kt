/*
 * Describes a paged GET request for the collection; the constructor stores page, size and
 * language, and the injector copies all three into request fields.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class CollectListReqeust(
    page: Int,
    size: Int,
    language: String
) : BaseRequest() {
    /**
     * Page and size pass through unchanged; no range check is made, so zero or negative values are
     * sent as given.
     */
    var page: Int = 0
    var size: Int = 0
    var language: String = ""

    init {
        this.page = page
        this.size = size
        this.language = language
    }

    override fun getRequestType(): Int {
        return REQUEST_TYPE_GET
    }

    override fun getUrl(): String {
        return "https://multilingual.news.cn/backend/collect"
    }
}

class `CollectListReqeust$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<CollectListReqeust> {

    override fun inject(request: CollectListReqeust) {
        request.size.let {
            request.addField("size", it)
        }
        request.language.let {
            request.addField("language", it)
        }
        request.page.let {
            request.addField("page", it)
        }
    }
}
