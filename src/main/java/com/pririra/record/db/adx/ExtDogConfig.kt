package com.pririra.record.db.adx

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.a.c_2

/**
 * Used only embedded in DogData; it is not a database entity, so no irving_ext_config table
 * exists.
 */
@Entity(tableName = "irving_ext_config")
data class ExtDogConfig(@PrimaryKey
                        @c_2(a = "day_im_max") val day_im_max: Int,
                        @c_2(a = "day_re_max") val day_re_max: Int,
                        @c_2(a = "show_intervaltime") val show_intervaltime: Int,
                        @c_2(a = "screenon_time") val screenon_time: Int)
