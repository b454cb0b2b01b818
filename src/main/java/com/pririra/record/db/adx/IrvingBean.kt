package com.pririra.record.db.adx

import com.google.gson.a.c_2

/**
 * Holds the ads list together with error_code and error_msg.
 */
data class IrvingBean(@c_2(a = "ads") val dogs: MutableList<DogData>,
                      @c_2(a = "error_code") val error_code: Int,
                      @c_2(a = "error_msg") val error_msg: String)
