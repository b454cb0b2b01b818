/*
 * Loads a list of strings from a named JSON file, read through Utilss.getJson, with
 * liveRecord.json as the default name.
 */
package com.pririra.record

import android.content.Context
import android.text.TextUtils
import com.pririra.record.utils.GsonUtil
import com.pririra.record.utils.Utilss

class ConfigParse {


    fun loadConfig(context: Context, fileName: String = "liveRecord.json"): ArrayList<String> {
        val jsonData = Utilss.getJson(fileName, context)
        // Null or empty text returns a new empty list without calling the parser.
        if (TextUtils.isEmpty(jsonData)) {
            return arrayListOf()
        }
        return GsonUtil.fromJsonArray(jsonData) as ArrayList<String>
    }

}
