/*
 * Holds an activation code with its request id, tier and expiry value.
 */
package com.nordedex.congo.data.model

data class ActivationCodePayload(
    val activationCode: String,
    val requestId: String,
    val tier: String,
    val expiresAt: Long
)
