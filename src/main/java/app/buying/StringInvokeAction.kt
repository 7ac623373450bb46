/*
 * Binds a fixed string to a String callback as a no-argument action.
 */
package app.buying

class StringInvokeAction(private val fn: (String) -> Unit, private val value: String, private val k: Int) : () -> Unit {
    override fun invoke() { fn(value) }
}
