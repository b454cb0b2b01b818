/*
 * Sets up the recording SDK and keeps one set of common request header params in step between
 * memory, RecorderApiHolder and MMKV storage. init must run first: it stores the context the other
 * methods dereference, starts MMKV and the database, adds interceptors to the shared RetrofitMgr
 * and builds the params. The params are either rebuilt on an IO coroutine from device info or read
 * back from the cached JSON. Attribution values are stored under their own key and laid over the
 * params by initAttributeData on each of these paths.
 */
package com.pririra.record

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.OuUsage

import com.pririra.record.data.AttributeData
import com.pririra.record.data.CommonHeadParams
import com.pririra.record.data.IExtraParams
import com.pririra.record.db.RecordDbMgr
import com.pririra.record.net.CommonHeaderIntercept
import com.pririra.record.net.RecorderApiHolder
import com.pririra.record.utils.GsonUtil
import com.pririra.record.utils.MMkvMgr
import com.pririra.record.utils.RecorderLog
import com.pririra.record.utils.Utilss
import com.pririra.record.utils.md5
import com.net.network.RetrofitMgr
import com.tencent.mmkv.MMKV

import timber.log.Timber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class Kobe(private var productId: String) {

  companion object {
    const val CHANNEL_META_DATA = "channel_meta_data"
    private const val HAS_CONFIRM_PRIVACY = "has_confirm_privacy"
  }

  private var ctx: Context? = null

  /**
   * Reading this before init throws UninitializedPropertyAccessException, since only init assigns
   * it.
   */
  lateinit var ouUsage: OuUsage

  private var pkgName: String = ""
  private var isDebug: Boolean = false
  private var commonHeadParams: CommonHeadParams? = null

  /**
   * Only the IO rebuild in initCommonParams calls this, on that background thread, so it must be
   * set before init for the first gaid to reach it.
   */
  var kobeCallback: KobeCallback? = null

  fun init(context: Context, isDebug: Boolean = false) {
    this.ctx = context
    this.isDebug = isDebug
    RecorderApiHolder.appContext = context
    pkgName = context.packageName
    MMKV.initialize(context)

    // getRetrofitMgr returns this same singleton, so the debug logger below goes on the same
    // manager as this interceptor.
    RetrofitMgr.getInstance().addInterceptor(CommonHeaderIntercept())
    if (isDebug) {
      Timber.plant(Timber.DebugTree())
      getRetrofitMgr().addInterceptor(okhttp3.logging.HttpLoggingInterceptor { message ->
        Timber.i("KobeScore-----$message")
      }.apply { setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY) })
    }
    // The context was stored at the start of init, so these non-null assertions hold from here on.
    RecordDbMgr.initDB(ctx!!)
    initCommonParams()
    ouUsage = OuUsage(ctx!!, ConfigParse().loadConfig(context))
  }

  fun confirmUserPrivacy() {
    MMkvMgr.putBoolean(HAS_CONFIRM_PRIVACY, true)
  }

  private fun initCommonParams() {
    // Rebuild the header params after an upgrade or when none are cached yet
    if (DeviceInfoManager.get(ctx!!)
        .isUpgrade() || MMkvMgr.getString("key_common_head_params").isEmpty()
    ) {
      // The launch returns at once, so until the coroutine sets the params they keep their earlier
      // value, null on a first run.
      GlobalScope.launch(Dispatchers.IO) {
        val androidId = DeviceInfoManager.get(ctx!!).androidId()
        CommonHeadParams.CommonParamsBuilder().setProduct_id(productId).setPackage_name(pkgName)
          .setChannel_id(Utilss.getManifestMetaData(ctx, CHANNEL_META_DATA))
          .setVersion_name(Utilss.getVersionName(ctx)).setVersion_code(Utilss.getVersionCode(ctx))
          .setSdk_version("1.1.5-kkgain2.0-gpreferrer")
          .setDevice_id(androidId.md5())
          .setNetwork_type(DeviceInfoManager.get(ctx!!).networkType())
          .setMac(DeviceInfoManager.get(ctx!!).wifiLocalMac())
          .setSimOperator(DeviceInfoManager.get(ctx!!).simOperator()).let {
            Utilss.setUserAndroidId(androidId)
            // Published once without the gaid, so the holder has params before the
            // advertising-info lookup returns; the lookup below then replaces them with a copy
            // that includes it.
            setCommonHeadParams(it.build())

            DeviceInfoManager.get(ctx!!).getAdvertisingInfo().let { gaid ->
              kobeCallback?.onGaidCall(gaid)
              it.setGaid(gaid)
              setCommonHeadParams(it.build())
              // The builder holds no attribution, so the stored attribution is applied again
              // before the params are cached.
              initAttributeData()
              MMkvMgr.putString("key_common_head_params", GsonUtil.buildJsonStr(commonHeadParams!!))
            }
          }
        cancel()
      }
    } else {
      val head = MMkvMgr.getString("key_common_head_params")
      setCommonHeadParams(GsonUtil.fromJsonSafe(head, CommonHeadParams::class.java))
      initAttributeData()
    }
  }

  /**
   * With nothing stored, attributeData stays null and all six attribution fields are set to null,
   * clearing any values present.
   */
  private fun initAttributeData() {
    val json = MMkvMgr.getString("key_attribute_params")
    var attributeData: AttributeData? = null
    if (!TextUtils.isEmpty(json)) {
      RecorderLog.e("attributeData", "initAttributeData:$json")
      attributeData = GsonUtil.fromJsonSafe(json, AttributeData::class.java)
    }
    commonHeadParams?.advertising_id = attributeData?.advertising_id
    commonHeadParams?.ad_network = attributeData?.ad_network
    commonHeadParams?.campaign_id = attributeData?.campaign_id
    commonHeadParams?.campaign_name = attributeData?.campaign_name
    commonHeadParams?.setIsFirstSession(attributeData?.isFirstSession)
    commonHeadParams?.site_id = attributeData?.site_id
  }

  /**
   * Each assignment goes through here so the holder and this field always point at the same
   * object.
   */
  private fun setCommonHeadParams(commonHeadParams: CommonHeadParams?) {
    RecorderApiHolder.setCommonHeadParams(commonHeadParams)
    this.commonHeadParams = commonHeadParams
  }

  fun setTenjinParams(extraParams: IExtraParams) {
    val attributeData = AttributeData(
      extraParams.advertisingId(),
      extraParams.adNetwork(),
      extraParams.campaignId(),
      extraParams.campaignName(),
      extraParams.isFirstSession(),
      extraParams.siteId()
    )
    // Kept separately so that a rebuild after an upgrade can apply the attribution again through
    // initAttributeData; saved before initCommonParams, so a rebuild started there reads it.
    GsonUtil.buildJsonStr(attributeData).let {
      MMkvMgr.putString("key_attribute_params", it)
      RecorderLog.e("attributeData", "setExtraParams:$it")
    }

    // On the cached path this reloads the params and applies the attribution just saved, before
    // returning; on the rebuild path the coroutine applies it later from the stored key.
    initCommonParams()
    // These writes update whatever params exist now, so the values take effect without waiting for
    // a pending rebuild.
    commonHeadParams?.advertising_id = extraParams.advertisingId()
    commonHeadParams?.ad_network = extraParams.adNetwork()
    commonHeadParams?.campaign_id = extraParams.campaignId()
    commonHeadParams?.campaign_name = extraParams.campaignName()
    commonHeadParams?.setIsFirstSession(extraParams.isFirstSession())
    commonHeadParams?.site_id = extraParams.siteId()
    // The fields were changed in place, so the holder is given the changed object again.
    RecorderApiHolder.setCommonHeadParams(commonHeadParams)
    // While the params are null (no rebuild done yet, or unreadable stored params) only the
    // attribution is kept.
    commonHeadParams?.let { MMkvMgr.putString("key_common_head_params", GsonUtil.buildJsonStr(it)) }
  }


  /**
   * Always the process-wide singleton, the same one init added interceptors to.
   */
  fun getRetrofitMgr(): RetrofitMgr {
    return RetrofitMgr.getInstance()
  }

}
