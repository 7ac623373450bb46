/*
 * A ModelBase result holding only the raw response text.
 */
package app.maintenance

internal data class ParseError(val rawResponse: String) : ModelBase()
