/*
 * Describes one digital product as an immutable value whose properties all have defaults, so it
 * can be created with no arguments.
 */
package com.nordedex.congo.data.model

/**
 * Only version and whatsappText are nullable.
 */
data class DigitalProduct(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val price: Long = 0L,
    val imageUrl: String = "",
    val category: String = "digital",
    val subcategory: String = "",
    val brand: String = "",
    val compatibility: List<String> = emptyList(),
    val version: String? = null,
    val fileType: String = "",
    val fileSizeMb: Int = 0,
    val isPublic: Boolean = true,
    val stock: Int = -1,
    val whatsappText: String? = null,
    val type: String = "digital"
)
