package com.pririra.record.db.adx

import com.google.gson.a.c_2

/**
 * Holds the same ads list as IrvingBean, without error fields.
 */
data class IrvingConfig(@c_2(a = "ads") val dogs: MutableList<DogData> )
