package admin.ui

/**
 * Immutable row holding a grade string with its avgKm and count values.
 */
data class OilGradeRow(val grade: String, val avgKm: Int, val count: Int)
