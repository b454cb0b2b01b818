/*
 * Replaces the inherited totalMemory with the device's total memory in bytes, as reported by
 * ActivityManager.
 */
package com.pririra.record.androidversion

import android.app.ActivityManager
import android.content.Context

internal open class VersionInfo_16(context: Context) : VersionInfo_15(context){

    override fun totalMemory():Long{
        var memoryInfo = ActivityManager.MemoryInfo()
        // The call fills memoryInfo in place, so totalMem is read only after it.
        getActivityManager().getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }
}
