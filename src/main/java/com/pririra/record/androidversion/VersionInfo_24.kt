/*
 * Adds nothing of its own; all calls run VersionInfo_23's implementations.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_24(context: Context) : VersionInfo_23(context)
