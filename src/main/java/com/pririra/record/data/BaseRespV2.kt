package com.pririra.record.data

import com.google.gson.a.c_2

/**
 * The payload is tagged content, not data, unlike BaseResp.
 */
data class BaseRespV2<T, E>(
    @c_2(a = "content")
    var data: T,
    @c_2(a = "extra_data")
    var extData: E,
    @c_2(a = "error_code")
    var error_code: Int,
    @c_2(a = "error_msg")
    var error_message: String?
)
