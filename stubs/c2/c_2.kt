// Shim: shrunk name of Compose's Offset (packed in one Long); d and e read x and y (Offset.getX-impl, getY-impl).
package c2

class c_2 {
    companion object {
        @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic fun e(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    }
}
