/*
 * Supplies the chart theme: a VicoTheme provided through LocalVicoTheme wins, and otherwise one is
 * built from the ChartColors palette that matches the system dark setting.
 */
package chart.compose2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.helpers.ChartColors

/**
 * Defaults to null, which getVicoTheme reads as no theme provided.
 */
val LocalVicoTheme: ProvidableCompositionLocal<VicoTheme?> = staticCompositionLocalOf { null }

@Composable
fun getVicoTheme(): VicoTheme {
    val localTheme = LocalVicoTheme.current
    if (localTheme != null) return localTheme

    // No theme provided: build one from the default colors
    val isDark = isSystemInDarkTheme()
    val chartColors = if (isDark) ChartColors.dark else ChartColors.light

    // Keyed on the palette, so the theme is rebuilt only when the light/dark palette changes, and
    // other recompositions reuse it.
    return remember(chartColors) {
        val budgetStats = BudgetStats(
            color1 = Color(0xFF02C898),
            color2 = Color(chartColors.accentColor),
            color3 = Color(0xFFEA284B),
        )

        val allColors = chartColors.seriesColors.map { Color(it) }

        VicoTheme(
            budgetStats,
            allColors,
            Color(chartColors.primaryColor),
            Color(chartColors.secondaryColor),
            Color(chartColors.tertiaryColor)
        )
    }
}
