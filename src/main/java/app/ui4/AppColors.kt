package app.ui4

import androidx.compose.ui.graphics.Color
import app.theme.Palette

/** Couleurs du sélecteur de langue (pastilles active et inactives). */
object AppColors {
    val selectedPill: Color = Palette.BrandRed
    val inactivePill: Color = Palette.Muted
    val inactiveLabel: Color = Palette.Slate
    val idleLabel: Color = Palette.Ink
}
