/*
 * Adds nothing of its own; all calls run VersionInfo_18's implementations.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_19(context: Context) : VersionInfo_18(context)
