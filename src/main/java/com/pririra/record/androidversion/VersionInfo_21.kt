/*
 * Adds nothing of its own; all calls run VersionInfo_20's implementations.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_21(context: Context) : VersionInfo_20(context)
