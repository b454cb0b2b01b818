/*
 * An OkHttp interceptor that copies each outgoing request, adds device, app and
 * install-attribution headers, and passes the copy down the chain. The header source is chosen in
 * order: the stored CommonHeadParams from RecorderApiHolder, then values read through the app
 * Context, then two fixed headers. The first two paths end with addCommonHeader, which adds the
 * values persisted in RecorderApiHolder. Because header() replaces rather than appends, any header
 * the caller already set under one of these names is overwritten.
 */
package com.pririra.record.net

import com.pririra.record.DeviceInfoManager
import com.pririra.record.utils.RecordCommonHeadMgr
import com.pririra.record.utils.Utilss
import com.pririra.record.utils.md5
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.URLEncoder

internal class CommonHeaderIntercept : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // If nothing is held in memory, this may read and parse the stored JSON, so a storage read
        // can happen on each request until params exist.
        val commonHeadParams = RecorderApiHolder.getCommonHeadParams()
        if (commonHeadParams != null) {
            // Each nullable field falls back to an empty string before encoding, so a missing
            // value is sent as an empty header rather than being dropped. The android-id value at
            // the end of this chain is added as returned, without httpEncode.
            requestBuilder.header("product-id", httpEncode(commonHeadParams.product_id ?: ""))
                .header("package-name", httpEncode(commonHeadParams.package_name ?: ""))
                .header("gaid", httpEncode(commonHeadParams.gaid ?: ""))
                .header("channel-id", httpEncode(commonHeadParams.channel_id ?: ""))
                .header("version-name", httpEncode(commonHeadParams.version_name ?: ""))
                .header("version-code", httpEncode(commonHeadParams.version_code ?: ""))
                .header("sdk-version", httpEncode(commonHeadParams.sdk_version ?: ""))
                .header("device-id", httpEncode(commonHeadParams.device_id ?: ""))
                .header("network-type", httpEncode(commonHeadParams.network_type ?: ""))
                .header("mac", httpEncode(commonHeadParams.mac ?: ""))
                .header("imei", httpEncode(RecordCommonHeadMgr.getIMEI() ?: ""))
                .header("advertising-id", httpEncode(commonHeadParams.advertising_id ?: ""))
                .header("ad-network", httpEncode(commonHeadParams.ad_network ?: ""))
                .header("campaign-id", httpEncode(commonHeadParams.campaign_id ?: ""))
                .header("campaign-name", httpEncode(commonHeadParams.campaign_name ?: ""))
                .header("isFirstSession", httpEncode(commonHeadParams.isFirstSession ?: ""))
                .header("sim-operator", httpEncode(commonHeadParams.sim_operator ?: ""))
                .header("client-ua", httpEncode(Utilss.getUserAgent() ?: ""))
                .header("os_version", httpEncode(Utilss.getOsVersion() ?: ""))
                .header("phone_model", httpEncode(Utilss.getModel() ?: ""))
                .header("phone_brand", httpEncode(Utilss.getBrand() ?: ""))
                .header("device_language", httpEncode(Utilss.getLanguage() ?: ""))
                .header("local_time", httpEncode(Utilss.getLocalTime() ?: ""))
                .header("oaid", httpEncode(RecordCommonHeadMgr.getOAID() ?: ""))
                .header(
                    "android-id",
                    Utilss.getUserAndroidId(RecorderApiHolder.appContext)
                )
            // The attribution headers are added only after the params-based headers, so they come
            // from RecorderApiHolder's stored values whatever CommonHeadParams holds.
            addCommonHeader(requestBuilder)
        } else if (RecorderApiHolder.appContext != null) {
            // With no stored params, values are derived from the Context: channel-id comes from
            // the manifest meta-data key "channel_meta_data", and device-id is the MD5 of the
            // Android ID. The user agent goes under user_agent here, not client-ua as in the first
            // branch. The !! calls rely on the appContext check just above.
            requestBuilder.header(
                "channel-id",
                Utilss.getManifestMetaData(
                    RecorderApiHolder.appContext,
                    "channel_meta_data"
                )
            ).header(
                "package-name",
                httpEncode(RecorderApiHolder.appContext?.packageName ?: "")
            ).header(
                "version-name",
                httpEncode(Utilss.getVersionName(RecorderApiHolder.appContext))
            ).header(
                "version-code",
                httpEncode(Utilss.getVersionCode(RecorderApiHolder.appContext))
            ).header("sdk-version", httpEncode("1.1.5-kkgain2.0-gpreferrer"))
                .header(
                    "device-id",
                    httpEncode(
                        DeviceInfoManager.get(RecorderApiHolder.appContext!!).androidId().md5()
                    )
                ).header(
                    "network-type",
                    httpEncode(DeviceInfoManager.get(RecorderApiHolder.appContext!!).networkType())
                ).header(
                    "mac",
                    httpEncode(DeviceInfoManager.get(RecorderApiHolder.appContext!!).wifiLocalMac())
                ).header(
                    "sim-operator",
                    httpEncode(DeviceInfoManager.get(RecorderApiHolder.appContext!!).simOperator())
                )
                .header("user_agent", httpEncode(Utilss.getUserAgent() ?: ""))
                .header("os_version", httpEncode(Utilss.getOsVersion() ?: ""))
                .header("phone_model", httpEncode(Utilss.getModel() ?: ""))
                .header("phone_brand", httpEncode(Utilss.getBrand() ?: ""))
                .header("device_language", httpEncode(Utilss.getLanguage() ?: ""))
                .header("local_time", httpEncode(Utilss.getLocalTime() ?: ""))
                .header("oaid", httpEncode(RecordCommonHeadMgr.getOAID() ?: ""))
                .header("imei", httpEncode(RecordCommonHeadMgr.getIMEI() ?: ""))
                .header(
                    "android-id",
                    Utilss.getUserAndroidId(RecorderApiHolder.appContext)
                )
            addCommonHeader(requestBuilder)
        } else {
            // With neither params nor a Context, only these two headers are sent, and
            // addCommonHeader is not called.
            requestBuilder.header("channel-id", "allnull")
                .header("sdk-version", httpEncode("1.1.5-kkgain2.0-gpreferrer"))
        }

        // The original request is left unchanged; only the rebuilt copy is sent on.
        return chain.proceed(requestBuilder.build())
    }

    private fun addCommonHeader(requestBuilder: Request.Builder) {
        // Each property getter reads MMKV at call time, so the latest persisted values are sent.
        // The sim_iso getter may also detect the ISO and store it here.
        requestBuilder.header("sim_iso", httpEncode(RecorderApiHolder.sim_iso))
            .header("referrer", httpEncode(RecorderApiHolder.gp_referrer))
            .header("utm_source", httpEncode(RecorderApiHolder.gp_utm_source))
            .header("utm_campaign", httpEncode(RecorderApiHolder.gp_utm_campaign))
            .header("is_double", httpEncode(RecorderApiHolder.is_double_open))
            .header("is_simulate", httpEncode(RecorderApiHolder.is_simulate))
    }

    private fun httpEncode(value: String): String {
        // This applies form-style UTF-8 encoding: a space becomes "+", and a non-ASCII character
        // becomes percent-escaped bytes, so "é" becomes "%C3%A9".
        return URLEncoder.encode(value, "utf-8")
    }
}
