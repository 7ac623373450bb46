// App-own object missing from the first commit, written from its caller (ComposeContent4 kind 6).
package forms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenus fixes des champs de formulaire. */
object FormSlots {
    val label: @Composable () -> Unit = { Text("Choisir") }
}
