/*
 * Picks the IVersionInfo implementation that matches the device's API level and hands it the given
 * context. API 14 is checked first with an early return, and levels 15 through 28 then each map to
 * their own class in the when. Any other level falls through to VersionInfo_29. A new object is
 * built on every call and nothing is cached.
 */
package com.pririra.record.base

import android.content.Context
import android.os.Build
import com.pririra.record.androidversion.VersionInfo_14
import com.pririra.record.androidversion.VersionInfo_15
import com.pririra.record.androidversion.VersionInfo_16
import com.pririra.record.androidversion.VersionInfo_17
import com.pririra.record.androidversion.VersionInfo_18
import com.pririra.record.androidversion.VersionInfo_19
import com.pririra.record.androidversion.VersionInfo_20
import com.pririra.record.androidversion.VersionInfo_21
import com.pririra.record.androidversion.VersionInfo_22
import com.pririra.record.androidversion.VersionInfo_23
import com.pririra.record.androidversion.VersionInfo_24
import com.pririra.record.androidversion.VersionInfo_25
import com.pririra.record.androidversion.VersionInfo_26
import com.pririra.record.androidversion.VersionInfo_27
import com.pririra.record.androidversion.VersionInfo_28
import com.pririra.record.androidversion.VersionInfo_29

object VersionInfoFactory {

    fun create(context: Context): IVersionInfo {
        // This early return behaves exactly like one more when branch, so it can be moved into the
        // when without changing the result.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) return VersionInfo_14(context)
        return when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 -> VersionInfo_15(context)
            Build.VERSION_CODES.JELLY_BEAN -> VersionInfo_16(context)
            Build.VERSION_CODES.JELLY_BEAN_MR1 -> VersionInfo_17(context)
            Build.VERSION_CODES.JELLY_BEAN_MR2 -> VersionInfo_18(context)
            Build.VERSION_CODES.KITKAT -> VersionInfo_19(context)
            Build.VERSION_CODES.KITKAT_WATCH -> VersionInfo_20(context)
            Build.VERSION_CODES.LOLLIPOP -> VersionInfo_21(context)
            Build.VERSION_CODES.LOLLIPOP_MR1 -> VersionInfo_22(context)
            Build.VERSION_CODES.M -> VersionInfo_23(context)
            Build.VERSION_CODES.N -> VersionInfo_24(context)
            Build.VERSION_CODES.N_MR1 -> VersionInfo_25(context)
            Build.VERSION_CODES.O -> VersionInfo_26(context)
            Build.VERSION_CODES.O_MR1 -> VersionInfo_27(context)
            Build.VERSION_CODES.P -> VersionInfo_28(context)
            else -> {
                // The else branch catches every level not listed above, in both directions: a
                // device on API 33 gets VersionInfo_29, and so would one below API 14.
                VersionInfo_29(context)
            }
        }
    }

}
