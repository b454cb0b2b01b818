/*
 * Limits from the ext_config JSON object, whose four integer fields become columns of each irving
 * row through DogData's embedding.
 */
package com.pririra.record.db.adx

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "irving_ext_config")
data class ExtDogConfig(@PrimaryKey
                        @SerializedName("day_im_max") val day_im_max: Int,
                        @SerializedName("day_re_max") val day_re_max: Int,
                        @SerializedName("show_intervaltime") val show_intervaltime: Int,
                        @SerializedName("screenon_time") val screenon_time: Int)
