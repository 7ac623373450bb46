/*
 * A ModelBase result holding only the raw response text.
 */
package app.maintenance

internal data class Success(val rawResponse: String) : ModelBase()
