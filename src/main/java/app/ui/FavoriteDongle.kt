/*
 * Identifies a dongle by MAC, alias and type; as a data class, it compares by all three.
 */
package app.ui

data class FavoriteDongle(
    val mac: String,
    val alias: String,
    val type: String,
)
