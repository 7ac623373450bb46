// Shim: semantic alias modifier.ModifierCompanion = Modifier.Companion (a Modifier handing on to it; INSTANCE
// for Java).
package modifier

import androidx.compose.ui.Modifier

object ModifierCompanion : Modifier by Modifier
