/*
 * Room entity and Gson model for one ad source entry, keyed by ad_id in the irving_config table.
 */
package com.pririra.record.db.adx

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "irving_config")
data class DogConfig(@PrimaryKey @SerializedName("ad_id") val ad_id: String,
                     @SerializedName("ad_source") val ad_source: String,
                     @SerializedName("ad_type") val ad_type: String)
