/*
 * Finds the name of one of this app's running processes from its pid, through ActivityManager.
 */
package com.cybevia.zi.util

import android.app.ActivityManager
import android.content.Context

object ProcessUtil {
    /**
     * The name of the app's process with this pid; null when none is running.
     */
    fun getProcessName(context: Context, pid: Int): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, and a pid that is not in the list also gives null.
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
