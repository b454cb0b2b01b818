package com.pririra.record.androidversion

import android.content.Context

/**
 * No overrides; every value comes unchanged from VersionInfo_22.
 */
internal open class VersionInfo_23(context: Context) : VersionInfo_22(context)
