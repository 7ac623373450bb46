// Shim: f3.a_2 holds R8 outlines: b(value, acc, 31) is one step of a data class's hashCode, (acc + value) * 31.
package f3

object a_2 {
    @JvmStatic fun b(value: Int, acc: Int, factor: Int): Int = (acc + Integer.hashCode(value)) * factor
}
