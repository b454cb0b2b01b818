package com.pririra.record.data

import com.google.gson.a.c_2

/**
 * BaseRecord treats error codes 0 and 400 as accepted.
 */
data class BaseResp<T>(
    @c_2(a = "data")
    var data: T,
    @c_2(a = "error_code")
    var errorCode: Int,
    @c_2(a = "error_msg")
    var errorMessage: String?
)
