/*
 * Gson model of a server response carrying the ads list together with an error code and message.
 */
package com.pririra.record.db.adx

import com.google.gson.annotations.SerializedName

data class IrvingBean(@SerializedName("ads") val dogs: MutableList<DogData>,
                      @SerializedName("error_code") val error_code: Int,
                      @SerializedName("error_msg") val error_msg: String)
