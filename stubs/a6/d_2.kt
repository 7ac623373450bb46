// Stand-in: shrunk name a6.d_2, a flow predicate block R8 merged (kind picks the body). Library-only code.
package a6

@Suppress("UNUSED_PARAMETER")
class d_2(kind: Int, target: Any?, completion: kotlin.coroutines.Continuation<*>?)
