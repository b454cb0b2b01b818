package com.pririra.record.db.adx

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.a.c_2

/**
 * ad_id is the primary key, so irving_config holds one row per ad_id.
 */
@Entity(tableName = "irving_config")
data class DogConfig(@PrimaryKey @c_2(a = "ad_id") val ad_id: String,
                     @c_2(a = "ad_source") val ad_source: String,
                     @c_2(a = "ad_type") val ad_type: String)
