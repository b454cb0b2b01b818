/*
 * Declares no members, so every call resolves to VersionInfo_21's behaviour.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_22(context: Context) : VersionInfo_21(context)
