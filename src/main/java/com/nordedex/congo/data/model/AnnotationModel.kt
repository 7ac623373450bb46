package com.nordedex.congo.data.model

import com.google.firebase.Timestamp

/**
 * Modèle Firestore d'une annotation communautaire sur une famille de véhicules.
 */
data class AnnotationModel(
    val id: String = "",
    val vinFamilyKey: String = "",
    val authorUid: String = "",
    val authorDisplayName: String = "",
    val authorTier: String = "plus",
    val topic: String = "",
    val content: String = "",
    val mileageAtTime: Int? = null,
    val yearsOfExperience: Int? = null,
    val status: String = "pending",
    val rejectionReason: String? = null,
    val moderatedBy: String? = null,
    val moderatedAt: Timestamp? = null,
    val symptomKey: String = "",
    val helpfulCount: Int = 0,
    val reportCount: Int = 0,
    val createdAt: Timestamp? = null
)
