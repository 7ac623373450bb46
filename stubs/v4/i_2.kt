// Shim: shrunk name of androidx.datastore.core.InitializerApi, which Kotlin callers can't name (internal);
// a is its updateData(transform).
package v4

interface i_2 {
    suspend fun a(transform: suspend (Any?) -> Any?): Any?
}
