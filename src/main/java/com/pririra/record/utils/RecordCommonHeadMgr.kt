package com.pririra.record.utils

import android.text.TextUtils

object RecordCommonHeadMgr {

    /**
     * Empty means not set in this process, which sends the getter to storage.
     */
    private var OAID = ""

    private var IMEI = ""

    /**
     * Null is kept as an empty string, both in memory and in storage.
     */
    fun setOAID(string: String?) {
        OAID = string ?: ""
        MMkvMgr.putString(record_oaid, string ?: "")
    }

    fun getOAID(): String {
        // falls back to the persisted value when nothing was set in this process
        return if (TextUtils.isEmpty(OAID)) {
            MMkvMgr.getString(record_oaid).let {
                if (TextUtils.isEmpty(it)) {
                    ""
                } else {
                    it
                }
            }
        } else {
            OAID
        }
    }

    fun setIMEI(string: String?) {
        IMEI = string ?: ""
        MMkvMgr.putString(record_imei, string ?: "")

    }

    fun getIMEI(): String {
        // falls back to the persisted value when nothing was set in this process
        return if (TextUtils.isEmpty(IMEI)) {
            MMkvMgr.getString(record_imei).let {
                if (TextUtils.isEmpty(it)) {
                    ""
                } else {
                    it
                }
            }
        } else {
            IMEI
        }
    }

    /**
     * Storage keys; renaming them leaves values already written unreachable.
     */
    private const val record_oaid = "record_oaid"
    private const val record_imei = "record_imei"
}
