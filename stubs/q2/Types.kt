// Shim: shrunk type names of Compose UI layout (q2.s0_2 Placeable, q2.h0_2 MeasurePolicy, q2.v0_2 Remeasurement).
package q2

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Remeasurement

typealias s0_2 = Placeable
typealias h0_2 = MeasurePolicy
typealias v0_2 = Remeasurement
