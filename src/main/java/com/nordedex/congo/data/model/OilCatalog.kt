/*
 * Supplies fixed lists of oil brands, grades and types, a check that flags thin grades, and the
 * warning text to show with them.
 */
package com.nordedex.congo.data.model

object OilCatalog {
    val BRANDS = listOf("Total", "Mobil", "Castrol", "Kronos", "ELF", "Shell", "Autre")
    val GRADES = listOf("0W16", "0W20", "0W30", "5W20", "5W30", "5W40", "10W40", "15W40", "20W50")
    val TYPES = listOf("Minérale", "Semi-synthétique", "Synthétique")

    // Low-viscosity grades; compared after trimming and upper-casing the input.
    private val LOW_VISCOSITY = setOf("0W16", "0W20", "0W30", "5W20")
    /**
     * Null input gives false because null is not in the set, while " 5w20 " matches after trimming
     * and upper-casing.
     */
    fun isLowViscosity(grade: String?): Boolean = grade?.trim()?.uppercase() in LOW_VISCOSITY
    /**
     * Any low-viscosity grade counts as implying synthetic oil, and no other grade does.
     */
    fun impliesSynthetic(grade: String?): Boolean = isLowViscosity(grade)

    const val OTHER_BRAND = "Autre"
    const val LOW_VISCOSITY_NOTICE =
        "Grade fluide, peu distribué localement. Ne le remplacez pas par une huile plus épaisse (10W40, 20W50) : votre moteur ne serait plus lubrifié à froid."
}
