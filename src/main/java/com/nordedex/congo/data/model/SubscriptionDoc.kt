package com.nordedex.congo.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * Firestore subscription document.
 */
@IgnoreExtraProperties
data class SubscriptionDoc(
    val uid: String = "",
    val tier: String = "free",
    val status: String = "active",
    val startedAt: Timestamp? = null,
    val expiresAt: Timestamp? = null,
    val durationMonths: Int = 0,
    val paymentMethod: String = "whatsapp_manual",
    val lastPaymentRef: String? = null,
    val lastPaymentAmountFcfa: Long = 0L,
    val activatedBy: String? = null,
    val activatedAt: Timestamp? = null,
    val autoRenew: Boolean = false,
)
