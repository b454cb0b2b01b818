/*
 * A process-wide singleton that holds the app Context, the common header parameters and
 * attribution flags persisted in MMKV, together with a lazily created Retrofit service for
 * uploading event records. CommonHeaderIntercept reads these values on every request. The two
 * upload methods never throw. Any failure is turned into a BaseResp with error code -2 and the
 * exception message.
 */
package com.pririra.record.net

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pririra.record.data.BaseResp
import com.pririra.record.data.CommonHeadParams
import com.pririra.record.data.RecordRespBean
import com.pririra.record.db.KobeBean
import com.pririra.record.utils.GZIPUtils
import com.pririra.record.utils.GsonUtil
import com.pririra.record.utils.MMkvMgr
import com.pririra.record.utils.buildRequestBody
import com.pririra.record.utils.getSimIso
import com.net.network.RetrofitMgr
import timber.log.Timber

internal object RecorderApiHolder {

    /**
     * Must be set before sim_iso is first read with nothing stored, and before the interceptor's
     * Context-based path can run.
     */
    var appContext: Context? = null

    private val commonHeadParams_tag = "key_common_head_params"

    private var commonHeadParams: CommonHeadParams? = null

    /**
     * This only updates memory and does not write to MMKV. Setting null makes the next get reload
     * from storage.
     */
    fun setCommonHeadParams(commonHeadParams: CommonHeadParams?) {
        this.commonHeadParams = commonHeadParams
    }

    /**
     * Loading is lazy. If storage holds nothing, the value stays null and the read is tried again
     * on the next call.
     */
    fun getCommonHeadParams(): CommonHeadParams? {
        if (commonHeadParams == null) {
            val str = MMkvMgr.getString(commonHeadParams_tag)
            if (!str.isNullOrEmpty()) {
                commonHeadParams = GsonUtil.fromJsonSafe<CommonHeadParams>(
                    str,
                    CommonHeadParams::class.java
                )
            }
        }
        return commonHeadParams
    }

    private var recordService: RecordInterface? = null
    private val simISO_key = "sim_iso"
    /**
     * The getter never uses the backing field, so MMKV is the source of truth. When nothing is
     * stored, the ISO is computed from appContext and saved. An empty result is saved too and is
     * recomputed on each read.
     */
    var sim_iso: String = ""
        get() {
            var sim: String = MMkvMgr.getString(simISO_key) ?: ""
            if (TextUtils.isEmpty(sim)) {
                sim = getSimIso(appContext)
                MMkvMgr.putString(simISO_key, sim)
            }
            return sim
        }
        set(value) {
            MMkvMgr.putString(simISO_key, value)
            field = value
        }

    private val referrer_key = "gp_referrer"

    /**
     * The getter returns "" when nothing is stored. Like the properties below, the setter writes
     * MMKV and the getter reads it back each time.
     */
    var gp_referrer: String = ""
        get() {
            return MMkvMgr.getString(referrer_key) ?: ""
        }
        set(value) {
            MMkvMgr.putString(referrer_key, value)
            field = value
        }

    private val utm_source_key = "gp_utm_source"

    var gp_utm_source: String = ""
        get() {
            return MMkvMgr.getString(utm_source_key) ?: ""
        }
        set(value) {
            MMkvMgr.putString(utm_source_key, value)
            field = value
        }

    private val utm_campaign_key = "gp_utm_campaign"

    var gp_utm_campaign: String = ""
        get() {
            return MMkvMgr.getString(utm_campaign_key) ?: ""
        }
        set(value) {
            MMkvMgr.putString(utm_campaign_key, value)
            field = value
        }

    private val is_double_open_key = "is_double_open"

    var is_double_open: String = ""
        get() {
            return MMkvMgr.getString(is_double_open_key) ?: ""
        }
        set(value) {
            MMkvMgr.putString(is_double_open_key, value)
            field = value
        }

    private val is_simulate_key = "is_simulate"

    var is_simulate: String = ""
        get() {
            return MMkvMgr.getString(is_simulate_key) ?: ""
        }
        set(value) {
            MMkvMgr.putString(is_simulate_key, value)
            field = value
        }

    /**
     * The service is built once from RetrofitMgr's instance and then reused.
     */
    private fun getUsageService(): RecordInterface {
        if (recordService == null) {
            recordService = RetrofitMgr.getInstance().create(
                RecordInterface::class.java
            )
        }
        return recordService!!
    }

    /**
     * Errors are logged and returned as code -2, so callers must check errorCode rather than catch
     * exceptions.
     */
    suspend fun uploadUsage(realData: KobeBean): BaseResp<RecordRespBean?>? {
        var bResp: BaseResp<RecordRespBean?>?
        try {
            bResp = getUsageService().recordIt(realData)
            Timber.d(("uploadUsage-response_errorCode:" + bResp.errorCode + "_data:" + bResp.data))
        } catch (e: Throwable) {
            e.printStackTrace()
            bResp = BaseResp(null, -2, e.message)
        }
        return bResp
    }

    suspend fun uploadBatchUsage(
        dataList: ArrayList<KobeBean>,
        eventUploadUrl: String
    ): BaseResp<List<RecordRespBean>?> {
        var bResp: BaseResp<List<RecordRespBean>?>
        try {
            // The list is wrapped under the "events" key, so the request body is a JSON object and
            // not a bare array.
            val upKvMap: MutableMap<String, Any> = HashMap()
            upKvMap["events"] = dataList
            val realBody = upKvMap.buildRequestBody()
            val data = getUsageService().recordListData(realBody)
            // The response arrives as raw GZIP bytes, which are decompressed to a string before
            // JSON parsing.
            val string = GZIPUtils.uncompressToString(data.bytes())
            // The TypeToken keeps the generic List<RecordRespBean> type, which erasure would
            // otherwise lose, so Gson builds typed elements.
            val listType = object :
                TypeToken<BaseResp<List<RecordRespBean>?>?>() {}.type
            bResp = Gson().fromJson<BaseResp<List<RecordRespBean>?>>(
                string,
                listType
            )
            Timber.d(("uploadUsage-response_errorCode:" + bResp.errorCode + "_data:" + bResp.data))
        } catch (e: Throwable) {
            e.printStackTrace()
            bResp = BaseResp(null, -2, e.message)
        }
        return bResp
    }
}
