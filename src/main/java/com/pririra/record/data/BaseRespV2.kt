/*
 * Response wrapper variant that reads its payload from content and a second payload of type E from
 * extra_data.
 */
package com.pririra.record.data

import com.google.gson.annotations.SerializedName

data class BaseRespV2<T, E>(
    @SerializedName("content")
    var data: T,
    @SerializedName("extra_data")
    var extData: E,
    @SerializedName("error_code")
    var error_code: Int,
    @SerializedName("error_msg")
    var error_message: String?
)
