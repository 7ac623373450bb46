// Shim: shrunk names of Kotlin function types as the lowered screen contents name them:
// bi.ContentFunction1 = Function1 (a lazy list's content), bi.ContentFunction2 = Function2 (Composer, changed flags).
package bi

typealias ContentFunction1 = Function1<Any?, Any?>

typealias ContentFunction2 = Function2<Any?, Any?, Any?>
