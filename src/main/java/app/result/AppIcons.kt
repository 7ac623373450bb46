package app.result

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.graphics.vector.ImageVector

/** Icônes des lignes de contact. */
object AppIcons {
    /** Icône d'un moyen de contact (téléphone, WhatsApp). */
    @JvmStatic fun contactIcon(): ImageVector = Icons.Filled.Phone
}
