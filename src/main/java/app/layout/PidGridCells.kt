package app.layout

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.dp

/** Colonnes de la grille du direct : autant de tuiles de 160 dp que l'écran en tient. */
fun PidGridCells(): GridCells = GridCells.Adaptive(160.dp)
