package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui5.AchievementsSection

/** Rappelle AchievementsSection avec les mêmes paramètres. */
@Composable
fun AchievementsLambda(
    level: Int,
    achievements: List<Any>,
    onOpenProfile: () -> Unit,
    modifier: Modifier,
) { AchievementsSection(level, achievements, onOpenProfile, modifier) }
