/*
 * Describes a POST request that adds an article to the collection; the injector below sends the
 * article id and language as two fields.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class CollectAddReqeust(
    articleId: String,
    language: String
) : BaseRequest() {
    var articleId: String = ""
    var language: String = ""

    init {
        this.language = language
        this.articleId = articleId
    }

    override fun getRequestType(): Int {
        return REQUEST_TYPE_POST
    }

    override fun getUrl(): String {
        // The delete and list requests use this same address and differ only in request type and
        // fields.
        return "https://multilingual.news.cn/backend/collect"
    }
}

class `CollectAddReqeust$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<CollectAddReqeust> {

    override fun inject(request: CollectAddReqeust) {
        request.articleId.let {
            request.addField("articleId", it)
        }
        request.language.let {
            request.addField("language", it)
        }
    }
}
