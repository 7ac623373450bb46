// Stand-in: shrunk name b7.n_2, a collector wrapper R8 merged (kind picks the body). Library-only code.
package b7

@Suppress("UNUSED_PARAMETER")
class n_2(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, kind: Int)
