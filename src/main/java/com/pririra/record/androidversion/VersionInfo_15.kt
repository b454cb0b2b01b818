/*
 * Declares no members, so every call resolves to VersionInfo_14's behaviour.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_15(context: Context) : VersionInfo_14(context)
