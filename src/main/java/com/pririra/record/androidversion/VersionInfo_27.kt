package com.pririra.record.androidversion

import android.content.Context

/**
 * No overrides; every value comes unchanged from VersionInfo_26.
 */
internal open class VersionInfo_27(context: Context) : VersionInfo_26(context)
