package widgets

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer

/**
 * Bouton « Valider » du dialogue de kilométrage : actif seulement quand la saisie est valide, il
 * transmet la valeur lue à [onConfirm].
 */
class ConfirmButtonContent(
    private val parsed: Int?,
    private val onConfirm: Function1<*, *>,
    private val valid: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        lowered {
            TextButton(
                onClick = {
                    @Suppress("UNCHECKED_CAST")
                    if (parsed != null) (onConfirm as (Int) -> Any?)(parsed)
                },
                enabled = valid,
            ) { Text("Valider") }
        }(composer, changed)
    }
}
