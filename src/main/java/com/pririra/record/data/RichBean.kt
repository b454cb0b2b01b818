package com.pririra.record.data

import com.google.gson.a.c_2

/**
 * Properties are tagged bc and pt rather than their names.
 */
data class RichBean(
    @c_2(a = "bc")
    val bco: Int,
    @c_2(a = "pt")
    val pto: Int,
)
