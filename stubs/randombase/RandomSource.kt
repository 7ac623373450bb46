// Shim: shrunk name of the Kotlin stdlib's AbstractPlatformRandom (internal there): a kotlin.random.Random
// whose bits come from the java.util.Random that createRandom hands back.
package randombase

import java.util.Random

abstract class RandomSource : kotlin.random.Random() {
    abstract fun createRandom(): Random

    override fun nextBits(bitCount: Int): Int = createRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    override fun nextInt(): Int = createRandom().nextInt()
    override fun nextInt(until: Int): Int = createRandom().nextInt(until)
    override fun nextLong(): Long = createRandom().nextLong()
    override fun nextBoolean(): Boolean = createRandom().nextBoolean()
    override fun nextDouble(): Double = createRandom().nextDouble()
    override fun nextFloat(): Float = createRandom().nextFloat()
    override fun nextBytes(array: ByteArray): ByteArray = array.also { createRandom().nextBytes(it) }
}
