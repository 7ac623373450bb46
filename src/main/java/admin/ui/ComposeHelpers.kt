/*
 * Loads the admin dashboard figures once from Firestore and hands each figure to its own callback,
 * in a fixed order: overview, knowledge-base counts, oil figures, revenue, then acquisition. The
 * object keeps no state; callers own it, and the loading and error callbacks frame the whole run.
 * The queries run one after another in the caller's coroutine. Each stage delivers its values as
 * soon as its query returns, so a failure partway leaves the earlier stages delivered and the
 * later ones untouched.
 */
package admin.ui

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/** Chargement unique des statistiques du tableau de bord admin depuis les collections ad_*. */
object ComposeHelpers {
    /**
     * Lit ad_admin_stats (dernier document), ad_dtc_knowledge, ad_oil_data et les rapports payants
     * de ad_dtc_reports, et remet chaque valeur à son rappel. Un échec signale son message (ou
     * [errorMsg]) par [errorState] ; les valeurs déjà remises restent. [loadingState] repasse à
     * false dans tous les cas.
     */
    suspend fun load(
        db: FirebaseFirestore,
        loadingState: (Boolean) -> Unit,
        errorState: (String?) -> Unit,
        onOverview: (OverviewStats) -> Unit,
        onDtcEntries: (Int) -> Unit,
        onConfidence: (Float) -> Unit,
        onRagDocs: (Int) -> Unit,
        onRagChunks: (Int) -> Unit,
        onRagQueries: (Int) -> Unit,
        onTopDtc: (List<String>) -> Unit,
        onOilBrand: (Map<String, Any>) -> Unit,
        onOilGrade: (List<String>) -> Unit,
        onPerGrade: (List<String>) -> Unit,
        onRevenue: (RevenueStats) -> Unit,
        onChartStats: (AcquisitionStats) -> Unit,
        errorMsg: String,
    ) {
        // Loading is raised and any previous error is cleared before the first query, so a retry
        // starts with no stale error shown.
        loadingState(true)
        errorState(null)
        // One runCatching wraps every stage, so the first failed query or conversion skips all
        // later stages.
        runCatching {
            // Only the newest snapshot by createdAt is read. With an empty collection doc is null,
            // and every figure below falls back to zero, an empty list or an empty map.
            val doc = db.collection("ad_admin_stats").orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(1).get().await().documents.firstOrNull()
            // Missing fields read as 0 and 0f, so a partial snapshot still yields a complete
            // OverviewStats.
            fun int(field: String) = doc?.getLong(field)?.toInt() ?: 0
            fun float(field: String) = doc?.getDouble(field)?.toFloat() ?: 0f
            val overview = OverviewStats(
                int("activeUsers"), float("dauDeltaPct"), int("totalScans"), int("todayScans"),
                int("totalVehicles"), int("newVehiclesWeek"), int("reportsFree"), int("reportsPaid"),
                (doc?.get("scansLast7Days") as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList(),
                float("retentionJ7"), float("retentionJ30"),
            )
            onOverview(overview)

            val dtcDocs = db.collection("ad_dtc_knowledge").get().await().documents
            onDtcEntries(dtcDocs.size)
            // Missing confidenceScore values count as 0.0 in the average. The empty check avoids
            // average() on an empty list, which would give NaN.
            onConfidence(if (dtcDocs.isEmpty()) 0f else dtcDocs.map { it.getDouble("confidenceScore") ?: 0.0 }.average().toFloat())
            // RAG docs and RAG chunks are both counts of knowledge entries by their source value
            // (RAG versus local_base), not of separate collections.
            onRagDocs(dtcDocs.count { it.getString("source") == "RAG" })
            onRagChunks(dtcDocs.count { it.getString("source") == "local_base" })
            onRagQueries(dtcDocs.sumOf { it.getLong("usageCount") ?: 0L }.toInt())
            // The top 15 are ranked by usageCount, with a missing count ranking as 0. The sort is
            // stable, so ties keep the order in which the documents were returned.
            onTopDtc(dtcDocs.sortedByDescending { it.getLong("usageCount") ?: 0L }.take(15)
                .map { "${it.getString("dtcCode").orEmpty()} : ${it.getString("diagnosis").orEmpty()}" })

            val oilDocs = db.collection("ad_oil_data").get().await().documents
            onOilBrand(oilDocs.groupingBy { it.getString("vehicleBrand").orEmpty() }.eachCount())
            // Only these four grades are listed, matched case-insensitively. For example, two 5W30
            // docs at 4000 and 5001 km give "5W30 : 4501 km (2)", because 4500.5 rounds up.
            onOilGrade(listOf("5W30", "10W40", "15W40", "20W50").map { grade ->
                val km = oilDocs.filter { it.getString("oilGrade").orEmpty().uppercase(Locale.ROOT) == grade }
                    .map { it.getLong("kmSinceLastChange") ?: 0L }
                "$grade : ${if (km.isEmpty()) 0 else km.average().roundToInt()} km (${km.size})"
            })
            // Documents are grouped by brand and grade pair, with blanks shown as N/A, and sorted
            // by average km, highest first. Unlike the list above, every grade found appears here.
            onPerGrade(oilDocs.groupBy { it.getString("vehicleBrand").orEmpty().ifBlank { "N/A" } to it.getString("oilGrade").orEmpty().ifBlank { "N/A" } }
                .map { (key, rows) -> key to rows.map { it.getLong("kmSinceLastChange") ?: 0L }.average().roundToInt() }
                .sortedByDescending { it.second }
                .map { (key, km) -> "${key.first} · ${key.second} : $km km" })

            // Only paid reports are fetched; free reports come from the snapshot's reportsFree.
            val paid = db.collection("ad_dtc_reports").whereEqualTo("isPaid", true).get().await().documents
            val now = System.currentTimeMillis()
            // The start of the current calendar month in the device's default time zone bounds the
            // month revenue below.
            val monthStart = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val total = paid.sumOf { it.getLong("pricePaid") ?: 0L }
            // This is the denominator of the paid share: with reportsFree 30 and 10 paid reports,
            // the share is 10 × 100 / 40 = 25 %.
            val reports = overview.reportsFree + paid.size
            // Six tranches de 30 jours, la plus ancienne en tête.
            val monthly = MutableList(6) { 0L }
            for (report in paid) {
                // Reports without createdAt are skipped. ago counts whole 30-day periods: a report
                // 45 days old gives 1 and lands in monthly[4], and reports 180 days old or more
                // fall outside the range and are dropped.
                val ago = ((now - (report.getLong("createdAt") ?: continue)) / 2_592_000_000L).toInt()
                if (ago in 0 until 6) monthly[5 - ago] += report.getLong("pricePaid") ?: 0L
            }
            val clicks = int("expertDiagClicks")
            // Month revenue counts only paid reports dated from month start to now. Revenue per
            // user uses integer division, so 1000 over 3 active users gives 333.
            onRevenue(RevenueStats(
                total,
                paid.filter { (it.getLong("createdAt") ?: 0L) in monthStart..now }.sumOf { it.getLong("pricePaid") ?: 0L },
                if (reports == 0) 0f else paid.size * 100f / reports,
                if (overview.activeUsers == 0) 0L else total / overview.activeUsers,
                monthly,
                clicks,
                // Sans prospects remontés, estimation à 35 % des clics.
                int("expertDiagLeads").takeIf { it > 0 } ?: (clicks * 0.35f).roundToInt(),
            ))

            // Par canal : installations, rétention J7/J30 et budget (champs du même nom).
            val bySource = (doc?.get("acquisitionBreakdown") as? Map<*, *>)?.entries?.associate { (key, value) ->
                val channel = value as? Map<*, *>
                // A channel whose value is not a map, or a field that is not a number, counts as
                // 0. budgetCfa is read separately as a Long and attached through withBudgetCfa.
                fun count(field: String) = (channel?.get(field) as? Number)?.toInt() ?: 0
                key.toString() to SourceBucket.withBudgetCfa(
                    SourceBucket(count("installs"), count("d7Retained"), count("d30Retained")),
                    (channel?.get("budgetCfa") as? Number)?.toLong() ?: 0L,
                )
            } ?: emptyMap()
            // cpiCfa stays null when the field is absent, unlike the zero defaults used for the
            // other figures.
            onChartStats(AcquisitionStats(
                bySource, float("referralShare"), float("linkRate"), int("tryWithoutAccount"), int("accountLinked"),
                doc?.getLong("cpiCfa")?.toInt(), float("retentionJ7"), float("retentionJ30"),
            ))
        }.onFailure {
            // Cancellation lowers loading itself because the rethrow skips the final
            // loadingState(false). It is rethrown so the caller's coroutine actually stops.
            if (it is CancellationException) {
                loadingState(false)
                throw it
            }
            // Other failures report their message, or errorMsg when there is none, and then fall
            // through so loading is still cleared.
            errorState(it.message ?: errorMsg)
        }
        loadingState(false)
    }
}
