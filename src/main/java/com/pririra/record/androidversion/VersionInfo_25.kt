/*
 * Declares no members, so every call resolves to VersionInfo_24's behaviour.
 */
package com.pririra.record.androidversion

import android.content.Context

internal open class VersionInfo_25(context: Context) : VersionInfo_24(context)
