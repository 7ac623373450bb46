// Shim: shrunk name of ZXing's GenericGF as R8 opened it (tables and polynomials read as fields: a exp, b log,
// c zero, d one, e size, g generator base); ZXing keeps that arithmetic package-private, so it is redone here.
package de

import com.google.zxing.common.reedsolomon.GenericGF

class a_2(primitive: Int, @JvmField val e: Int, @JvmField val g: Int) {
    @JvmField val a = IntArray(e)
    @JvmField val b = IntArray(e)

    init {
        var x = 1
        for (i in 0 until e) {
            a[i] = x
            x *= 2
            if (x >= e) x = (x xor primitive) and (e - 1)
        }
        for (i in 0 until e - 1) b[a[i]] = i
    }

    @JvmField val c = b_2(this, intArrayOf(0))
    @JvmField val d = b_2(this, intArrayOf(1))

    /** buildMonomial(degree, coefficient) */
    fun a(degree: Int, coefficient: Int): b_2 {
        if (coefficient == 0) return c
        val coefficients = IntArray(degree + 1)
        coefficients[0] = coefficient
        return b_2(this, coefficients)
    }

    /** inverse(x) */
    fun b(x: Int): Int {
        if (x == 0) throw ArithmeticException()
        return a[e - b[x] - 1]
    }

    /** multiply(x, y) */
    fun c(x: Int, y: Int): Int = if (x == 0 || y == 0) 0 else a[(b[x] + b[y]) % (e - 1)]

    companion object {
        @JvmField val h: GenericGF = GenericGF.QR_CODE_FIELD_256
    }
}
