/*
 * Wraps one MMKV store, opened on first use of the object, with typed put and get calls. Missing
 * keys read back as "", false, 0 or 0L.
 */
package com.pririra.record.utils

import com.tencent.mmkv.MMKV

object MMkvMgr {
    var kv: MMKV? = null

    init {
        // Multi-process mode lets every process of the app share the same store, which the
        // main-process-only init relies on.
        kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "mmkvmgrr")
    }

    fun putString(key: String, value: String) {
        kv?.encode(key, value)
    }

    fun getString(key: String): String {
        return kv?.decodeString(key, "")!!
    }

    fun putBoolean(key: String, value: Boolean) {
        kv?.encode(key, value)
    }

    fun getBoolean(key: String): Boolean {
        return kv?.decodeBool(key, false)!!
    }
    fun putInt(key: String, value: Int) {
        kv?.encode(key, value)
    }

    fun getInt(key: String): Int {
        return kv?.decodeInt(key, 0)!!
    }

    fun putLong(key: String, value: Long) {
        kv?.encode(key, value)
    }

    fun getLong(key: String): Long {
        return kv?.decodeLong(key, 0L)!!
    }
}
