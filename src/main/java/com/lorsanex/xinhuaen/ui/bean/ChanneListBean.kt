package com.lorsanex.xinhuaen.ui.bean

import java.io.Serializable

/**
 * One channel of the feed: its id is sent as channelId, its name titles the list.
 */
data class ChanneListBean(
    var id: String,
    var name: String
) : Serializable
