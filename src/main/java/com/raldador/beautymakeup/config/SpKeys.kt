/*
 * Constant key strings for the device id, text size and search history, reachable without an
 * instance.
 */
package com.raldador.beautymakeup.config

class SpKeys {
    companion object {
        const val RANDOM_DEVICE_ID = "random_device_id"

        const val TEXT_SIZE = "text_size"
        const val SEARCH_HISTORY = "search_history"
    }
}
