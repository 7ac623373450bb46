/*
 * Wraps a collision message as a BaseRepository result compared by value.
 */
package app.repository

data class Collision(val message: String) : BaseRepository()
