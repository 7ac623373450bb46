package app.vehicle2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import q8.AppColors

/** Contenu d'une carte cliquable de l'accueil : 1 première action conseillée, 3 raccourci vers la fiche du véhicule. */
fun ActionCardContent(onClick: () -> Unit, kind: Int): @Composable ColumnScope.() -> Unit = {
    val title = if (kind == 1) "Premi\u00e8re \u00e9tape : lancez un diagnostic" else "Fiche du v\u00e9hicule"
    val text = if (kind == 1) "Branchez l'adaptateur OBD et lisez les codes de votre v\u00e9hicule."
    else "Consultez les d\u00e9tails, les documents et l'historique du v\u00e9hicule."
    Text(
        title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 16.dp, top = 12.dp, end = 16.dp),
        color = AppColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
    Text(text, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp), color = AppColors.textSecondary, fontSize = 12.sp)
}
