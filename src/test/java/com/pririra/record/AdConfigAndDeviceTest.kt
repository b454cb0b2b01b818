/*
 * Tests the ad-config table through IrvingDao, and the device values VersionInfoFactory gives at
 * the running Android level, which is VersionInfo_29 here.
 */
package com.pririra.record

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import com.google.gson.Gson
import com.pririra.record.androidversion.VersionInfo_29
import com.pririra.record.base.VersionInfoFactory
import com.pririra.record.db.RecordDbMgr
import com.pririra.record.db.adx.IrvingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class AdConfigAndDeviceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun adConfigTable() {
        // Gson parses the JSON as the server would send it; ext_config's four values end up in the
        // same-named columns of irving_data_table.
        val ads = Gson().fromJson(
            """{"ads":[
              {"ad_position":1,"ads_config":[{"ad_id":"a1","ad_source":"admob","ad_type":"banner"},
                {"ad_id":"a2","ad_source":"max","ad_type":"inter"}],
               "ext_config":{"day_im_max":5,"day_re_max":3,"show_intervaltime":30,"screenon_time":10},
               "if_rooftrellen":0,"isopen":1,"rooftrellen_id":0},
              {"ad_position":2,"ads_config":[],
               "ext_config":{"day_im_max":1,"day_re_max":1,"show_intervaltime":60,"screenon_time":5},
               "if_rooftrellen":1,"isopen":1,"rooftrellen_id":7}]}""",
            IrvingConfig::class.java
        ).dogs
        val dao = RecordDbMgr.recordDB!!.irvingDao()
        dao.insert(ads)
        // Reading a row back equals the parsed object, so dog_config round-trips through
        // DogConfigConverter, an empty list included.
        assertEquals(ads[0], dao.getAdDataWithAdPosition(1))
        assertEquals(ads, dao.selectAll().sortedBy { it.ad_position })
        // Inserting an existing ad_position replaces that row: isopen changes while the count
        // stays 2.
        dao.insert(mutableListOf(ads[1].copy(isopen = 0)))
        assertEquals(0, dao.getAdDataWithAdPosition(2)!!.isopen)
        assertEquals(2, dao.selectAll().size)
        // An unknown position gives null.
        assertNull(dao.getAdDataWithAdPosition(3))
        dao.deleteAll()
        assertTrue(dao.selectAll().isEmpty())
    }

    @Test
    fun deviceFactsOfTheRunningLevel() {
        val info = VersionInfoFactory.create(app)
        assertTrue(info is VersionInfo_29)
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // At this level, totalMemory comes from ActivityManager's MemoryInfo, not from
        // /proc/meminfo; 3L shl 30 is 3 GiB.
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 3L shl 30 })
        assertEquals(3L shl 30, info.totalMemory())
        // At this level, ua() equals WebView's default user agent, not the http.agent property.
        WebSettings.getDefaultUserAgent(app).let { assertEquals(it, info.ua()) }
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setImei("356938035643809")
        ShadowBuild.setSerial("SER-42")
        // Before the permission is granted, imei() is "" even though the shadow has one, and
        // serial() only matches Build.SERIAL. After granting, the values set above come through.
        assertEquals("", info.imei())
        @Suppress("DEPRECATION")
        assertEquals(Build.SERIAL, info.serial())
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertEquals("356938035643809", info.imei())
        assertEquals("SER-42", info.serial())
    }
}
