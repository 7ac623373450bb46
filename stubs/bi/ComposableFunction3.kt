// Shim: kotlin.jvm.functions.Function3 under the name the report buttons give it (a composable body taking its
// scope, the Composer and the changed flags).
package bi

typealias ComposableFunction3<P1, P2, P3, R> = (P1, P2, P3) -> R
