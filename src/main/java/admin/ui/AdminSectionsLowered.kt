@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package admin.ui

import androidx.compose.runtime.Composer
import u1.runComposable

// Les sections du tableau de bord sous la forme à Composer explicite que prennent leurs lambdas de
// recomposition (OverviewStatsSection, RevenueStatsSection, TopRowsSection, VehicleLiveWrapper,
// ValueListSection) : chacune rend la section de même nom.

fun UsageSection(stats: OverviewStats, activeCount: Int, scans: Int, reportsSent: Int, composer: Composer, changed: Int) =
    runComposable(composer) { UsageSection(stats, activeCount, scans, reportsSent) }

fun RevenueSection(stats: RevenueStats, total: Long, month: Long, showTrend: Boolean, count: Int, composer: Composer, changed: Int) =
    runComposable(composer) { RevenueSection(stats, total, month, showTrend, count) }

fun DtcKpiSection(entries: Int, confidence: Float, ragDocs: Int, ragChunks: Int, ragQueries: Int, topDtc: List<*>, composer: Composer, changed: Int) =
    runComposable(composer) { DtcKpiSection(entries, confidence, ragDocs, ragChunks, ragQueries, topDtc as List<String>) }

fun VehiclesSection(vehicleStats: VehicleLiveStats, composer: Composer, changed: Int) =
    runComposable(composer) { VehiclesSection(vehicleStats) }

fun ChartSection(monthly: List<*>, revenueMonth: String, composer: Composer, changed: Int) =
    runComposable(composer) { ChartSection(monthly as List<Number>, revenueMonth) }

fun LineChartSection(monthly: List<*>, revenueMonth: String, composer: Composer, changed: Int) =
    runComposable(composer) { LineChartSection(monthly as List<Number>, revenueMonth) }
