/*
 * Holds one service record; label falls back to op when omitted.
 */
package com.nordedex.congo.data.model

data class HandshakeServiceItem(
    val op: String,
    val label: String = op,
    val km: Int,
    val date: String,
)
