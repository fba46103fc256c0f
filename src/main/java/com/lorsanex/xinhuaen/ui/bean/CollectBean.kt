/*
 * Pairs an id with a collected flag; unlike the sibling beans, not Serializable.
 */
package com.lorsanex.xinhuaen.ui.bean

data class CollectBean(
    var id: String,
    var collected:Boolean
)
