/*
 * Describes a paged GET article search; the injector sends title together with page, size and
 * language as four request fields.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class SearchListReqeust(
    title: String,
    page: Int,
    size: Int,
    language: String
) : BaseRequest() {
    /**
     * Stored as given; nothing here trims the title or rejects an empty one, so any such handling
     * has to happen before construction.
     */
    var title: String = ""
    var page: Int = 0
    var size: Int = 0
    var language: String = ""

    init {
        this.title = title
        this.page = page
        this.size = size
        this.language = language
    }

    override fun getRequestType(): Int {
        return REQUEST_TYPE_GET
    }

    override fun getUrl(): String {
        return "https://multilingual.news.cn/backend/article/search"
    }
}

class `SearchListReqeust$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<SearchListReqeust> {

    override fun inject(request: SearchListReqeust) {
        request.size.let {
            request.addField("size", it)
        }
        request.language.let {
            request.addField("language", it)
        }
        request.page.let {
            request.addField("page", it)
        }
        // Added last, after the paging and language fields.
        request.title.let {
            request.addField("title", it)
        }
    }
}
