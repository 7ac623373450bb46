package app.ui

import app.repository.ClearQuota

/** État de l'effacement des codes défaut. */
sealed class ClearState {
    /** Prêt à effacer. */
    object Ready : ClearState()
}

/** Étape de la vérification du quota d'effacement. */
sealed interface CheckState

/** Aucune vérification en cours. */
object CheckIdle : CheckState

/** Quota en cours de vérification, avec le message affiché. */
data class CheckingQuota(val message: String) : CheckState

/** Quota lu : les codes à effacer attendent la confirmation de l'utilisateur. */
data class ConfirmResult(val codes: List<String>, val quota: ClearQuota) : CheckState
