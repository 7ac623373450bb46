package admin.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Source des huit statistiques du tableau de bord de [SettingsViewModel] ; [kind] choisit la
 * statistique (0 utilisateurs actifs, 1 nombre compta, 2 compta activée, 3 revenu du mois,
 * 4 scans du jour, 5 rapports IA, 6 revenu total, 7 véhicules). Aucun fichier de l'application ne
 * dit où chacune est lue : aucune valeur n'est émise, l'écran garde les valeurs initiales.
 */
class DashboardStatsLambda(
    val viewModel: SettingsViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (FlowCollector<Nothing>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Nothing>) {
    }
}
