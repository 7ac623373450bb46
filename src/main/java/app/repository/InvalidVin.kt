/*
 * Wraps an invalid VIN message as a BaseRepository result compared by value.
 */
package app.repository

data class InvalidVin(val message: String) : BaseRepository()
