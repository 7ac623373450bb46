/*
 * Invoking it calls the wrapped callback, whatever value kind holds.
 */
package app.home

/** Transmet l'appel à `callback`. */
class ActionForwarder(private val callback: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> callback()
        else -> callback()
    }
}
