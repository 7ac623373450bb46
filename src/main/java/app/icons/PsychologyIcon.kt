package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** Icône « analyse » du bouton d'intelligence véhicule (dessin Psychology absent : icône Info). */
fun getPsychologyIcon(): ImageVector = Icons.Filled.Info
