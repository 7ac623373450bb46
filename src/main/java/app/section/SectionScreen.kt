package app.section

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Ce qu'affiche l'en-tête d'une section : son titre. */
class SectionState(val title: String)

/** En-tête de section : le titre de [state] en gras. */
@Composable
fun SectionScreen(state: SectionState) {
    Text(state.title, fontWeight = FontWeight.Bold)
}
