// Shim: semantic alias x1.ModifierCompanion.INSTANCE = Modifier.Companion.
package x1

import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField val INSTANCE: Modifier.Companion = Modifier
}
