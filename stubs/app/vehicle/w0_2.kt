// Stand-ins: app.vehicle.w0_2.f, foundation's gesture loop as R8 left it (runs a gesture block in a pointer scope),
// and p0_2, sf.e_2, gesture blocks R8 merged. Library-only code: they run nothing here.
package app.vehicle

object w0_2 {
    @JvmStatic suspend fun f(scope: n2.d0_2, block: Any?): Any? = throw UnsupportedOperationException("app.vehicle.w0_2.f")
}

@Suppress("UNUSED_PARAMETER")
class p0_2(kind: Int, first: Function1<*, *>, second: Function2<*, *, *>)
