/*
 * Wraps one private SharedPreferences file in static helpers for strings, ints and booleans. Each
 * call looks the file up again through NewsApplication.instance, so that must be set before first
 * use. Each write is committed synchronously before the method returns.
 */
package com.lorsanex.xinhuaen.utils

import android.content.Context
import android.content.SharedPreferences
import com.lorsanex.xinhuaen.NewsApplication

object SpUtils {
    private const val SP_NAME = "bm_share_data"
    /**
     * This is a getter, not a stored value, so each access asks the application context for the
     * file.
     */
    private val instance: SharedPreferences
        get() = NewsApplication.instance
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        instance.edit().putString(key, value).commit()
    }

    fun getString(key: String, defaultString: String?): String {
        val string = instance.getString(key, defaultString)
        // A null from the store becomes an empty string, for example an absent key read with a
        // null default.
        return string ?: ""
    }

    fun putBoolean(key: String, value: Boolean) {
        instance.edit().putBoolean(key, value).commit()
    }

    fun getInt(key: String, defaultInt: Int): Int {
        return instance.getInt(key, defaultInt)
    }

    fun putInt(key: String, value: Int) {
        instance.edit().putInt(key, value).commit()
    }

    fun getBoolean(key: String, defaultBoolean: Boolean): Boolean {
        return instance.getBoolean(key, defaultBoolean)
    }

    fun remove(key: String) {
        instance.edit().remove(key).commit()
    }

    fun removeStartWith(key: String) {
        // Keys are matched against a snapshot of all entries, and each match is removed and
        // committed on its own.
        val map = instance.all
        for ((storedKey) in map) {
            if (storedKey.startsWith(key)) {
                instance.edit().remove(storedKey).commit()
            }
        }
    }
}
