/*
 * Supplies the product id that KobeHolder passes to Kobe.
 */
package com.cybevia.zi

interface ProductParams {
    fun getProductId(): String
}
