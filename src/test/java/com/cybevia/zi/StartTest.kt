/*
 * Checks what a start in the main process sets up: an empty event table, stored header params
 * holding the manifest's product id, and exactly one enqueued unique upload work. It also checks
 * that a start reported as another process leaves the database instance untouched.
 */
package com.cybevia.zi

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pririra.record.db.RecordDbMgr
import com.pririra.record.utils.MMkvMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as ZiApplication

    @Test
    fun startInitialisesTheRecorder() {
        assertEquals(0, RecordDbMgr.recordDB!!.kobeDao().getAllData()!!.size)
        idleUntil { MMkvMgr.getString("key_common_head_params").isNotEmpty() }
        assertTrue(MMkvMgr.getString("key_common_head_params").contains("\"product_id\":\"zi\""))
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("record-usage-upload").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun otherProcessDoesNotInitialise() {
        val db = RecordDbMgr.recordDB
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reports the current pid as a :push process, so the start below sees itself outside the
        // main process.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo("com.cybevia.zi:push", Process.myPid(), null)))
        app.onCreate()
        // The same instance means the second onCreate did not open the database again.
        assertSame(db, RecordDbMgr.recordDB)
    }
}
