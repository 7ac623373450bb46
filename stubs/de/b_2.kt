// Shim: shrunk name of ZXing's GenericGFPoly (package-private in ZXing, so its few operations are redone here):
// d degree, e isZero, c coefficient, b evaluateAt, a addOrSubtract, g/f multiply, h multiplyByMonomial.
package de

class b_2(private val field: a_2, coefficients: IntArray) {
    private val coefficients: IntArray

    init {
        require(coefficients.isNotEmpty())
        var first = 0
        while (coefficients.size > 1 && first < coefficients.size && coefficients[first] == 0) first++
        this.coefficients = when {
            first == 0 -> coefficients
            first == coefficients.size -> intArrayOf(0)
            else -> coefficients.copyOfRange(first, coefficients.size)
        }
    }

    fun d(): Int = coefficients.size - 1

    fun e(): Boolean = coefficients[0] == 0

    fun c(degree: Int): Int = coefficients[coefficients.size - 1 - degree]

    fun b(x: Int): Int {
        if (x == 0) return c(0)
        if (x == 1) return coefficients.fold(0) { sum, coefficient -> sum xor coefficient }
        var result = coefficients[0]
        for (i in 1 until coefficients.size) result = field.c(x, result) xor coefficients[i]
        return result
    }

    /**
     * ZXing's addOrSubtract and multiply(GenericGFPoly) throw IllegalArgumentException when the
     * two polynomials come from different fields; this stub and g below skip that check.
     */
    fun a(other: b_2): b_2 {
        if (e()) return other
        if (other.e()) return this
        val (small, large) = if (coefficients.size > other.coefficients.size) other.coefficients to coefficients else coefficients to other.coefficients
        val sum = large.copyOf()
        val diff = large.size - small.size
        for (i in small.indices) sum[diff + i] = small[i] xor large[diff + i]
        return b_2(field, sum)
    }

    fun g(other: b_2): b_2 {
        if (e() || other.e()) return field.c
        val product = IntArray(coefficients.size + other.coefficients.size - 1)
        for (i in coefficients.indices) for (j in other.coefficients.indices) {
            product[i + j] = product[i + j] xor field.c(coefficients[i], other.coefficients[j])
        }
        return b_2(field, product)
    }

    fun f(scalar: Int): b_2 = when (scalar) {
        0 -> field.c
        1 -> this
        else -> b_2(field, IntArray(coefficients.size) { field.c(coefficients[it], scalar) })
    }

    /**
     * ZXing throws IllegalArgumentException here for a negative degree; this stub has no such
     * check.
     */
    fun h(degree: Int, coefficient: Int): b_2 {
        if (coefficient == 0) return field.c
        val product = IntArray(coefficients.size + degree)
        for (i in coefficients.indices) product[i] = field.c(coefficients[i], coefficient)
        return b_2(field, product)
    }
}
