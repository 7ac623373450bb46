// Shim: shrunk names of Compose foundation's interaction types (Interaction, PressInteraction.Press/
// Release/Cancel, FocusInteraction.Focus/Unfocus, HoverInteraction.Enter/Exit, DragInteraction.Start/Stop/Cancel),
// as counted by material3's interactionCountAsState; a is each one's single field as R8 named it (the press
// position packed in a Long, or the interaction that the end event closes), n_2(packed) a press at that position;
// l_2 is MutableInteractionSource and k InteractionSource.
package c1

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

typealias j = androidx.compose.foundation.interaction.Interaction
typealias n_2 = androidx.compose.foundation.interaction.PressInteraction.Press
typealias o_2 = androidx.compose.foundation.interaction.PressInteraction.Release
typealias m_2 = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias d_2 = androidx.compose.foundation.interaction.FocusInteraction.Focus
typealias e_2 = androidx.compose.foundation.interaction.FocusInteraction.Unfocus
typealias l_2 = androidx.compose.foundation.interaction.MutableInteractionSource
typealias h_2 = androidx.compose.foundation.interaction.HoverInteraction.Enter
typealias i_2 = androidx.compose.foundation.interaction.HoverInteraction.Exit
typealias b_2 = androidx.compose.foundation.interaction.DragInteraction.Start
typealias c_2 = androidx.compose.foundation.interaction.DragInteraction.Stop
typealias a_2 = androidx.compose.foundation.interaction.DragInteraction.Cancel

fun n_2(packed: Long): PressInteraction.Press = PressInteraction.Press(Offset(c2.c_2.d(packed), c2.c_2.e(packed)))

val PressInteraction.Press.a: Long
    get() = (pressPosition.x.toRawBits().toLong() shl 32) or (pressPosition.y.toRawBits().toLong() and 0xFFFFFFFFL)
val PressInteraction.Release.a: PressInteraction.Press get() = press
val PressInteraction.Cancel.a: PressInteraction.Press get() = press
val FocusInteraction.Unfocus.a: FocusInteraction.Focus get() = focus
val HoverInteraction.Exit.a: HoverInteraction.Enter get() = enter
val DragInteraction.Stop.a: DragInteraction.Start get() = start
val DragInteraction.Cancel.a: DragInteraction.Start get() = start
typealias k = androidx.compose.foundation.interaction.InteractionSource
