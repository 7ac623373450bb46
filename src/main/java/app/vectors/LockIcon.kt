package app.vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

/** Cadenas des fonctions réservées aux abonnés. */
fun getLockIcon(): ImageVector = Icons.Filled.Lock
