// Shim: shrunk name of okhttp3.Headers.Builder; c adds a header without checking its value, d builds.
package wi

import okhttp3.Headers

class p_2 {
    private val builder = Headers.Builder()

    /** Headers.Builder.addLenient(name, value) */
    fun c(name: String, value: String): p_2 {
        builder.addUnsafeNonAscii(name, value)
        return this
    }

    /** Headers.Builder.build() */
    fun d(): Headers = builder.build()
}
