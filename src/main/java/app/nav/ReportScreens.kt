package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.core.AppContext
import app.reports.ReportScreen

/** Route « report/{scanId} » (« latest », « basic » et « history » inclus). */
@Composable
fun ScanReportViewScreen(scanId: String, navController: NavHostController, sessionManager: AppContext) {
    ReportScreen(scanId, navController)
}
