/*
 * Holds attribution values for Gson as optional strings, each written under the snake-case key in
 * its annotation except isFirstSession.
 */
package com.pririra.record.data

import com.google.gson.annotations.SerializedName

data class AttributeData(
    @SerializedName("advertising_id")
    val advertising_id: String?,
    @SerializedName("ad_network")
    val ad_network: String?,
    @SerializedName("campaign_id")
    val campaign_id : String?,
    @SerializedName("campaign_name")
    val campaign_name: String?,
    @SerializedName("isFirstSession")
    val isFirstSession: String?,
    @SerializedName("site_id")
    val site_id: String?
)
