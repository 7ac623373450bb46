// Shim: shrunk name of kotlin.jvm.functions.Function2 as the app's Java restart lambdas implement it
// (invoked with the Composer and the changed flags).
package functions

interface TwoArgFunction : Function2<Any?, Any?, Any?>
