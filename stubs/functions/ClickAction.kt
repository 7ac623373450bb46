// Shim: shrunk name of kotlin.jvm.functions.Function0 as the app's Java click handlers implement it.
package functions

interface ClickAction : Function0<Any?>
