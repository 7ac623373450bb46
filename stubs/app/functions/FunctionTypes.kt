// Shim: shrunk names of Kotlin function types (app.functions.ActionHandler = Function1,
// ClickAction = () -> Unit, ComposableFunction3 = Function3).
package app.functions

typealias ActionHandler = Function1<*, *>
typealias ClickAction = () -> Unit
typealias ComposableFunction3<P1, P2, P3, R> = Function3<P1, P2, P3, R>
