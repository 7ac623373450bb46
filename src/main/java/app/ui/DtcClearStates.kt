package app.ui

import app.repository.ClearQuota

/** État de l'effacement des codes défaut. */
sealed class ClearState {
    /** Prêt à effacer. */
    object Ready : ClearState()
}

/** Étape du flux d'effacement, telle que la feuille l'affiche. */
typealias CheckState = ScanStep

/** Feuille fermée : aucune étape en cours. */
object CheckIdle : ScanStep

/** Quota en cours de vérification : une étape d'attente avec son message. */
typealias CheckingQuota = Working

/** Quota lu : les codes à effacer attendent la confirmation de l'utilisateur. */
data class ConfirmResult(val codes: List<String>, val quota: ClearQuota) : ScanStep

/** Effacement refusé côté compte ([reason] : quota_exceeded, account_required ou offre requise). */
data class DeniedResult(val reason: String, val quota: ClearQuota) : ScanStep
