package com.pririra.record.db.adx

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.a.c_2

/**
 * ad_position is the key for IrvingDao lookups; ExtDogConfig fields are flattened into irving
 * columns, so their names must not clash.
 */
@Entity(tableName = "irving")
data class DogData(@PrimaryKey
                   @c_2(a = "ad_position") val ad_position: Int,
                   @c_2(a = "ads_config") val dog_config: MutableList<DogConfig>,
                   @Embedded
                   @c_2(a = "ext_config") val ext_Dog_config: ExtDogConfig,
                   @c_2(a = "if_rooftrellen") val if_rooftrellen: Int,
                   @c_2(a = "isopen") val isopen: Int,
                   @c_2(a = "rooftrellen_id") val rooftrellen_id: Int)
