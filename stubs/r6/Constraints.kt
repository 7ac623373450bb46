// Shim: shrunk names of WorkManager's constraint tracking: e_2 OnConstraintsStateChangedListener (c is its
// onConstraintsStateChanged), c_2 ConstraintsState.
package r6

import androidx.work.impl.model.WorkSpec

typealias e_2 = androidx.work.impl.constraints.OnConstraintsStateChangedListener
typealias c_2 = androidx.work.impl.constraints.ConstraintsState

fun e_2.c(spec: WorkSpec, state: c_2) = onConstraintsStateChanged(spec, state)
