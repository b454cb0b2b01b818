/*
 * Converts between a list of DogConfig and its JSON text for Room's column.
 */
package com.pririra.record.db.adx

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pririra.record.utils.GsonUtil
import java.lang.reflect.Type

/**
 * Room uses these to keep DogData.dog_config in a single JSON text column and parse it back on
 * read.
 */
class DogConfigConverter {
    @TypeConverter
    fun objectToString(list: MutableList<DogConfig>): String? {
        return GsonUtil.buildJsonStr(list)
    }

    @TypeConverter
    fun stringToObject(json: String): MutableList<DogConfig>? {
        // The TypeToken keeps the element type, so Gson builds DogConfig objects rather than maps.
        // Malformed text gives null.
        val listType: Type = object : TypeToken<List<DogConfig>>() {}.type
        return GsonUtil.fromJsonSafe<MutableList<DogConfig>>(json, listType)
    }
}
