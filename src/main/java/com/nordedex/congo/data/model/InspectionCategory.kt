/*
 * Groups inspection points under a category name; every property has a default, allowing
 * no-argument construction.
 */
package com.nordedex.congo.data.model

data class InspectionCategory(
    val category: String = "",
    val points: List<InspectionPoint> = emptyList()
)
