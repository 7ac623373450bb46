/*
 * One repair line with an op string, a label and an integer cost, and no defaults.
 */
package com.nordedex.congo.data.model

data class RepairItemPayload(
    val op: String,
    val label: String,
    val cost: Int,
)
