/*
 * Robolectric tests of the request headers. Each records a live event, waits until the server has
 * it, and checks its headers in different states: params set, params cleared, no context, params
 * restored from MMkv after restarts, attribution set, and the advertising id fetched. A restart is
 * onCreate called again; an upgrade first raises the shadow package's version code.
 */
package com.cybevia.zi

import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pririra.record.KobeCallback
import com.pririra.record.data.IExtraParams
import com.pririra.record.net.RecorderApiHolder
import com.pririra.record.utils.MMkvMgr
import com.pririra.record.utils.RecordCommonHeadMgr
import com.pririra.record.utils.Utilss
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HeaderTest {
    private val app = RuntimeEnvironment.getApplication() as ZiApplication
    private val kobe = KobeHolder.getKobe()
    /**
     * The MMkv key under which the header params are kept as JSON; StartTest reads the same key.
     */
    private val paramsKey = "key_common_head_params"
    /**
     * The campaign name contains a space so that its header shows the encoding.
     */
    private val attribution = object : IExtraParams {
        override fun campaignName() = "spring sale"
        override fun campaignId() = "c-7"
        override fun advertisingId() = "ad-9"
        override fun siteId() = "s-3"
        override fun isFirstSession() = "true"
        override fun adNetwork() = "organic"
    }

    init {
        // The header params are stored in the background after start, so tests that read or
        // rewrite that JSON wait for it first.
        idleUntil { MMkvMgr.getString(paramsKey).isNotEmpty() }
    }

    /**
     * Records a live event and gives the headers of the request that carried it; a restart may
     * upload stored rows again meanwhile, so the event is told apart by its attribute.
     */
    private fun send(): Map<String, String> {
        // nanoTime makes the attribute unique to this call.
        val attribute = "home-${System.nanoTime()}"
        kobe.ouUsage.record("app_open", attribute)
        // Matches on the attribute alone, since stored rows uploaded again after a restart can
        // arrive alongside this event.
        val carried = { server.received.firstOrNull { it.event.get("attribute").asString == attribute } }
        idleUntil { carried() != null }
        return carried()!!.headers
    }

    private fun upgradeAndRestart() {
        // A higher version code makes the next start count as an upgrade, which the tests show
        // rebuilds the stored params.
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode++
        app.onCreate()
    }

    @Test
    fun headersByWhatIsKnown() {
        // Values set on these holders come out as their own headers. The referrer is
        // form-URL-encoded: the space becomes +, = and & are escaped, and é becomes its UTF-8
        // bytes %C3%A9.
        RecordCommonHeadMgr.setOAID("oa-1")
        RecordCommonHeadMgr.setIMEI("860001")
        RecorderApiHolder.gp_referrer = "utm_source=a b&é"
        RecorderApiHolder.is_double_open = "0"
        val withParams = send()
        assertEquals("zi", withParams["product-id"])
        assertEquals("com.cybevia.zi", withParams["package-name"])
        assertEquals("gp", withParams["channel-id"])
        assertEquals("1.1.5-kkgain2.0-gpreferrer", withParams["sdk-version"])
        assertEquals("oa-1", withParams["oaid"])
        assertEquals("860001", withParams["imei"])
        assertEquals("utm_source%3Da+b%26%C3%A9", withParams["referrer"])
        assertEquals("0", withParams["is_double"])

        // With the params cleared both in memory and in storage, the headers come from the live
        // context, and product-id is absent.
        RecorderApiHolder.setCommonHeadParams(null)
        MMkvMgr.putString(paramsKey, "")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        val liveContext = send()
        // The exact value the header code derives from the Android id "a1b2" set above.
        assertEquals("F2E49AF795161E14ACF9D9245473A368", liveContext["device-id"])
        assertEquals("gp", liveContext["channel-id"])
        assertEquals("com.cybevia.zi", liveContext["package-name"])
        assertTrue("user_agent" in liveContext)
        assertFalse("product-id" in liveContext)

        // With no context, channel-id falls back to "allnull" and the context-based headers
        // disappear; sdk-version is fixed and stays.
        RecorderApiHolder.appContext = null
        val nothing = send()
        assertEquals("allnull", nothing["channel-id"])
        assertEquals("1.1.5-kkgain2.0-gpreferrer", nothing["sdk-version"])
        assertFalse("package-name" in nothing)
        assertFalse("referrer" in nothing)
    }

    @Test
    fun paramsAndConsentOutliveARestart() {
        // The consent flag and the edited JSON both outlive onCreate. Sending "kept" shows that,
        // with the version unchanged, the params are read back from MMkv rather than rebuilt.
        kobe.confirmUserPrivacy()
        MMkvMgr.putString(paramsKey, MMkvMgr.getString(paramsKey).replace("\"zi\"", "\"kept\""))
        app.onCreate()
        assertEquals("kept", send()["product-id"])
        assertTrue(MMkvMgr.getBoolean("has_confirm_privacy"))

        // An upgrade rebuilds the params from the manifest, so "kept" is replaced by "zi".
        upgradeAndRestart()
        idleUntil { MMkvMgr.getString(paramsKey).contains("\"zi\"") }
        assertEquals("zi", send()["product-id"])

        // Malformed stored JSON leaves the product-id header out instead of failing the send.
        MMkvMgr.putString(paramsKey, "{broken")
        app.onCreate()
        assertFalse("product-id" in send())
        // Attribution set before an upgrade is carried into the rebuilt params.
        kobe.setTenjinParams(attribution)
        upgradeAndRestart()
        idleUntil { MMkvMgr.getString(paramsKey).contains("\"zi\"") }
        assertEquals("c-7", send()["campaign-id"])
    }

    @Test
    fun attributionAndAdvertisingId() {
        var fetched: String? = null
        // The callback captures the advertising id fetched while the params are rebuilt.
        kobe.kobeCallback = object : KobeCallback {
            override fun onGaidCall(gaid: String) {
                fetched = gaid
            }
        }
        kobe.setTenjinParams(attribution)
        val attributed = send()
        // The space in the campaign name becomes +.
        assertEquals("spring+sale", attributed["campaign-name"])
        assertEquals("ad-9", attributed["advertising-id"])

        upgradeAndRestart()
        // The stored JSON carrying the new version code shows the rebuild has finished.
        idleUntil { MMkvMgr.getString(paramsKey).contains("\"version_code\":\"${Utilss.getVersionCode(app)}\"") }
        val rebuilt = send()
        assertEquals("c-7", rebuilt["campaign-id"])
        assertEquals("organic", rebuilt["ad-network"])
        assertEquals("true", rebuilt["isfirstsession"])
        // The callback received the id that AdvertisingIdClient gives under Robolectric, and the
        // same id is sent as gaid.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).id, fetched)
        assertEquals(fetched, rebuilt["gaid"])
    }

    @Test
    fun debugStartLogsBodies() {
        // Passing true to init turns on logging of the upload bodies with the KobeScore-----
        // prefix.
        kobe.init(app, true)
        send()
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("KobeScore-----") && "\"event_name\":\"app_open\"" in it.msg })
    }
}
