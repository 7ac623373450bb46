package app.work

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import u1.runComposable

/**
 * Fonctions partagées des écrans d'avantages ; ici la comparaison tolérant les valeurs nulles.
 */
object BenefitScreens {
    /** null passe avant toute valeur, comme compareValues. */
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)

    /** Bouton pleine largeur qui clôt l'écran : un appui lance [onClick] (un ActionDispatcher). */
    @JvmStatic
    fun ActionDispatcherSection(onClick: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text("Continuer") }
    }
}
