/*
 * Builds the admin dashboard figures from several Firestore collections and publishes them into
 * Compose state holders that the caller owns. One suspend method reads the collections one after
 * another: the newest admin-stats document, then DTC knowledge, oil data and paid reports, and
 * finally an acquisition config. Each result is reduced to counts, averages or revenue sums before
 * it is written to its state. The revenue step reads the AdminStats state written earlier in the
 * same run, so that order must be kept. If any awaited read fails, apart from the config read, the
 * remaining steps are skipped and only an error message is set.
 */
package admin.ui

import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Only writes to the states it is given and never reads them back, except for adminStatsState
 * during the revenue step.
 */
class AdStatsLoader(
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val firestore: FirebaseFirestore,
    private val adminStatsState: MutableState<AdminStats>,
    private val knowledgeCountState: MutableState<Int>,
    private val confidenceState: MutableState<Float>,
    private val ragCountState: MutableState<Int>,
    private val localBaseCountState: MutableState<Int>,
    private val usageTotalState: MutableState<Int>,
    private val knowledgeListState: MutableState<List<KnowledgeEntry>>,
    private val brandCountState: MutableState<Map<String, Int>>,
    private val oilGradeListState: MutableState<List<OilGradeRow>>,
    private val brandOilKmState: MutableState<List<Triple<String, String, Int>>>,
    private val revenueState: MutableState<RevenueStats?>,
    private val acquisitionState: MutableState<AcquisitionStats?>,
    private val defaultErrorMessage: String
) {
    /**
     * Raises the loading flag and clears any old error before fetching, so the UI shows a fresh
     * load rather than a stale error.
     */
    suspend fun load(scope: CoroutineScope) {
        loadingState.value = true
        errorState.value = null
        runCatching {
            // ad_admin_stats : le dernier document fait foi ; si absent,
            // on retombe sur des valeurs vides explicites.
            val adminStatsDoc = firestore.collection("ad_admin_stats")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(1)
                .get()
                .await()
                .documents
                .firstOrNull()

            // Entries that are not numbers are dropped, so the list can hold fewer than seven
            // values; if the field is missing the list is empty.
            val scans7d = (adminStatsDoc?.get("scansLast7Days") as? List<*>)
                ?.mapNotNull { (it as? Number)?.toInt() }
                ?: emptyList()
            // When there is no stats document at all, every field falls back to zero, giving an
            // explicit empty dashboard instead of leaving the old values.
            adminStatsState.value = AdminStats(
                activeUsers = adminStatsDoc?.getLong("activeUsers")?.toInt() ?: 0,
                dauDeltaPct = adminStatsDoc?.getDouble("dauDeltaPct")?.toFloat() ?: 0f,
                totalScans = adminStatsDoc?.getLong("totalScans")?.toInt() ?: 0,
                scansToday = adminStatsDoc?.getLong("todayScans")?.toInt() ?: 0,
                totalVehicles = adminStatsDoc?.getLong("totalVehicles")?.toInt() ?: 0,
                newVehiclesWeek = adminStatsDoc?.getLong("newVehiclesWeek")?.toInt() ?: 0,
                reportsFree = adminStatsDoc?.getLong("reportsFree")?.toInt() ?: 0,
                reportsPaid = adminStatsDoc?.getLong("reportsPaid")?.toInt() ?: 0,
                scans7d = scans7d,
                retentionJ7 = adminStatsDoc?.getDouble("retentionJ7")?.toFloat() ?: 0f,
                retentionJ30 = adminStatsDoc?.getDouble("retentionJ30")?.toFloat() ?: 0f
            )

            val dtcDocs = firestore.collection("ad_dtc_knowledge")
                .get()
                .await()
                .documents
            knowledgeCountState.value = dtcDocs.size
            // A missing score counts as 0 in the average, so scores 0.9 and missing give 0.45. The
            // empty guard avoids writing the NaN that averaging an empty list returns.
            confidenceState.value = if (dtcDocs.isEmpty()) 0f else {
                dtcDocs.map { (it.getDouble("confidenceScore") ?: 0.0).toFloat() }.average().toFloat()
            }
            // Exact, case-sensitive match: a source such as "rag" or any other value is counted in
            // neither this total nor the local_base one.
            ragCountState.value = dtcDocs.count { it.getString("source") == "RAG" }
            localBaseCountState.value = dtcDocs.count { it.getString("source") == "local_base" }
            // Summed as Long, then narrowed to Int.
            usageTotalState.value = dtcDocs.sumOf { it.getLong("usageCount") ?: 0L }.toInt()
            // Keeps the 15 most used entries; missing text fields become empty strings and missing
            // numbers become 0.
            knowledgeListState.value = dtcDocs.map { doc ->
                KnowledgeEntry(
                    dtcCode = doc.getString("dtcCode").orEmpty(),
                    diagnosis = doc.getString("diagnosis").orEmpty(),
                    source = doc.getString("source").orEmpty(),
                    confidence = (doc.getDouble("confidenceScore") ?: 0.0).toFloat(),
                    usageCount = (doc.getLong("usageCount") ?: 0).toInt()
                )
            }.sortedByDescending { it.usageCount }.take(15)

            val oilDocs = firestore.collection("ad_oil_data")
                .get()
                .await()
                .documents
            // Documents with no brand are all counted under the empty-string key.
            brandCountState.value = oilDocs.groupingBy { it.getString("vehicleBrand").orEmpty() }.eachCount()
            // Only these four grades get a row, even when no documents match them. Stored grades
            // are upper-cased first, so "5w30" counts as 5W30, and any other grade is left out.
            val oilRows = listOf("5W30", "10W40", "15W40", "20W50").map { grade: String ->
                val rows = oilDocs.filter { (it.getString("oilGrade").orEmpty()).uppercase(Locale.ROOT) == grade }
                val avgKm: Int = if (rows.isEmpty()) 0 else {
                    // A missing mileage counts as 0. For example, 5000 and 7001 average 6000.5,
                    // which rounds to 6001.
                    rows.map { it.getLong("kmSinceLastChange") ?: 0L }.average().roundToInt()
                }
                OilGradeRow(
                    grade = grade,
                    avgKm = avgKm,
                    sampleCount = rows.size
                )
            }
            oilGradeListState.value = oilRows

            // Kilométrage moyen par couple (marque, grade) ; valeurs vides remplacées par "N/A".
            brandOilKmState.value = oilDocs.map { doc ->
                val brand = doc.getString("vehicleBrand").orEmpty().ifBlank { "N/A" }
                // Unlike the grade table above, grades are not upper-cased here, so "5w30" and
                // "5W30" form separate pairs.
                val grade = doc.getString("oilGrade").orEmpty().ifBlank { "N/A" }
                Triple(brand, grade, doc.getLong("kmSinceLastChange")?.toInt() ?: 0)
            }.groupBy { Pair(it.first, it.second) }
                .map { (key, rows) ->
                    Triple(key.first, key.second, rows.map { it.third }.average().roundToInt())
                }
                .sortedByDescending { it.third }

            // Revenus : rapports payants.
            val paidReports = firestore.collection("ad_dtc_reports")
                .whereEqualTo("isPaid", true)
                .get()
                .await()
                .documents
            // Taken once, so the month filter and the 30-day buckets measure from the same
            // instant.
            val now = System.currentTimeMillis()
            // Midnight on the first day of the current month, in the device's default time zone.
            val monthStart = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val monthRevenue = paidReports.filter {
                val ts = it.getLong("createdAt") ?: 0L
                // Reports with no createdAt are treated as 0 and fall outside the month, but they
                // still count in the all-time total below.
                ts in monthStart..now
            }.sumOf { it.getLong("pricePaid") ?: 0L }
            val allTimeRevenue = paidReports.sumOf { it.getLong("pricePaid") ?: 0L }

            val paidCount = paidReports.size
            // Paid reports are counted from the documents, while free reports come from the stats
            // document written above, so this must stay after that assignment.
            val reportsTotal = adminStatsState.value.reportsFree + paidCount
            // For example, 30 free and 10 paid reports give 10 × 100 / 40 = 25%.
            val conversionPct = if (reportsTotal == 0) 0f else paidCount * 100f / reportsTotal
            // Integer division, so any remainder is dropped.
            val revenuePerUser = if (adminStatsState.value.activeUsers == 0) 0L
            else allTimeRevenue / adminStatsState.value.activeUsers

            // Revenus des 6 dernières tranches de 30 jours, la plus ancienne en tête.
            val monthlyRevenue = MutableList(6) { 0L }
            for (doc in paidReports) {
                val createdAt = doc.getLong("createdAt") ?: continue
                // 2_592_000_000 ms is 30 days. A report from 45 days ago gives 1 and lands at
                // index 4; one from today gives 0 and lands at index 5, the last slot. Division
                // truncates toward zero, so a createdAt up to 30 days in the future also gives 0,
                // while later ones go negative and are skipped.
                val monthsAgo = ((now - createdAt) / 2_592_000_000L).toInt()
                if (monthsAgo in 0 until 6) {
                    val index = 5 - monthsAgo
                    monthlyRevenue[index] = monthlyRevenue[index] + (doc.getLong("pricePaid") ?: 0L)
                }
            }

            val expertClicks = adminStatsDoc?.getLong("expertDiagClicks")?.toInt() ?: 0
            val expertLeadsRaw = adminStatsDoc?.getLong("expertDiagLeads")?.toInt() ?: 0
            // Sans leads remontés, estimation à 35 % des clics.
            val expertLeads = if (expertLeadsRaw <= 0) (expertClicks * 0.35f).roundToInt() else expertLeadsRaw
            revenueState.value = RevenueStats(
                allTimeRevenue,
                monthRevenue,
                conversionPct,
                revenuePerUser,
                monthlyRevenue,
                expertClicks,
                expertLeads
            )

            // Acquisition par canal.
            val breakdown = (adminStatsDoc?.get("acquisitionBreakdown") as? Map<*, *>)
                ?.mapNotNull { (key, value) ->
                    (value as? Map<*, *>)?.let { channel ->
                        key.toString() to ChannelStats(
                            (channel["installs"] as? Number)?.toInt() ?: 0,
                            (channel["d7Retained"] as? Number)?.toInt() ?: 0,
                            (channel["d30Retained"] as? Number)?.toInt() ?: 0
                        )
                    }
                }
                ?.toMap()
                ?: emptyMap()

            // La config des budgets est facultative : un échec de lecture n'interrompt pas le chargement.
            val acquisitionConfig = runCatching {
                // This read has its own runCatching, so a failure turns into null and the budgets
                // fall back to an empty map.
                firestore.collection("ad_config").document("acquisition").get().await()
            }.getOrNull()
            val budgets = (acquisitionConfig?.get("budgets") as? Map<*, *>)
                ?.mapKeys { it.key.toString() }
                ?: emptyMap()
            // Each budget is looked up by the same channel key used in the breakdown. Budgets for
            // channels missing from the breakdown are ignored, and a missing or non-numeric budget
            // becomes 0.
            val channels = breakdown.mapValues { (channel, stats) ->
                stats.copy(budget = (budgets[channel] as? Number)?.toLong() ?: 0L)
            }

            // cpiCfa stays null when absent, unlike the other fields, which default to 0; the
            // retention values repeat those already put in AdminStats.
            acquisitionState.value = AcquisitionStats(
                channels,
                adminStatsDoc?.getDouble("referralShare")?.toFloat() ?: 0f,
                adminStatsDoc?.getDouble("linkRate")?.toFloat() ?: 0f,
                adminStatsDoc?.getLong("tryWithoutAccount")?.toInt() ?: 0,
                adminStatsDoc?.getLong("accountLinked")?.toInt() ?: 0,
                adminStatsDoc?.getLong("cpiCfa")?.toInt(),
                adminStatsDoc?.getDouble("retentionJ7")?.toFloat() ?: 0f,
                adminStatsDoc?.getDouble("retentionJ30")?.toFloat() ?: 0f
            )
        }.onFailure { cause ->
            errorState.value = cause.message ?: defaultErrorMessage
        }
        // Runs whether the block succeeded or failed, because runCatching catches the failure, so
        // the loading flag is always cleared.
        loadingState.value = false
    }
}
