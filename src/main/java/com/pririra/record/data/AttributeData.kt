package com.pririra.record.data

import com.google.gson.a.c_2

/**
 * Every field is nullable, unlike the non-null strings from IExtraParams.
 */
data class AttributeData(
    @c_2(a = "advertising_id")
    val advertising_id: String?,
    @c_2(a = "ad_network")
    val ad_network: String?,
    @c_2(a = "campaign_id")
    val campaign_id : String?,
    @c_2(a = "campaign_name")
    val campaign_name: String?,
    @c_2(a = "isFirstSession")
    val isFirstSession: String?,
    @c_2(a = "site_id")
    val site_id: String?
)
