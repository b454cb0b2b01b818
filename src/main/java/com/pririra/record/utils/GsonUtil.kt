/*
 * Wraps one shared Gson instance for writing JSON and for parsing it with or without errors.
 */
package com.pririra.record.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

object GsonUtil {
    private val gson = Gson()

    fun buildJsonStr(obj: Any): String = gson.toJson(obj)

    /**
     * An untyped parse: nested objects come back as maps and numbers as Double.
     */
    fun fromJsonArray(json: String): ArrayList<*> = gson.fromJson(json, ArrayList::class.java)

    /**
     * Null on malformed text.
     */
    fun <T> fromJsonSafe(json: String, clazz: Class<T>): T? = fromJsonSafe(json, clazz as Type)

    /**
     * Only JsonParseException is caught, which covers Gson's syntax and type errors; empty text
     * also comes back as null.
     */
    fun <T> fromJsonSafe(json: String, type: Type): T? = try {
        gson.fromJson<T>(json, type)
    } catch (e: JsonParseException) {
        null
    }
}
