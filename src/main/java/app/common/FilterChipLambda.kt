package app.common

/** A click handed on to a callback; kind 13 is the intelligence screen's subscribe button (no argument). */
class FilterChipLambda(private val kind: Int, private val callback: Function1<Any?, Unit>) : () -> Unit {
    override fun invoke() {
        check(kind == 13) { "FilterChipLambda: kind $kind absent" }
        callback(null)
    }
}
