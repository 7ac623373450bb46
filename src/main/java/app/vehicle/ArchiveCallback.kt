package app.vehicle

import androidx.compose.runtime.MutableState

/**
 * Fin d'un archivage : baisse le drapeau, garde le message d'erreur (null en cas de succès), puis
 * prévient l'écran si le véhicule est archivé.
 */
class ArchiveCallback(
    private val archiving: MutableState<Boolean>,
    private val resultState: MutableState<*>,
    private val onArchived: () -> Unit,
    kind: Int,
) : (Result<Unit>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Result<Unit>) {
        archiving.value = false
        (resultState as MutableState<String?>).value = result.exceptionOrNull()?.message
        if (result.isSuccess) onArchived()
    }
}
