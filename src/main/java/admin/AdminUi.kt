package admin

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Couleurs et ligne de fonction cloud de l'administration, pour le code abaissé (couleurs empaquetées). */
object AdminUi {
    /** Teinte de l'icône du menu de la barre du haut. */
    @JvmField val menuIconTint: Long = Color(0xFF0F172A).value.toLong()

    /** Icône et libellé de la déconnexion. */
    @JvmField val logoutColor: Long = Color(0xFFEF4444).value.toLong()

    /** Note sous la liste des fonctions cloud. */
    @JvmField val footnoteColor: Long = Color(0xFF64748B).value.toLong()

    /** Une fonction cloud : son rôle, puis son nom (tel qu'appelé, non traduit). */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun CloudFunctionRow(name: String, label: String, composer: Composer, changed: Int) {
        val row: @Composable () -> Unit = {
            Column {
                Text(label, color = Color(0xFF0F172A), fontSize = 13.sp, fontWeight = FontWeight.Medium)
                Text(name, color = Color(footnoteColor.toULong()), fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            }
        }
        (row as (Composer, Int) -> Unit)(composer, 0)
    }
}
