/*
 * Describes a GET request for one article, whose id is placed into the URL path rather than sent
 * as a field.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class NewsDetailRequest(
    val id:String,
    val language:String
) : BaseRequest() {

    override fun getRequestType(): Int {
        return REQUEST_TYPE_GET
    }

    override fun getUrl(): String {
        return String.format("https://multilingual.news.cn/backend/article/%s",id,language)
    }
}
