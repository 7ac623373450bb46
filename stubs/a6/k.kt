// Stand-in: shrunk name of a frame cache owner (e its cache, d its current key holder; e(Boolean) marks it in use).
package a6

abstract class k {
    @JvmField var e: Any? = null
    @JvmField var d: Any? = null

    abstract fun e(inUse: Boolean)
}
