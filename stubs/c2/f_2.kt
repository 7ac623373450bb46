// Shim: shrunk name of Compose's Size (packed in one Long); d and b read width and height (Size.getWidth-impl, getHeight-impl).
package c2

class f_2 {
    companion object {
        @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic fun b(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    }
}
