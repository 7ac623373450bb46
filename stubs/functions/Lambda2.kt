// Shim: shrunk name of kotlin.jvm.functions.Function2 as the app's composable lambda classes implement it
// (invoked with the Composer and the changed flags).
package functions

interface Lambda2 : Function2<Any?, Any?, Any?>
