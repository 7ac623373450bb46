/*
 * Holds the display data for one prospection request, in which the quote price, delivery estimate,
 * partner name and shop order id may each be null.
 */
package app.catalog.ui

data class HubProspectionUi(
    val id: String,
    val status: String,
    val description: String,
    val quotePrice: Long?,
    val estimatedDelivery: String?,
    val foundAtPartnerName: String?,
    val shopOrderId: String?,
)
