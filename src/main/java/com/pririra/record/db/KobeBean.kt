/*
 * Room entity for the kobe table, with one row per client_uuid and a priority that defaults to
 * zero.
 */
package com.pririra.record.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "kobe")
data class KobeBean(
        @PrimaryKey
        var client_uuid: String,
        var event_name: String,
        var attribute: String,
        var ext_data: String,
        var priority_num: Int = 0
){
    /**
     * Lists every field, including the priority, on one line.
     */
    override fun toString(): String {
        return "Uuid=$client_uuid Event_name=$event_name Attribute=$attribute Ext_data=$ext_data priority $priority_num"
    }
}
