// Shim: semantic alias ui.ModifierCompanion.instance = Modifier.Companion.
package ui

import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField val instance: Modifier.Companion = Modifier
}
