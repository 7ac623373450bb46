// Shim: shrunk name of kotlin.jvm.functions.Function1.
package bi

typealias c_2<P1, R> = (P1) -> R
