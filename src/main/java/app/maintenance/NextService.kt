/*
 * Next service mileage, with a due date that may be null.
 */
package app.maintenance

data class NextService(
    val mileage: Int,
    val date: Long?
)
