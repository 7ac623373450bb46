// Shim: shrunk merged facade z7.g_2 (material icons getters, Offset.isSpecified on a packed offset);
// only the members the app calls.
package z7

import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

object g_2 {
    /** Cache of the Outlined.Leaderboard icon vector. */
    @JvmField var h: ImageVector? = null

    /** Icons.Filled.CheckCircle */
    @JvmStatic fun p0(): ImageVector = Icons.Filled.CheckCircle

    /** Icons.Filled.SmartToy (the assistant's avatar) */
    @JvmStatic fun o0(): ImageVector = Icons.Filled.SmartToy

    /** Offset.isSpecified : l'offset non spécifié a ses deux moitiés à NaN. */
    @JvmStatic fun A0(packed: Long): Boolean = packed != 0x7fc000007fc00000L
}
