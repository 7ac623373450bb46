package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ScreenComposables
import com.nordedex.congo.data.model.InspectionCategory

/** Carte d'une catégorie de la check-liste d'inspection : son titre puis ses points à cocher dans [checks]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun InspectionCategoryCard(category: InspectionCategory, checks: MutableMap<String, Boolean>) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(category.category, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            (ScreenComposables(14, category, checks) as @Composable (Any?) -> Unit)(null)
        }
    }
}

/** Carte « inspection certifiée recommandée » avec sa [justification] et le bouton de demande. */
@Suppress("UNCHECKED_CAST")
@Composable
fun InspectionJustificationCard(justification: String?, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth(), content = ScreenComposables(15, justification, onClick) as @Composable ColumnScope.() -> Unit)
}
