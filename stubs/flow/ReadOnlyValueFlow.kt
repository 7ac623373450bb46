// Shim for R8's name of kotlinx.coroutines.flow.ReadonlyStateFlow (private in the library): a
// read-only view of a MutableStateFlow, as asStateFlow() gives.
package flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ReadOnlyValueFlow(flow: MutableStateFlow<Any?>) : StateFlow<Any?> by flow
