// Stand-in for MMKV (com.tencent:mmkv), whose native library does not load under Robolectric:
// only the members this project calls, handing on to Android's SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val mmapId: String) {

    companion object {
        const val MULTI_PROCESS_MODE = 2

        private var context: Context? = null

        /**
         * Later reads and writes of every instance go to this context's preferences.
         */
        fun initialize(context: Context) {
            this.context = context.applicationContext
        }

        /**
         * Ignores mode and cryptKey, so unlike MMKV nothing is encrypted.
         */
        fun defaultMMKV(mode: Int, cryptKey: String?): MMKV = MMKV("mmkv.default")
    }

    /**
     * Before initialize, this fails with NullPointerException on first use, where MMKV throws
     * IllegalStateException.
     */
    private val prefs: SharedPreferences
        get() = context!!.getSharedPreferences(mmapId, Context.MODE_PRIVATE)

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
}
