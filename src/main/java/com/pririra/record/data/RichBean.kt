/*
 * Holds two required integers, read from the JSON keys bc and pt.
 */
package com.pririra.record.data

import com.google.gson.annotations.SerializedName

data class RichBean(
    @SerializedName("bc")
    val bco: Int,
    @SerializedName("pt")
    val pto: Int,
)
