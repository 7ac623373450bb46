package app.vin2

import app.quote.QuoteLine

/**
 * Kinds 0 and 1 test whether an year is at most [threshold]; any other kind sets a
 * quote line's quantity to [threshold], but at least 1.
 */
class YearRangeFilter(val threshold: Int, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 and 1 are identical, and the bound is inclusive, so a year equal to threshold
        // passes.
        return when (kind) {
            0 -> (p1 as Int) <= threshold
            1 -> (p1 as Int) <= threshold
            else -> (p1 as QuoteLine).copy(quantity = if (threshold < 1) 1 else threshold)
        }
    }
}
