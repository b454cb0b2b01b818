/*
 * Data holder whose full_screen map keys strings to NetworkOption values, alongside three plain
 * mrec fields.
 */
package com.ads.option

import java.util.HashMap

data class AdOptionBean(
    val full_screen: HashMap<String, NetworkOption>,
    val mrec_click: Float,
    val mrec_ft: String,
    val mrec_option: Int
) {
    data class NetworkOption(
        val sc_ft: String,
        val sc_it: String,
        val sc_pb: Double,
        val sc_tt: Int
    )
}
