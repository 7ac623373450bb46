package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.graphics.vector.ImageVector

/** Icône « Changer » d'un sélecteur (flèche vers le bas). */
fun changeIcon(): ImageVector = Icons.Filled.ArrowDropDown
