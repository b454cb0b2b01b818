/*
 * Helpers shared by the tests: the server, a loop that runs the main looper until a condition
 * holds, and a way to let the periodic upload worker run once.
 */
package com.cybevia.zi

import android.content.Context
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.robolectric.Shadows.shadowOf
import recordserver.RecordServer
import java.time.Duration

/** The stand-in server of this test JVM, set as RetrofitMgr's base URL before any service is made. */
var server = RecordServer().also { System.setProperty("record.server.url", it.url) }

/** Runs the main looper while background work goes on, until the condition holds. */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs the main-looper tasks queued so far; background threads keep working during the
        // sleep below.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The condition is checked once more before each timeout check, so a late success still
        // returns. Past timeoutMs, 10 s by default, the loop throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

private fun uploadWork(context: Context) =
    WorkManager.getInstance(context).getWorkInfosForUniqueWork("record-usage-upload").get()

/**
 * Lets the upload worker's 15 s delay pass and waits until the upload it starts has settled and set
 * the worker up again.
 */
fun runWorker(context: Context, settled: () -> Boolean = { true }) {
    // single() asserts that exactly one upload work is known at this point.
    val first = uploadWork(context).single().id
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
    // A re-enqueued run has a new id, so an ENQUEUED entry other than first shows that the run
    // finished and set itself up again.
    idleUntil { settled() && uploadWork(context).any { it.state == WorkInfo.State.ENQUEUED && it.id != first } }
}
