// Shim: shrunk names of androidx.collection's SimpleArrayMap and LongSparseArray (whose values
// array, garbage flag and DELETED marker the library keeps internal, so rewritten here).
package collection

typealias SimpleMap = androidx.collection.SimpleArrayMap<Any?, Any?>

object Markers {
    @JvmField val DELETED = Any()
}

class LongArrayMap(@Suppress("UNUSED_PARAMETER") unused: Any?) {
    @JvmField var keys = LongArray(10)
    @JvmField var values = arrayOfNulls<Any?>(10)
    @JvmField var garbage = false
    private var size = 0

    private fun gc() {
        var o = 0
        for (i in 0 until size) {
            val v = values[i]
            if (v !== Markers.DELETED) {
                keys[o] = keys[i]
                values[o] = v
                o++
            }
        }
        for (i in o until size) values[i] = null
        garbage = false
        size = o
    }

    fun size(): Int {
        if (garbage) gc()
        return size
    }

    fun valueAt(index: Int): Any? {
        if (garbage) gc()
        return values[index]
    }
}
