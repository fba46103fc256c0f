package com.raldador.beautymakeup.config

class UrlConfig {
    companion object {
        /**
         * Every endpoint below is built from BASE_URL at compile time.
         */
        const val BASE_URL = "https://multilingual.news.cn"

        /**
         * The server the requests really go to: BASE_URL unless a test or the start command points
         * the app at another one (the backend stand-in).
         */
        var SERVER = BASE_URL

        //缓存
        const val SHARED_CACHE = "^cache?welcome"

        //频道 栏目
        const val CHANNEL_LIST = "${BASE_URL}/backend/channel"
        /**
         * Same path as CHANNEL_LIST.
         */
        const val COLUMNS = "${BASE_URL}/backend/channel"

        //文章
        const val ARTICLE = "${BASE_URL}/backend/article"
        const val SEARCH = "${BASE_URL}/backend/article/search"//搜索

        //banner
        const val BANNER = "${BASE_URL}/backend/banner"
        //news detail
        const val BROWSE = "${BASE_URL}/backend/browse"
        const val COLLECT = "${BASE_URL}/backend/collect"
        /**
         * The %s placeholder must be filled with String.format before use.
         */
        const val NEWS_DETAIL = "${BASE_URL}/backend/article/%s"

        //版本检测
        const val VERSION = "${BASE_URL}/backend/version/latest"

        var KEY_IS_FIRST = "is_first"
    }
}
