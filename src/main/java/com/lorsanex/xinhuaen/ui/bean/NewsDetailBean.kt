package com.lorsanex.xinhuaen.ui.bean

import java.io.Serializable

/**
 * One article: content is HTML, or the page's URL when link is 1.
 */
data class NewsDetailBean(
    var id: String,
    var title: String,
    var content: String,
    var sourceName: String,
    var publishTime: Long,
    var link: Int,
    var isCollected: Boolean
) : Serializable
