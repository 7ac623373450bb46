// Stand-in: shrunk name b0.d1_2, coil's interceptor chain (internal in coil): f(request) and g() proceed
// down the interceptors. Library-only code: it runs nothing here.
package b0

@Suppress("UNUSED_PARAMETER")
class d1_2(
    initialRequest: Any?,
    interceptors: Any?,
    index: Int,
    request: Any?,
    size: Any?,
    eventListener: Any?,
    isPlaceholderCached: Boolean,
) {
    suspend fun f(request: Any?): Any? = throw UnsupportedOperationException("b0.d1_2")

    suspend fun g(): Any? = throw UnsupportedOperationException("b0.d1_2")
}
