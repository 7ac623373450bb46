/*
 * Predicts when each fixed maintenance item is next due from the current mileage, the mileage and
 * date of each last service, and an average daily distance. Both history maps are keyed by the
 * interval's type text. Each interval gives a due mileage, a days estimate, an optional date and a
 * status. Results are sorted and can be flattened into plain maps.
 */
package app.maintenance

import app.shared.SharedLambdas
import java.util.Date

object MaintenancePlanner {
    /**
     * Each entry holds a kilometre interval, a maximum number of days between services and a
     * priority.
     */
    @JvmField
    val intervals = listOf(MaintenanceInterval("Vidange huile moteur", 5000, 90, "critique"), MaintenanceInterval("Filtre à huile", 5000, 90, "critique"), MaintenanceInterval("Filtre à air", 15000, 365, "important"), MaintenanceInterval("Filtre à carburant", 20000, 365, "important"), MaintenanceInterval("Bougies d'allumage", 30000, 730, "normal"), MaintenanceInterval("Liquide de frein", 20000, 730, "important"), MaintenanceInterval("Courroie de distribution", 60000, 1095, "critique"), MaintenanceInterval("Pneus (rotation)", 10000, 180, "normal"), MaintenanceInterval("Filtre d'habitacle", 15000, 365, "normal"))

    fun predictServices(currentKm: Int, lastServices: Map<String, Int>, avgDailyKm: Double, lastServiceDates: Map<String, Long>): List<MaintenancePrediction> {
        val now = System.currentTimeMillis()
        return intervals.map { interval ->
            val name = interval.type
            val type = interval.type
            val maxDaysInterval = interval.maxDaysInterval
            val customInterval = interval.kmInterval
            val lastKm = lastServices[name]
            // A missing or zero last mileage counts as no history, so the next due point starts
            // from the current mileage and the status is "inconnu".
            val hasHistory = lastKm != null && lastKm > 0
            val intLastKm = (if (hasHistory) (lastKm as kotlin.Int) else currentKm)
            val nextKm = (intLastKm + customInterval)
            val kmRemaining = (nextKm - currentKm)
            // Remaining kilometres are divided by the daily average and truncated. For example,
            // 1500 km at 50 km/day gives 30 days. An average of zero or less gives 0.
            val estimatedDaysByKm = (if (avgDailyKm > 0) (kmRemaining.toDouble() / avgDailyKm).toInt() else 0)
            // With history but no usable date, the full maximum days are assumed. Overdue time
            // clamps to 0.
            val estimatedDaysByTime: Int? = if (hasHistory) {
                val lastDate = lastServiceDates[type]
                if (lastDate != null && lastDate > 0L) {
                    val daysElapsed = ((now - lastDate) / 86400000L).toInt()
                    val daysRemaining = (maxDaysInterval - daysElapsed)
                    (if (daysRemaining >= 0) daysRemaining else 0)
                } else maxDaysInterval
            } else null
            // Takes the earlier of the mileage and time estimates.
            val daysRemaining = (if (hasHistory && estimatedDaysByTime != null) estimatedDaysByKm.coerceAtMost(estimatedDaysByTime) else estimatedDaysByKm)
            // Zero or negative days give no date.
            val estimatedDate = (if (daysRemaining > 0) Date((daysRemaining * 86400000L) + now) else null)
            // "proche" means within 15% of the interval, so ≤750 km for a 5000 km interval.
            val status = (if (!hasHistory) "inconnu" else if (kmRemaining <= 0) "dépassé" else if (kmRemaining <= customInterval * 0.15) "proche" else "ok")
            MaintenancePrediction(type, nextKm, kmRemaining, estimatedDate, status, interval.priority, hasHistory)
        }.sortedWith(compareBy<MaintenancePrediction>(SharedLambdas(29) as (MaintenancePrediction) -> Comparable<*>?, { when (it.priority) { "critique" -> 0; "important" -> 1; else -> 2 } }))
    }

    /**
     * For example, 350 km a week gives 50.0. Null or non-positive input falls back to 50 km per
     * day.
     */
    fun averageDailyKm(weeklyKm: Int?): Double {
        if (weeklyKm != null && weeklyKm > 0) {
            return (weeklyKm / 7.0)
        } else {
            return 50.0
        }
    }

    fun toMaps(predictions: List<MaintenancePrediction>): ArrayList<Map<String, Any?>> {
        val acc = ArrayList<Map<String, Any?>>(predictions.size)
        for (item in predictions) {
            // "estimatedDateMs" is only present when a date exists, and hasHistory is never
            // written.
            acc.add(buildMap<String, Any?> { put("type", item.type); put("nextKm", item.nextKm); put("kmRemaining", item.kmRemaining); put("status", item.status); put("priority", item.priority); item.estimatedDate?.let { put("estimatedDateMs", it.time) } })
        }
        return acc
    }
}
