package widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Textes fixes des dialogues de saisie.
 */
object DialogTexts {
    /** Titre du dialogue de mise à jour du kilométrage. */
    @JvmField
    val dialogTitle: (Composer, Int) -> Unit = lowered { Text("Mettre à jour le kilométrage") }
}

/** Un composable appelé avec un Composer explicite, comme les lambdas compilées qui le reçoivent. */
@Suppress("UNCHECKED_CAST")
internal fun lowered(content: @Composable () -> Unit): (Composer, Int) -> Unit = content as (Composer, Int) -> Unit
