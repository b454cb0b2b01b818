/*
 * Declares no members, so every call resolves to VersionInfo_19's behaviour.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_20(context: Context) : VersionInfo_19(context)
