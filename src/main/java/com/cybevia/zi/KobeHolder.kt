/*
 * Lazily builds a single Kobe from the product id of the params set earlier. getKobe throws until
 * setParams has been called.
 */
package com.cybevia.zi

import com.pririra.record.Kobe

object KobeHolder {
    private var params: ProductParams? = null
    private var kobe: Kobe? = null

    fun setParams(params: ProductParams) {
        KobeHolder.params = params
    }

    fun getKobe(): Kobe {
        val p = params ?: throw IllegalArgumentException("IKKgainParams 还没初始化！！")
        // Once a Kobe exists, later setParams calls don't replace it. It keeps the first product
        // id.
        return kobe ?: Kobe(p.getProductId()).also {
            kobe = it
        }
    }
}
