// Shim: shrunk name of kotlin.jvm.functions.Function4 (as the app's lowered four-argument item lambdas implement it).
package bi

typealias ContentFunction4 = Function4<Any?, Any?, Any?, Any?, Any?>
