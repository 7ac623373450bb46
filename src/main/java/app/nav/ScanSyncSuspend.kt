/*
 * Shows scanId as a snackbar message, suspending until the snackbar is dismissed or acted on.
 */
package app.nav

import androidx.compose.material3.SnackbarHostState

suspend fun ScanSyncSuspend(dataService: SnackbarHostState, scanId: String) {
    dataService.showSnackbar(scanId)
}
