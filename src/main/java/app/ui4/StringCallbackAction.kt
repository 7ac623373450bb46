package app.ui4

/**
 * Click action that invokes a string-taking callback with a fixed value.
 * Every kind behaves the same way.
 */
class StringCallbackAction(
    val callback: Function1<String, Unit>,
    val value: String,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // The same fixed value is passed on every call, whatever the kind.
        callback(value)
    }
}
