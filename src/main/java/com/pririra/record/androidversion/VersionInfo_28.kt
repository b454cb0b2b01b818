/*
 * Adds nothing of its own; all calls run VersionInfo_27's implementations.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_28(context: Context) : VersionInfo_27(context)
