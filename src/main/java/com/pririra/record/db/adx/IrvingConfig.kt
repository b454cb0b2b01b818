/*
 * Gson model holding only the ads list, with no error fields.
 */
package com.pririra.record.db.adx

import com.google.gson.annotations.SerializedName

data class IrvingConfig(@SerializedName("ads") val dogs: MutableList<DogData> )
