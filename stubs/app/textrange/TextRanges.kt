// Shim: shrunk name of Compose's TextRange(start, end) packing, on the packed Long.
package app.textrange

object TextRanges {
    @JvmStatic fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
