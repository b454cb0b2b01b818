/*
 * Declares no members, so every call resolves to VersionInfo_17's behaviour.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_18(context: Context) : VersionInfo_17(context)
