/*
 * Mutable holder for an optional event name, which stays null until it is set.
 */
package com.pririra.record.data

class ConfigBean {
    var eventName: String? = null
}
