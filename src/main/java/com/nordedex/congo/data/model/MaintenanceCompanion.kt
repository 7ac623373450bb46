/*
 * Immutable record of an operation key, label, description and whether it starts checked.
 */
package com.nordedex.congo.data.model

data class MaintenanceCompanion(
    val operationKey: String,
    val label: String,
    val description: String,
    val defaultChecked: Boolean
)
