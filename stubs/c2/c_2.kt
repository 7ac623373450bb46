// Shim: shrunk name of Compose's Offset (packed in one Long), boxed with its packed value in a; d and e
// read x and y (Offset.getX-impl, getY-impl), f subtracts one packed offset from another (Offset.minus).
package c2

class c_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic fun e(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

        @JvmStatic fun f(packed: Long, other: Long): Long {
            val x = d(packed) - d(other)
            val y = e(packed) - e(other)
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }
    }
}
