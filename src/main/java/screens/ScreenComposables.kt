package screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.ui.graphics.vector.ImageVector

/** Icônes des écrans d'aide. */
object ScreenComposables {
    /** Icône de la ligne « Écrire au support » : une enveloppe. */
    @JvmStatic
    fun supportIcon(): ImageVector = Icons.Filled.Email
}
