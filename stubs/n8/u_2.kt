// Stand-in: shrunk name n8.u_2, a flow onStart action R8 merged (kind picks the body). Library-only code.
package n8

@Suppress("UNUSED_PARAMETER")
class u_2(kind: Int, completion: kotlin.coroutines.Continuation<*>?, arity: Int)
