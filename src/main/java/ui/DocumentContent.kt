package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import admin.ui.ContentLambda3
import app.data.dao.InterventionReportEntity

/** Corps de la carte d'un rapport d'intervention : celui d'admin.ui.ContentLambda3 (genre 3), avec son pied « PDF disponible » quand [isAvailable]. */
@Composable
fun DocumentContent(document: InterventionReportEntity, isAvailable: Boolean) {
    Column {
        ContentLambda3(isAvailable, document, 3).invoke(this, currentComposer, 0)
    }
}
