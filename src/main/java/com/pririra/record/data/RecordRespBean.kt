/*
 * Reads a reply item's uuid key and exposes it as clientUuid.
 */
package com.pririra.record.data

import com.google.gson.annotations.SerializedName

data class RecordRespBean(
    @SerializedName("uuid")
    val clientUuid: String
)
