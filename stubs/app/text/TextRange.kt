// Shim: shrunk names of Compose's TextRange members (toString, reversed, max, min) and AnnotatedString, on packed values.
package app.text

object TextRange {
    private fun start(packed: Long) = (packed shr 32).toInt()
    private fun end(packed: Long) = packed.toInt()
    @JvmStatic fun describe(packed: Long): String = "TextRange(${start(packed)}, ${end(packed)})"
    @JvmStatic fun isReversed(packed: Long): Boolean = start(packed) > end(packed)
    @JvmStatic fun max(packed: Long): Int = maxOf(start(packed), end(packed))
    @JvmStatic fun min(packed: Long): Int = minOf(start(packed), end(packed))
}

class AnnotatedText(@JvmField val kind: Int, @JvmField val text: String, @JvmField val spans: Any?)
