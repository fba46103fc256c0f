/*
 * Describes a DELETE request that removes an article from the collection, carrying the same two
 * fields as the add request.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class CollectDeleteReqeust(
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
        // The type, not the address or the fields, is what sets this apart from the add request.
        return REQUEST_TYPE_DELETE
    }

    override fun getUrl(): String {
        return "https://multilingual.news.cn/backend/collect"
    }
}

class `CollectDeleteReqeust$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<CollectDeleteReqeust> {

    override fun inject(request: CollectDeleteReqeust) {
        // Both fields are added even when empty, because let always runs on a non-null String.
        request.articleId.let {
            request.addField("articleId", it)
        }
        request.language.let {
            request.addField("language", it)
        }
    }
}
