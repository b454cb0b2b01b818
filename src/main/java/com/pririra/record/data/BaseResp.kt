/*
 * Generic response wrapper that pairs a payload of type T with error_code and error_msg.
 */
package com.pririra.record.data

import com.google.gson.annotations.SerializedName

data class BaseResp<T>(
    @SerializedName("data")
    var data: T,
    @SerializedName("error_code")
    var errorCode: Int,
    @SerializedName("error_msg")
    var errorMessage: String?
)
