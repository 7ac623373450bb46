/*
 * Describes a sellable product with an FCFA price, DTC trigger codes, an optional urgency trigger
 * and WhatsApp message text, defaulting every field.
 */
package com.nordedex.congo.data.model

data class ProductModel(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val priceFcfa: Int = 0,
    val imageUrl: String = "",
    val dtcTriggers: List<String> = emptyList(),
    val urgencyTrigger: String? = null,
    val ctaText: String = "",
    val whatsappMessage: String = "",
    val productUrl: String = "",
    val isPublic: Boolean = true,
)
