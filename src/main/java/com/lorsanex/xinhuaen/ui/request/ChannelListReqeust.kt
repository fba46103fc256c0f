/*
 * Describes a GET request for the channel list in one language; the injector below copies the
 * stored language into the request's language field.
 */
package com.lorsanex.xinhuaen.ui.request

import com.raldador.beautymakeup.net.BaseRequest

class ChannelListReqeust(
    language: String
) : BaseRequest() {
    var language: String = ""

    /**
     * Copies the constructor argument into the mutable property that the injector reads.
     */
    init {
        this.language = language
    }

    override fun getRequestType(): Int {
        return REQUEST_TYPE_GET
    }

    override fun getUrl(): String {
        return "https://multilingual.news.cn/backend/channel"
    }
}

class `ChannelListReqeust$$RequestBodyInject` : com.raldador.beautymakeup.net.RequestBodyInject<ChannelListReqeust> {

    override fun inject(request: ChannelListReqeust) {
        request.language.let {
            request.addField("language", it)
        }
    }
}
