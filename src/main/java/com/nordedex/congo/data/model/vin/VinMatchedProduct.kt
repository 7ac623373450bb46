/*
 * Carries one matched product's identity, price, category and note; price defaults to 0.0 and
 * strings to empty.
 */
package com.nordedex.congo.data.model.vin

data class VinMatchedProduct(
    val sku: String = "",
    val name: String = "",
    val price: Double = 0.0,
    val isTerrainVerified: Boolean = false,
    val category: String = "",
    val note: String = ""
)
