package app.onboarding

import androidx.compose.ui.graphics.Color

/** Couleurs de l'écran de connexion, sur son fond bleu nuit. */
object DevTheme {
    val background = Color(0xFF0B1E33)
    val surface = Color(0xFF132B45)
    val primary = Color(0xFF3D9BFF)
    val accent = Color(0xFFFF6B00)
    val warning = Color(0xFFFFB020)
    val border = Color(0xFF2E4A66)
    val textPrimary = Color(0xFFFFFFFF)
    val textSecondary = Color(0xFFB8C7D9)
    val textTertiary = Color(0xFF7F93AA)
}
