/*
 * The base IVersionInfo implementation. It reads memory, user agent, IMEI and serial the oldest
 * way, and gives subclasses helpers for the context, ActivityManager, TelephonyManager and
 * permission checks.
 */
package com.pririra.record.androidversion

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.telephony.TelephonyManager
import com.pririra.record.base.IVersionInfo
import java.io.File

/**
 * The oldest level; each later class overrides what its level reads another way.
 */
internal open class VersionInfo_14(private val context: Context) : IVersionInfo {

    fun getContext(): Context = context

    fun getActivityManager(): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * A nullable cast: a missing service gives null instead of a cast failure, and imei() then
     * yields "".
     */
    fun getTelephonyManager(): TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    fun checkPermission(permission: String): Boolean =
        context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED

    /**
     * MemTotal of /proc/meminfo in bytes; 0 when it cannot be read.
     */
    override fun totalMemory(): Long = try {
        // Takes every digit on the MemTotal line, which is in kB, and multiplies by 1024. For
        // example, "MemTotal: 3956 kB" gives 3956 * 1024 = 4050944. A missing line throws from
        // first() and lands in the catch.
        File("/proc/meminfo").readLines().first { it.startsWith("MemTotal:") }
            .filter { it.isDigit() }.toLong() * 1024
    } catch (e: Exception) {
        0
    }

    /**
     * "" when the http.agent property is unset.
     */
    override fun ua(): String = System.getProperty("http.agent") ?: ""

    /**
     * Without READ_PHONE_STATE, with no telephony service, or with a null device id, the result is
     * "".
     */
    @Suppress("DEPRECATION", "MissingPermission")
    override fun imei(): String =
        if (checkPermission(android.Manifest.permission.READ_PHONE_STATE)) getTelephonyManager()?.deviceId ?: "" else ""

    /**
     * Read straight from Build, with no permission check at this level.
     */
    @Suppress("DEPRECATION")
    override fun serial(): String = Build.SERIAL
}
