/*
 * Helpers that read app and device facts from the package manager, Build, the locale and MMkv. The
 * ones that take a nullable context give "" instead of null when it is missing.
 */
package com.pririra.record.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.pririra.record.DeviceInfoManager
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utilss {
    private const val KEY_USER_ANDROID_ID = "key_user_android_id"

    /**
     * The text of an asset; empty when the asset is absent.
     */
    fun getJson(fileName: String, context: Context): String = try {
        // Any IOException, not only a missing asset, gives ""; the text is read as UTF-8.
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        ""
    }

    fun getManifestMetaData(context: Context?, key: String): String {
        context ?: return ""
        // metaData is null when the manifest declares none, and a non-string value under the key
        // also comes back as null; both end as "".
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(key) ?: ""
    }

    fun getVersionName(context: Context?): String = packageInfo(context)?.versionName ?: ""

    /**
     * The int version code becomes text, for example 12 gives "12"; DeviceInfoManager.isUpgrade
     * compares these strings.
     */
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context?): String = packageInfo(context)?.versionCode?.toString() ?: ""

    /**
     * Flags 0: only the basic package info is loaded.
     */
    private fun packageInfo(context: Context?) =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0) }

    /**
     * getUserAndroidId prefers this stored value over the system setting; storing "" makes it fall
     * back to the live value.
     */
    fun setUserAndroidId(androidId: String) {
        MMkvMgr.putString(KEY_USER_ANDROID_ID, androidId)
    }

    /**
     * The android id kept by setUserAndroidId, else the one read from the context.
     */
    fun getUserAndroidId(context: Context?): String = MMkvMgr.getString(KEY_USER_ANDROID_ID)
        .ifEmpty { context?.let { DeviceInfoManager.get(it).androidId() } ?: "" }

    /**
     * Null when the http.agent property is unset, unlike VersionInfo_14.ua(), which gives "".
     */
    fun getUserAgent(): String? = System.getProperty("http.agent")

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getModel(): String = Build.MODEL

    fun getBrand(): String = Build.BRAND

    fun getLanguage(): String = Locale.getDefault().language

    /**
     * Formats in the device's time zone. The US locale keeps the digits ASCII whatever the default
     * locale is.
     */
    fun getLocalTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
}
