package com.nordedex.congo.data.model

import com.google.firebase.Timestamp

/**
 * Demande de prestation soumise par un client.
 */
data class ServiceRequestModel(
    val id: String = "",
    val requesterUid: String = "",
    val requesterDisplayName: String = "",
    val requesterPhoneE164: String = "",
    val requesterEmail: String = "",
    val serviceId: String = "",
    val serviceName: String = "",
    val servicePriceFcfa: Long = 0L,
    val serviceCategory: String = "",
    val forSelf: Boolean = true,
    val thirdPartyName: String? = null,
    val thirdPartyPhone: String? = null,
    val thirdPartyLocation: String? = null,
    val vehicleId: String? = null,
    val vehicleSnapshot: Map<String, Any?>? = null,
    val preferredDate: Timestamp? = null,
    val preferredLocation: String? = null,
    val contactPreference: String = "whatsapp",
    val clientNotes: String? = null,
    val buyingAssessmentId: String? = null,
    val referrerAffiliateCode: String? = null,
    val referrerUid: String? = null,
    val referrerCommissionFcfa: Long = 0L,
    val referrerCommissionStatus: String = "pending",
    val status: String = "pending",
    val createdAt: Timestamp? = null,
    val statusUpdatedAt: Timestamp? = null,
    val bridgedAt: Timestamp? = null
)
