/*
 * Describes a POST request that records a browse of one article; the injector below adds the
 * stored article id as the articleId field.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class BrowseRequest(
    articleId: String

) : BaseRequest() {
    var articleId: String = ""

    init {
        this.articleId = articleId
    }

    override fun getRequestType(): Int {
        return REQUEST_TYPE_POST
    }

    override fun getUrl(): String {
        return "https://multilingual.news.cn/backend/browse"
    }
}

class `BrowseRequest$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<BrowseRequest> {

    override fun inject(request: BrowseRequest) {
        // let runs for any value here, so an empty id is still sent.
        request.articleId.let {
            request.addField("articleId", it)
        }
    }
}
