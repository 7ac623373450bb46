/*
 * Holds one decoded trouble code with its system, title, technical text and driving impact.
 */
package com.nordedex.congo.service.ai

data class DtcDecryptItem(
    val code: String = "",
    val system: String = "",
    val systemHint: String = "",
    val title: String = "",
    val technical: String = "",
    val drivingImpact: String = "",
)
