// Shim: shrunk name of kotlin.jvm.functions.Function2 as the app's Java composable-slot classes implement it
// (invoked with the Composer and the changed flags).
package functions

interface ContentFunction2 : Function2<Any?, Any?, Any?>
