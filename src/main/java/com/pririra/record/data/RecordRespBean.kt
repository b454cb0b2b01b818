package com.pririra.record.data

import com.google.gson.a.c_2

data class RecordRespBean(
    @c_2(a = "uuid")
    val clientUuid: String
)
