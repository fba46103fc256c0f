/*
 * Serializable wrapper around a single integer appStyle value, mutable after construction.
 */
package com.lorsanex.xinhuaen.ui.bean

import java.io.Serializable

data class VersionBean(
    var appStyle: Int

):Serializable
