/*
 * Drives the recorder with events given on the command line. It prints what the server received
 * and the rows left twice: once after the immediate sends settle and once after the upload worker
 * has run.
 */
package com.cybevia.zi

import com.pririra.record.db.RecordDbMgr
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command of the README, not a test: the app starts as Robolectric starts it, beside the
 * stand-in server. The events of -Devents ("name:attribute[:key=value,...]", separated by spaces)
 * are recorded as app code would, then the main looper and background work run until the uploads
 * settle, and what the server received and the rows left are printed.
 */
@RunWith(RobolectricTestRunner::class)
class RecordRun {
    @Test
    fun run() {
        val ouUsage = KobeHolder.getKobe().ouUsage
        val dao = RecordDbMgr.recordDB!!.kobeDao()
        println("stand-in server at ${server.url}; live events: ${ouUsage.liveRecordData}")
        System.getProperty("events", "").split(" ").filter { it.isNotBlank() }.forEach { event ->
            val (name, attribute, extra) = (event.split(":", limit = 3) + listOf("", "")).take(3)
            // Pieces without = are dropped. For example, "from=icon,x" gives {from=icon}, and
            // "a=b=c" maps a to "b=c".
            val extraData = extra.split(",").filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }
            ouUsage.record(name, attribute, extraData)
        }
        // Waits until no row of a live event name is left at priority 0; deferred events stay for
        // the worker.
        idleUntil { dao.getAllData()!!.none { it.event_name in ouUsage.liveRecordData && it.priority_num == 0 } }
        report("at once")
        // Moves past the worker's delay and waits until the worker is enqueued again.
        runWorker(RuntimeEnvironment.getApplication())
        report("after the upload worker ran")
    }

    private fun report(moment: String) {
        println("== $moment, the server has ${server.received.size} events:")
        server.received.forEach { got ->
            println("  ${got.event}")
            // Headers are sorted by name so the lines of two runs can be compared.
            println("    headers: " + got.headers.toSortedMap().entries.joinToString(", "))
        }
        val rows = RecordDbMgr.recordDB!!.kobeDao().getAllData()!!
        println("== rows left in the event table: ${rows.size}")
        rows.forEach { println("  $it") }
    }
}
