package app.ui.planning

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R

/** Contenus des boutons des lignes d'entretien. */
object MaintenanceButtonContents {
    /** Libellé du bouton qui fait planifier l'entretien. */
    val actionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.maint_plan_action), fontSize = 12.sp) }
}
