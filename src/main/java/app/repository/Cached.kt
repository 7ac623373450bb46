/*
 * Holds a user id string with a boolean cloud flag, compared by value.
 */
package app.repository

data class Cached(
    val uid: String,
    val cloud: Boolean,
)
