package app.maintenance3

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import app.nav.LoadDataContinuation
import app.nav.MaintenanceRecordSaveContinuation
import app.nav.MaintenanceSaveContinuation
import com.nordedex.congo.data.model.MaintenanceBundles
import com.nordedex.congo.data.model.MaintenanceRecord

/**
 * Orchestre l'enregistrement d'un ou plusieurs entretiens et gère l'annulation
 * post-sauvegarde.
 *
 * Branche 1 — au moins une prestation compagnon cochée : délègue à
 *   [saveWithOperations], affiche un snackbar avec action "Annuler".
 * Branche 2 — aucune prestation cochée : délègue à [saveSimple], affiche
 *   un snackbar de confirmation minimal.
 *
 * Dans les deux cas, si l'opération de sauvegarde échoue, le message d'erreur
 * est affiché via snackbar, et [doneCallback] n'est pas appelé. En cas de
 * succès, [errorState] est remis à null.
 *
 * Sur `ActionPerformed` (branche 1 uniquement, si [undoAction] est fourni),
 * [undoAction] est appelé :
 * - `Result.success` → snackbar "Enregistrement annulé"
 * - `Result.failure` → snackbar "Annulation impossible"
 *
 * Après un enregistrement réussi qui n'est pas annulé, [doneCallback] est appelé.
 *
 * Dépendances injectées :
 * - [saveWithOperations] : sauvegarde avec prestations compagnon ([MaintenanceSaveContinuation]).
 * - [saveSimple]         : sauvegarde sans prestations compagnon ([MaintenanceRecordSaveContinuation]).
 * - [selectedModel]      : modèle sélectionné — lit les compagnons éligibles.
 * - [checkedOperations]  : état des cases cochées par l'utilisateur.
 * - [snackbarHost] : hôte de snackbar ([SnackbarHostState]).
 * - [doneCallback]       : appelé après un enregistrement réussi.
 * - [errorState]         : [MutableState] de l'erreur de sauvegarde (null = aucune erreur).
 * - [undoAction]         : annulation de la sauvegarde ; [Result] encapsulé. Peut être null.
 *
 * @param saveWithOperations [MaintenanceSaveContinuation].
 * @param saveSimple         [MaintenanceRecordSaveContinuation].
 * @param selectedModel      [MutableState] modèle sélectionné.
 * @param checkedOperations  [MutableState] état du formulaire dans le parent.
 * @param snackbarHost       [SnackbarHostState] de l'écran.
 * @param doneCallback       Appelé après enregistrement réussi.
 * @param errorState         [MutableState] contenant l'erreur de sauvegarde.
 * @param undoAction         [LoadDataContinuation] d'annulation.
 */
class SaveRecordContinuation(
    private val saveWithOperations: MaintenanceSaveContinuation,
    private val saveSimple        : MaintenanceRecordSaveContinuation,
    private val selectedModel     : MutableState<String?>,
    private val checkedOperations : MutableState<Map<String, Boolean>>,
    private val snackbarHost      : SnackbarHostState,
    private val doneCallback              : () -> Unit,
    private val errorState        : MutableState<Any?>,
    private val undoAction: LoadDataContinuation?,
) {
    /**
     * Only companions eligible for the selected model count. A checked key that is not among them
     * is ignored and cannot send the record down the operations branch.
     */
    suspend operator fun invoke(record: MaintenanceRecord) {
        val companions      = MaintenanceBundles.companionsFor(selectedModel.value)
        val checkedCompanions = companions.filter {
            // A key missing from the map reads as null, so `== true` treats it as unchecked.
            checkedOperations.value[it.operationKey] == true
        }

        if (checkedCompanions.isNotEmpty()) {
            val result = saveWithOperations(record, checkedCompanions.map { it.operationKey })
            // onFailure is inline, so this return leaves invoke. errorState is then left as it
            // was, and doneCallback is never called.
            result.onFailure { showFailure(it.message); return }

            errorState.value = null
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so
            // invoke only finishes after that.
            val snackResult = snackbarHost.showSnackbar(
                message     = "${result.getOrThrow().size} entretiens enregistrés",
                actionLabel = "Annuler",
            )

            when {
                // doneCallback runs when the snackbar closes without its action, or when no undo
                // is available. Once an undo is attempted, doneCallback never runs, whatever the
                // undo result.
                snackResult != SnackbarResult.ActionPerformed || undoAction == null -> doneCallback()
                else -> {
                    val undoResult = undoAction()
                    undoResult.onSuccess { snackbarHost.showSnackbar(message = "Enregistrement annulé") }
                    undoResult.onFailure { snackbarHost.showSnackbar(message = "Annulation impossible") }
                }
            }
        } else {
            val result = saveSimple(record)
            result.onFailure { showFailure(it.message); return }

            errorState.value = null
            // doneCallback waits until this confirmation snackbar is gone.
            snackbarHost.showSnackbar(message = "Entretien enregistré avec succès")
            doneCallback()
        }
    }

    /**
     * A failure with no message falls back to the generic text.
     */
    private suspend fun showFailure(message: String?) {
        snackbarHost.showSnackbar(
            message = message ?: "Enregistrement impossible — réessayez",
        )
    }

}
