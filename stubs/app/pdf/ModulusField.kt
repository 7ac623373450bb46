// Stand-in: ZXing's PDF417 ModulusGF (package-private there): arithmetic modulo 929.
package app.pdf

import app.result.TaggedResult

class ModulusField(private val modulus: Int = 929) {
    @JvmField val zero: TaggedResult = TaggedResult(this, intArrayOf(0))
    fun add(a: Int, b: Int): Int = (a + b) % modulus
    fun multiply(a: Int, b: Int): Int = ((a.toLong() * b) % modulus).toInt()
}
