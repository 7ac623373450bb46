// Stand-ins: LazyListState's internals as R8 left them readable (Compose keeps them internal): d0_2 the state
// (c scroll position, g() first visible index, h() last measure result, q item cache, n remeasurement),
// x_2 a visible item (a index, l offset, m size), l_2 the item cache (f items by key, a key-to-index map).
package e1

class d0_2 {
    @JvmField val c = ScrollPosition()
    @JvmField val q = l_2()
    @JvmField var n: q2.v0_2? = null
    @JvmField var layoutInfo = MeasureResult()

    fun g(): Int = c.index

    fun h(): MeasureResult = layoutInfo

    class ScrollPosition {
        @JvmField var index = 0
        @JvmField val c = IntValue()
        @JvmField var e: Any? = null

        fun a(index: Int, offset: Int) {
            this.index = index
            c.value = offset
        }
    }

    class IntValue {
        @JvmField var value = 0

        fun getIntValue(): Int = value
    }

    class MeasureResult {
        @JvmField var g: List<x_2> = emptyList()
        @JvmField var j = 0
        @JvmField var k = 0
    }
}

class x_2(@JvmField val a: Int, @JvmField val l: Int, @JvmField val m: Int)

class l_2 {
    @JvmField val f: MutableMap<Any?, Any?> = LinkedHashMap()
    @JvmField var a: Map<Any?, Int> = g1.z.a
}
