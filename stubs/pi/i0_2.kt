// Shim: shrunk name of kotlinx.coroutines.flow.ReadonlyStateFlow (private in the library): a read-only
// view of a MutableStateFlow, as asStateFlow() gives.
package pi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class i0_2(flow: MutableStateFlow<Any?>) : StateFlow<Any?> by flow
