/*
 * The constructor picks one of three roles, recorded in kind. Kind 2 is a bit set of 64-bit words
 * chained through nodeOrSource. Kind 1 stores a Payload with bits. Kind 0 reads header lines from
 * a BufferedSource and uses bits as a byte budget. Bit operations send indices of 64 or more to
 * the next node with 64 subtracted, creating that node on demand. They cast nodeOrSource to
 * BitSetNode, so they expect a chain built with the no-argument constructor.
 */
package app.http

import java.io.EOFException
import jj.BufferedSource
import mg.Payload
import wi.Headers

class BitSetNode {
    val kind: Int
    var bits: Long = 0
    var nodeOrSource: Any? = null
    private val next: BitSetNode
        get() = nodeOrSource as BitSetNode

    constructor() {
        kind = 2
    }

    constructor(nodeOrNull: Payload, bits: Long) {
        kind = 1
        this.bits = bits
        nodeOrSource = nodeOrNull
    }

    constructor(source: BufferedSource) {
        kind = 0
        nodeOrSource = source
        // remaining header size limit in bytes
        bits = 262144L
    }

    /**
     * get(70) reads bit 6 of the next node. Reading past the end returns false but still grows the
     * chain.
     */
    operator fun get(bitIndex: Int): Boolean {
        return if (bitIndex >= 64) {
            ensureNext()
            next[bitIndex - 64]
        } else bits and (1L shl bitIndex) != 0L
    }

    fun set(bitIndex: Int) {
        if (bitIndex >= 64) {
            ensureNext()
            next.set(bitIndex - 64)
        } else bits = bits or (1L shl bitIndex)
    }

    /**
     * Without a next node, bits at 64 and above are already zero, so nothing is created.
     */
    fun clear(bitIndex: Int) {
        if (bitIndex >= 64) {
            if (nodeOrSource != null) {
                next.clear(bitIndex - 64)
            }
        } else bits = bits and (1L shl bitIndex).inv()
    }

    fun clear() {
        bits = 0
        if (nodeOrSource != null) {
            next.clear()
        }
    }

    /**
     * Counts the set bits below before. For example, bits 0b1011 with before 2 masks to 0b11 and
     * gives 2. Past 64 with a next node, this word's full count is added to the next node's rank.
     */
    fun rankAt(before: Int): Int {
        return if (nodeOrSource == null) {
            if (before >= 64) {
                java.lang.Long.bitCount(bits)
            } else {
                java.lang.Long.bitCount(bits and (1L shl before) - 1L)
            }
        } else if (before < 64) {
            java.lang.Long.bitCount(bits and (1L shl before) - 1L)
        } else {
            next.rankAt(before - 64) + java.lang.Long.bitCount(bits)
        }
    }

    /**
     * Inserts a bit and moves higher bits up by one. Example: bits 0b101 with add(1, true) keeps
     * the low 0b1, shifts 0b100 up to 0b1000, then sets bit 1, giving 0b1011.
     */
    fun add(index: Int, bitIndex: Boolean) {
        if (index >= 64) {
            ensureNext()
            next.add(index - 64, bitIndex)
            return
        }
        val oldBitIndex = java.lang.Long.MIN_VALUE and bits != 0L
        val shifter = (1L shl index) - 1L
        bits = shifter and bits or (bits and shifter.inv()).shl(1)
        if (bitIndex) {
            set(index)
        } else {
            clear(index)
        }
        // The old bit 63 is carried into bit 0 of the next node whenever it was set or a chain
        // exists, so the whole chain shifts together.
        if (oldBitIndex || nodeOrSource != null) {
            ensureNext()
            next.add(0, oldBitIndex)
        }
    }

    /**
     * Returns the old bit and moves higher bits down. Example: 0b1011 with remove(1) clears bit 1
     * to get 0b1001, then rotates the part above bit 0 down, giving 0b101.
     */
    fun remove(index: Int): Boolean {
        if (index >= 64) {
            ensureNext()
            return next.remove(index - 64)
        }
        val mask = 1L shl index
        val removed = bits and mask != 0L
        bits = bits and mask.inv()
        val shifter = (1L shl index) - 1L
        // Because the removed bit was cleared first, the rotation brings a zero into bit 63, which
        // is then refilled from the next node's bit 0.
        bits = bits and shifter or (bits and shifter.inv()).rotateRight(1)
        if (nodeOrSource != null) {
            if (next[0]) {
                set(Long.SIZE_BITS - 1)
            }
            next.remove(0)
        }
        return removed
    }

    private fun ensureNext() {
        if (nodeOrSource == null) {
            nodeOrSource = BitSetNode()
        }
    }

    /**
     * For a chain, the tail word prints first, with words joined by "xx".
     */
    override fun toString(): String {
        return when (kind) {
            2 -> {
                if (nodeOrSource == null) {
                    java.lang.Long.toBinaryString(bits)
                } else {
                    nodeOrSource.toString() + "xx" + java.lang.Long.toBinaryString(bits)
                }
            }
            else -> super.toString()
        }
    }

    /**
     * Each line is read strictly within the remaining budget, and the budget shrinks by the line's
     * length. An empty line ends the block.
     */
    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val headersBuilder = Headers.Builder()
        while (true) {
            val line = (nodeOrSource as BufferedSource).readUtf8LineStrict(bits)
            bits -= line.length.toLong()
            if (line.isEmpty()) break
            // The search starts after position 0, so ":a:b" gives the name ":a". A line with only
            // a leading colon, such as ":x", gets an empty name and the value "x".
            val index = line.indexOf(':', 1)
            if (index != -1) {
                val name = line.substring(0, index)
                val value = line.substring(index + 1)
                headersBuilder.addLenient(name, value)
            } else if (line[0] == ':') {
                headersBuilder.addLenient("", line.substring(1))
            } else {
                headersBuilder.addLenient("", line)
            }
        }
        return headersBuilder.build()
    }

}
