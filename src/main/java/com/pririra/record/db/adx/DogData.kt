/*
 * Holds one irving row per ad position, parsed from JSON by Gson and stored by Room.
 */
package com.pririra.record.db.adx

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The ads_config list is stored through the database's DogConfigConverter, while the ext_config
 * fields are embedded as extra columns of the same row.
 */
@Entity(tableName = "irving")
data class DogData(@PrimaryKey
                   @SerializedName("ad_position") val ad_position: Int,
                   @SerializedName("ads_config") val dog_config: MutableList<DogConfig>,
                   @Embedded
                   @SerializedName("ext_config") val ext_Dog_config: ExtDogConfig,
                   @SerializedName("if_rooftrellen") val if_rooftrellen: Int,
                   @SerializedName("isopen") val isopen: Int,
                   @SerializedName("rooftrellen_id") val rooftrellen_id: Int)
