/*
 * Declares no members, so every call resolves to VersionInfo_28's behaviour.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_29(context: Context) : VersionInfo_28(context)
