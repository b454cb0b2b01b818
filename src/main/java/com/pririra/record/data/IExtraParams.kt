/*
 * Supplies six attribution values as non-null strings, matching the fields of AttributeData.
 */
package com.pririra.record.data

interface IExtraParams {

    fun campaignName(): String
    fun campaignId(): String
    fun advertisingId(): String
    fun siteId(): String
    fun isFirstSession(): String
    fun adNetwork(): String

}
