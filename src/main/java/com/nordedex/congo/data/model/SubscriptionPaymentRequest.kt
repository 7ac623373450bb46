/*
 * Holds one subscription payment request; every field has a default, so the class also gets a
 * no-argument constructor, with status starting at pending_payment and billingPeriod at monthly.
 */
package com.nordedex.congo.data.model

import com.google.firebase.Timestamp

data class SubscriptionPaymentRequest(
    val requestId: String = "",
    val uid: String = "",
    val tier: String = "",
    val amount: Int = 0,
    val billingPeriod: String = "monthly",
    val paymentMethod: String = "",
    val paymentRef: String = "",
    val status: String = "pending_payment",
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val activationCodeDeliveredAt: Timestamp? = null,
    val fcmDelivered: Boolean = false
)
