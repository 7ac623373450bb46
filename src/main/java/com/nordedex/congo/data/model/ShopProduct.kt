/*
 * Holds one shop product; because every property has a default, the JVM class also gets a
 * no-argument constructor, and absent fields keep their defaults.
 */
package com.nordedex.congo.data.model

data class ShopProduct(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val price: Long = 0L,
    val imageUrl: String = "",
    val category: String = "",
    val subcategory: String = "",
    val brand: String = "",
    val stock: Int = 0,
    val isPublic: Boolean = true,
    val whatsappText: String? = null,
    val type: String = "physical"
)
