package app.ui5

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.LevelCard
import app.loyalty.DriverLevels

/**
 * Carte « niveau et badges » : [level] est le total de points de fidélité, d'où se déduisent le
 * niveau ([DriverLevels]) et la progression vers le suivant ; [achievements] sont les badges gagnés.
 */
@Composable
fun AchievementsSection(level: Int, achievements: List<Any>, onOpenProfile: () -> Unit, modifier: Modifier) {
    val progress = DriverLevels.progressFor(level)
    Column(modifier) {
        LevelCard(DriverLevels.levelFor(level), progress.first as Int, progress.second as Int, level, achievements, onOpenProfile)
    }
}
