package com.cybevia.zi

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import recordserver.RecordServer

/** The stand-in server of this test JVM, set as b_2's base URL before any service is made. */
var server = RecordServer().also { System.setProperty("record.server.url", it.url) }

/** Runs the main looper while background work goes on, until the condition holds. */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
