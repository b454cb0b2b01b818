// Stand-in for Google Play services' AdvertisingIdClient, an ad service that is not rebuilt: the
// members DeviceInfoManager calls, giving each device one id derived from its android id.
package com.google.android.gms.ads.identifier

import android.content.Context
import android.provider.Settings
import java.util.UUID

object AdvertisingIdClient {

    class Info(val id: String?)

    /**
     * Unlike Play services, never throws and gives an id fixed per android id.
     */
    fun getAdvertisingIdInfo(context: Context): Info {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return Info(UUID.nameUUIDFromBytes(androidId.toByteArray()).toString())
    }
}
