/*
 * Composable content that stacks a navigation host, CriticalSection content, a snackbar host and
 * an optional repair-report dialog inside one padded Box. Route, title, loading and callback
 * values flow into ScreenContentBody, which the host receives. The repair report state drives the
 * dialog, which is shown only while its payload is non-null. Vehicle and scan identifiers key two
 * launched effects, each built around a NavigationEffect. The snackbar state is created here and
 * shared with CriticalSection.Content and the SnackbarHost.
 */
package app.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.critical.CriticalSection
import app.onboarding.AuthViewModel
import app.onboarding.NavigationEffect
import app.repair.RepairReportViewModel
import app.screens.NavRouteAction
import com.nordedex.congo.data.model.RepairReportPayload
import com.google.gson.Gson
import r5.b0_2
import x1.b_2

class ScreenContent(
    val navController: b0_2,
    val authViewModel: AuthViewModel,
    val vehicleId: String?,
    val vehicleName: String?,
    val scanId: String?,
    val sessionId: String?,
    val title: String?,
    val isLoading: Boolean,
    val route: String?,
    val subtitle: String?,
    val onSelect: (Any?) -> Unit,
    val onRefresh: (Any?) -> Unit,
    val gson: Gson,
    val reportState: State<*>,
    val scanViewModel: RepairReportViewModel,
    val currentRoute: String?,
    val repairReportState: State<RepairReportPayload?>,
    val onBack: () -> Unit,
    val onDone: () -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // remember keeps one SnackbarHostState across recompositions; without it, each
        // recomposition would create a new state and drop queued snackbars.
        val snackbarState = remember { SnackbarHostState() }
        // Box draws its children in order, so later children such as the snackbar host stack above
        // the navigation host.
        Box(modifier = Modifier.padding(paddingValues)) {
            StringResources.AppNavHost(
                navController,
                Modifier.fillMaxSize(),
                ScreenContentBody(
                    authViewModel,
                    navController,
                    title,
                    isLoading,
                    route,
                    subtitle,
                    onSelect,
                    onRefresh,
                    gson,
                    reportState,
                    scanViewModel,
                    currentRoute
                )
            )
            // The flag is true only when the part of vehicleId before any "?" equals "dashboard":
            // "dashboard?tab=1" gives true, and a null vehicleId gives false.
            CriticalSection.Content(authViewModel, snackbarState, vehicleId?.substringBefore("?") == "dashboard", NavRouteAction(navController, 12))
            SnackbarHost(snackbarState, Modifier.align(b_2.p))
            val payload = repairReportState.value
            // Reading value during composition subscribes to the state, so the dialog appears or
            // disappears as the payload changes.
            if (payload != null) {
                RepairReportDialog(payload, ErrorMessageAction(scanViewModel, 0), RepairSubmitLambda(scanViewModel, payload))
            }
            // The effect relaunches whenever vehicleName or vehicleId changes, and the previous
            // run is cancelled first.
            LaunchedEffect(vehicleName, vehicleId, NavigationEffect(vehicleName, vehicleId, onBack, scanViewModel, navController, null, 3))
            // This effect is keyed on scanId, sessionId and vehicleId, so a change to any of the
            // three cancels and relaunches it.
            LaunchedEffect(scanId, sessionId, vehicleId, NavigationEffect(scanId, sessionId, vehicleId, onDone, navController, null, 4))
        }
    }
}
