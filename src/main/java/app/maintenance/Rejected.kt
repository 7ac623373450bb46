/*
 * A ModelBase result pairing the raw response with a nullable negative code.
 */
package app.maintenance

internal data class Rejected(
    val negativeCode: String?,
    val rawResponse: String,
) : ModelBase()
