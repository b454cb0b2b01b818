/*
 * Decompresses gzip bytes into UTF-8 text; data that is not valid gzip throws an IOException.
 */
package com.pririra.record.utils

import java.util.zip.GZIPInputStream

object GZIPUtils {
    fun uncompressToString(bytes: ByteArray): String =
        GZIPInputStream(bytes.inputStream()).bufferedReader().use { it.readText() }
}
