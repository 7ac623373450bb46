// Shim: shrunk names of Compose foundation's interaction types (Interaction, PressInteraction.Press/
// Release/Cancel, FocusInteraction.Focus/Unfocus), as counted by material3's interactionCountAsState, and
// InteractionSource (k).
package c1

typealias j = androidx.compose.foundation.interaction.Interaction
typealias n_2 = androidx.compose.foundation.interaction.PressInteraction.Press
typealias o_2 = androidx.compose.foundation.interaction.PressInteraction.Release
typealias m_2 = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias d_2 = androidx.compose.foundation.interaction.FocusInteraction.Focus
typealias e_2 = androidx.compose.foundation.interaction.FocusInteraction.Unfocus
typealias k = androidx.compose.foundation.interaction.InteractionSource
