/*
 * Small top-level helpers: the MD5 of a string as uppercase hex, hex encoding of bytes, delayed
 * main-thread callbacks, JSON request bodies built from maps, and the SIM country code.
 */
package com.pririra.record.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import java.security.MessageDigest

fun String.md5(): String {
    val md5 = MessageDigest.getInstance("MD5")
    val digest = md5.digest(this.toByteArray())
    return digest.hex()
}

fun ByteArray.hex(): String {
    // Each byte becomes two uppercase hex digits, and negative bytes print as unsigned. For
    // example, -1 gives "FF", so an MD5 digest gives 32 characters.
    return joinToString("") { "%02X".format(it) }
}

fun delayInMainThread(l: Long, cb: () -> Unit) {
    // The delay l is in milliseconds, and cb always runs on the main looper.
    Handler(Looper.getMainLooper()).postDelayed({ cb() }, l)
}

fun Map<String, Any>.buildRequestBody(): RequestBody {
    val gson = Gson()
    return RequestBody.create(MediaType.parse("application/json"), gson.toJson(this))
}

fun getSimIso(context: Context?): String {
    // Returns an empty string when no context is given.
    context ?: return ""
    val tManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return tManager.simCountryIso
}
