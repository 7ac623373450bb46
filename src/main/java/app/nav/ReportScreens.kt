package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.core.AppContext
import app.helpers.AppHelpers
import app.reports.ReportScreen

/** Route « report/{scanId} » (« latest », « basic » et « history » inclus). */
@Composable
fun ScanReportViewScreen(scanId: String, navController: NavHostController, sessionManager: AppContext) {
    ReportScreen(scanId, navController)
}

/** Route « report/paywall » : le quota de rapports IA est atteint ; « Voir les plans » ouvre l'abonnement, « Plus tard » revient. */
@Composable
fun ReportPaywallScreen(navController: NavHostController) {
    AppHelpers.AiReportQuotaScreen(NavigateAction(navController, 14), NavigateAction(navController, 15))
}
