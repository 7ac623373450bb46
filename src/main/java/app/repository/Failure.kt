/*
 * Wraps a failure message as a BaseRepository result compared by value.
 */
package app.repository

data class Failure(val message: String) : BaseRepository()
