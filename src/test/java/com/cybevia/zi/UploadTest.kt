/*
 * Tests the upload paths. Live events go out at once and leave no row, and deferred events wait
 * for the worker and go out 30 per run. A failed send keeps its row at priority 99 and goes before
 * later events. The single-upload ViewModel answers with the server's reply, or with error code -2
 * when the server is down.
 */
package com.cybevia.zi

import android.os.Looper
import androidx.lifecycle.OuUsageVM
import com.pririra.record.db.KobeBean
import com.pririra.record.db.RecordDbMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recordserver.RecordServer

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ouUsage = KobeHolder.getKobe().ouUsage
    private val dao = RecordDbMgr.recordDB!!.kobeDao()

    @Test
    fun liveEventIsSentAtOnce() {
        server.received.clear()
        // ext_data reaches the server as the JSON text of the map.
        ouUsage.record("app_open", "home", mapOf("from" to "icon"))
        idleUntil { dao.getAllData()!!.isEmpty() }
        val got = server.received.single()
        assertEquals("app_open", got.event.get("event_name").asString)
        assertEquals("{\"from\":\"icon\"}", got.event.get("ext_data").asString)
        assertEquals("gp", got.headers["channel-id"])
    }

    @Test
    fun deferredEventsWaitForTheWorker() {
        server.received.clear()
        // 31 events take two worker runs: the first sends 30 and leaves one row.
        repeat(31) { ouUsage.record("level_up", "$it") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(31, dao.getAllData()!!.size)
        assertTrue(server.received.isEmpty())
        runWorker(app) { dao.getAllData()!!.size == 1 }
        assertEquals(30, server.received.size)
        runWorker(app) { dao.getAllData()!!.isEmpty() }
        // Each of the 31 attributes arrives once; both sides are sorted because the arrival order
        // is not checked.
        assertEquals((0..30).map { "$it" }.sorted(), server.received.map { it.event.get("attribute").asString }.sorted())
    }

    @Test
    fun failedSendIsKeptAndSentFirstLater() {
        // The port is kept so a new server on it receives the retried event.
        val port = server.port
        server.stop()
        ouUsage.record("app_open", "home")
        idleUntil { dao.getAllData()!!.singleOrNull()?.priority_num == 99 }
        // Reassigns the shared server, so later tests use this one.
        server = RecordServer(port)
        ouUsage.record("level_up", "7")
        runWorker(app) { dao.getAllData()!!.isEmpty() }
        // The failed event goes out first and carries its raised priority.
        assertEquals(listOf("app_open", "level_up"), server.received.map { it.event.get("event_name").asString })
        assertEquals(99, server.received[0].event.get("priority_num").asInt)
    }

    @Test
    fun singleUploadAnswersTheServersResponse() {
        val bean = KobeBean("u-1", "share", "feed", "{}")
        // An observer is attached so the LiveData stays active while the test waits for a value.
        val answer = OuUsageVM(app).uploadData(bean).also { it.observeForever {} }
        idleUntil { answer.value != null }
        assertEquals(0, answer.value!!.errorCode)
        assertEquals("u-1", answer.value!!.data!!.clientUuid)
        server.stop()
        val failed = OuUsageVM(app).uploadData(bean).also { it.observeForever {} }
        idleUntil { failed.value != null }
        // With the server stopped, the answer has error code -2, a message and no data.
        assertEquals(-2, failed.value!!.errorCode)
        assertNull(failed.value!!.data)
        assertTrue(failed.value!!.errorMessage!!.isNotEmpty())
        // Starts a server on the same port again for the tests that follow.
        server = RecordServer(server.port)
    }
}
