/*
 * Orders strings by their Locale.ROOT lowercase forms, so "Apple" and "apple" compare as equal.
 */
package app.catalog.ui

import java.util.Comparator
import java.util.Locale

class CaseInsensitiveComparator : Comparator<String> {
    override fun compare(first: String, second: String): Int =
        compareValues(
            first.lowercase(Locale.ROOT),
            second.lowercase(Locale.ROOT),
        )
}
