/*
 * Returns the WebView default user agent, falling back to the inherited ua when that lookup
 * throws.
 */
package com.pririra.record.androidversion

import android.content.Context
import android.webkit.WebSettings

internal open class VersionInfo_17(context: Context) : VersionInfo_16(context){

    override fun ua():String{
        try {
            return WebSettings.getDefaultUserAgent(getContext())
        }catch (e:Exception){
            // Any exception from WebSettings lands here, so callers still get the parent's string.
            return super.ua()
        }
    }
}
