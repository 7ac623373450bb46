package app.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** Thème de l'application, posé par [app.di.ObdAdapterContent] autour de tout l'écran. */
object SettingsCard {
    /** Affiche [content] dans le thème Material, sombre si [darkTheme], clair sinon. */
    @Composable
    fun Container(darkTheme: Boolean, content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)
    }
}
