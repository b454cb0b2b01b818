/*
 * Holds the header values; the builder sets only the app and device fields. The attribution fields
 * (campaign, ad network, site, advertising id, first session) have no builder setter and are set
 * on the object directly. Gson keeps the property names as JSON keys, so the stored text carries
 * keys such as "product_id" and "version_code", which the tests search for.
 */
package com.pririra.record.data

/**
 * The values CommonHeaderIntercept sends as request headers; kept as JSON in MMkvMgr.
 */
data class CommonHeadParams(
    var product_id: String? = null,
    var package_name: String? = null,
    var gaid: String? = null,
    var channel_id: String? = null,
    var version_name: String? = null,
    var version_code: String? = null,
    var sdk_version: String? = null,
    var device_id: String? = null,
    var network_type: String? = null,
    var mac: String? = null,
    var sim_operator: String? = null,
    var advertising_id: String? = null,
    var ad_network: String? = null,
    var campaign_id: String? = null,
    var campaign_name: String? = null,
    var isFirstSession: String? = null,
    var site_id: String? = null
) {
    /**
     * For a property named isFirstSession, Kotlin names its own setter setFirstSession, so this
     * adds the setIsFirstSession name as well.
     */
    fun setIsFirstSession(value: String?) {
        isFirstSession = value
    }

    /**
     * Each build() gives a new object, so params already handed out do not change with the builder.
     */
    class CommonParamsBuilder {
        /**
         * One instance per builder; each setter changes it and returns the builder for chaining.
         */
        private val params = CommonHeadParams()

        fun setProduct_id(value: String) = apply { params.product_id = value }
        fun setPackage_name(value: String) = apply { params.package_name = value }
        fun setGaid(value: String) = apply { params.gaid = value }
        fun setChannel_id(value: String) = apply { params.channel_id = value }
        fun setVersion_name(value: String) = apply { params.version_name = value }
        fun setVersion_code(value: String) = apply { params.version_code = value }
        fun setSdk_version(value: String) = apply { params.sdk_version = value }
        fun setDevice_id(value: String) = apply { params.device_id = value }
        fun setNetwork_type(value: String) = apply { params.network_type = value }
        fun setMac(value: String) = apply { params.mac = value }
        fun setSimOperator(value: String) = apply { params.sim_operator = value }

        /**
         * Fields whose setter was never called stay null in the result. A second build() after
         * more setters carries both the earlier and the newer values.
         */
        fun build(): CommonHeadParams = params.copy()
    }
}
