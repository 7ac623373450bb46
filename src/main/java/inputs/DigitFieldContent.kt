package inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

/**
 * Champ de saisie numérique d'un dialogue, lié à [state] et signalé en erreur tant que la saisie
 * n'est pas [valid]. [kind] vient de l'appelant ; seul le champ de kilométrage est connu.
 */
class DigitFieldContent(
    private val valid: Boolean,
    private val state: MutableState<String>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            OutlinedTextField(
                value = state.value,
                onValueChange = { state.value = it },
                label = { Text("Kilométrage (km)") },
                isError = !valid,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
