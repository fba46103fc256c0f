/*
 * Mutable serializable record pairing a banner's cover value with its link URL.
 */
package com.lorsanex.xinhuaen.ui.bean

import java.io.Serializable

data class BannerBean(
    var cover: String,
    var linkUrl: String,
) : Serializable
