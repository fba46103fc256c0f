/*
 * Describes a paged GET request for the articles of one channel; the constructor stores the four
 * values and the injector copies each into a request field of the same name.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class NewsListReqeust(
    channelId: String,
    page: Int,
    size: Int,
    language: String
) : BaseRequest() {
    var channelId: String = ""
    var page: Int = 0
    var size: Int = 0
    var language: String = ""

    init {
        this.channelId = channelId
        this.page = page
        this.size = size
        this.language = language
    }

    override fun getRequestType(): Int {
        return REQUEST_TYPE_GET
    }

    override fun getUrl(): String {
        return "https://multilingual.news.cn/backend/article"
    }
}

class `NewsListReqeust$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<NewsListReqeust> {

    override fun inject(request: NewsListReqeust) {
        // Each value is added unconditionally: let runs on every non-null value, so an empty
        // channelId or page 0 is still sent.
        request.size.let {
            request.addField("size", it)
        }
        request.language.let {
            request.addField("language", it)
        }
        request.page.let {
            request.addField("page", it)
        }
        request.channelId.let {
            request.addField("channelId", it)
        }
    }
}
