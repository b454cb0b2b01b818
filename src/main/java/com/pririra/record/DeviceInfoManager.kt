/*
 * Reads device facts from system services and secure settings on every call, with no caching, and
 * tracks the app's version code across starts in MMkv. get() wraps the given context in a new
 * instance each time, so the caller decides how long that context lives.
 */
package com.pririra.record

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pririra.record.utils.MMkvMgr
import com.pririra.record.utils.Utilss

/**
 * Device facts read live from the system services of the given context.
 */
class DeviceInfoManager private constructor(private val context: Context) {

    companion object {
        private const val KEY_LAST_VERSION_CODE = "key_last_version_code"

        fun get(context: Context): DeviceInfoManager = DeviceInfoManager(context)
    }

    /**
     * True when the app's version code differs from the one kept at the last call, which then
     * keeps the current one; the first start counts as an upgrade.
     */
    fun isUpgrade(): Boolean {
        // Version codes are compared as strings. For example, with "5" stored and "6" current, the
        // call returns true and stores "6", and the next call returns false.
        val current = Utilss.getVersionCode(context)
        val last = MMkvMgr.getString(KEY_LAST_VERSION_CODE)
        // Stored before the result is returned, so only the first call after an upgrade reports
        // it.
        MMkvMgr.putString(KEY_LAST_VERSION_CODE, current)
        return last != current
    }

    fun androidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun networkType(): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null, which gives "NONE"; otherwise the
        // result is the network's type name.
        return cm.activeNetworkInfo?.typeName ?: "NONE"
    }

    fun wifiLocalMac(): String {
        // The Wi-Fi service is asked for through the application context; with no connection info
        // the result is "".
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifi.connectionInfo?.macAddress ?: ""
    }

    fun simOperator(): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // "" when no SIM operator is reported.
        return tm.simOperator ?: ""
    }

    /**
     * Blocks on Google's AdvertisingIdClient, so it is called off the main thread; "" when the id
     * cannot be had.
     */
    fun getAdvertisingInfo(): String = try {
        // A null id and any exception from the lookup both end as "".
        AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
    } catch (e: Exception) {
        ""
    }
}
