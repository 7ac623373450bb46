package admin.ui

import com.google.firebase.firestore.FirebaseFirestore
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/**
 * Source des huit statistiques du tableau de bord de [SettingsViewModel] ; [kind] choisit la
 * statistique (0 utilisateurs actifs, 1 nombre compta, 2 compta activée, 3 revenu du mois,
 * 4 scans du jour, 5 rapports IA, 6 revenu total, 7 véhicules), lue dans les documents du serveur :
 * les comptes vus depuis minuit (ad_users.lastSeen), les scans du jour (ad_scans.createdAt), les
 * rapports IA (ad_dtc_reports, payants : isPaid et pricePaid, comme le chargement du tableau de bord)
 * et le parc (ad_vehicles). Aucun fichier ne dit où la compta est lue : 1 et 2 n'émettent rien.
 */
class DashboardStatsLambda(
    val viewModel: SettingsViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (FlowCollector<Nothing>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Nothing>) {
        // Each kind's flow has its own value type (flow<Int>, flow<Long>, flow<VehicleLiveStats>).
        @Suppress("UNCHECKED_CAST") val collector = flowCollector as FlowCollector<Any>
        val db = FirebaseFirestore.getInstance()
        val day = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        fun since(docs: List<com.google.firebase.firestore.DocumentSnapshot>, field: String, from: Long) =
            docs.filter { ((it.get(field) as? Number)?.toLong() ?: 0L) >= from }
        suspend fun docs(collection: String) = db.collection(collection).get().await().documents
        val paid = { docs: List<com.google.firebase.firestore.DocumentSnapshot> -> docs.filter { it.getBoolean("isPaid") == true } }
        when (kind) {
            0 -> collector.emit(since(docs("ad_users"), "lastSeen", day.timeInMillis).size)
            4 -> collector.emit(since(docs("ad_scans"), "createdAt", day.timeInMillis).size)
            5 -> collector.emit(docs("ad_dtc_reports").size)
            6 -> collector.emit(paid(docs("ad_dtc_reports")).sumOf { it.getLong("pricePaid") ?: 0L })
            3 -> collector.emit(since(paid(docs("ad_dtc_reports")), "createdAt", day.apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis)
                .sumOf { it.getLong("pricePaid") ?: 0L })
            7 -> {
                val vehicles = docs("ad_vehicles").map { Triple(it.getString("brand").orEmpty(), it.getString("model").orEmpty(), (it.get("year") as? Number)?.toInt() ?: 0) }
                    .filter { it.first.isNotBlank() }
                collector.emit(VehicleLiveStats(
                    vehicles.groupingBy { it.first }.eachCount().entries.sortedByDescending { it.value }.take(5).associate { it.key to it.value },
                    vehicles.groupingBy { it.first to it.second }.eachCount().entries.sortedByDescending { it.value }.take(5)
                        .map { Triple(it.key.first, it.key.second, it.value) },
                    vehicles.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(10)
                        .map { VehicleRow(it.key.first, it.key.second, it.key.third, it.value) },
                ))
            }
        }
    }
}
