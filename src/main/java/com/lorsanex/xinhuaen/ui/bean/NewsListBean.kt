/*
 * Serializable mutable record for one news list entry; no field has a default, so constructing one
 * needs all thirteen non-null values.
 */
package com.lorsanex.xinhuaen.ui.bean

import java.io.Serializable

data class NewsListBean(
    var id:String,
    var title:String,
    var type:String,
    var mediaUrl:String,
    var collected:Boolean,
    var collectedType:Boolean,
    var showType:String,
    var cover:String,
    var size:String,
    var linkUrl:String,
    var height:Int,
    var width:Int,
    var link:String

):Serializable
