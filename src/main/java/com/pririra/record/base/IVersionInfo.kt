/*
 * The four values every level's class must supply, all non-null. In the shown implementations,
 * totalMemory is in bytes.
 */
package com.pririra.record.base

/**
 * Device facts whose source differs by Android level; VersionInfoFactory picks the class.
 */
interface IVersionInfo {
    fun totalMemory(): Long
    fun ua(): String
    fun imei(): String
    fun serial(): String
}
