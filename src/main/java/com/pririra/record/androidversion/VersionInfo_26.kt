/*
 * Reads the IMEI and hardware serial only after checkPermission confirms READ_PHONE_STATE.
 */
package com.pririra.record.androidversion

import android.Manifest
import android.content.Context
import android.os.Build

internal open class VersionInfo_26(context: Context) : VersionInfo_25(context){

    override fun imei(): String{
        if(checkPermission(Manifest.permission.READ_PHONE_STATE)){
            return getTelephonyManager()!!.imei
        }else{
            // Without the permission, imei gives an empty string rather than the parent's value.
            return ""
        }
    }

    override fun serial(): String{
        if(checkPermission(Manifest.permission.READ_PHONE_STATE)){
            return Build.getSerial()
        }else{
            // Unlike imei, serial falls back to the inherited implementation when the permission
            // is missing.
            return super.serial()
        }
    }
}
