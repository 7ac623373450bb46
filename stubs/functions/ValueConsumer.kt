// Shim: shrunk name of androidx.core.util.Consumer as CameraX uses it.
package functions

fun interface ValueConsumer {
    fun accept(value: Any?)
}
