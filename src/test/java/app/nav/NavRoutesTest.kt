/*
 * Checks that the route strings built by NavRoutes, and the routes taken by NavigateAction and
 * ScanRouteNavigator, resolve in a NavHostController to the expected pattern with their arguments
 * decoded. Each test builds a fresh controller with controller(), then navigates. It reads
 * currentBackStackEntry to see which pattern matched and what argument values came out, and reads
 * previousBackStackEntry to see what was left behind it. Robolectric supplies the application
 * context that the controller needs.
 */
package app.nav

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavRoutesTest {

    // The patterns as AppNavGraph registers them.
    private fun controller() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // The ComposeNavigator has to be registered before the graph is built, because each
        // composable() destination looks it up in the navigator provider and fails if it is
        // missing.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph("splash") {
            composable("splash") {}
            composable("scan") {}
            composable("dashboard") {}
            composable("login") {}
            composable("report/{scanId}") {}
            composable("vehicles/add") {}
            // Both the bare add-vehicle pattern and its query form are registered, so the route
            // built for a prefill decides which of the two is matched.
            composable("vehicles/add?prefill={prefill}") {}
            composable("vehicles/{vehicleId}/field-report/{interventionId}") {}
        }
    }

    @Test
    fun anInterventionNotificationReachesItsFieldReportWithBothIdsIntact() {
        val nav = controller()
        // The ids hold a space, a slash and an ampersand. The builder has to encode them: a raw
        // '/' in the vehicle id would add a path segment, and the pattern would no longer match.
        nav.navigate(NavRoutes.fieldReportRoute("v 1/x", "i&2"))
        val entry = nav.currentBackStackEntry!!
        assertEquals("vehicles/{vehicleId}/field-report/{interventionId}", entry.destination.route)
        assertEquals("v 1/x", entry.arguments?.getString("vehicleId"))
        assertEquals("i&2", entry.arguments?.getString("interventionId"))
    }

    @Test
    fun aPrefillPayloadKeepsItsQueryCharactersAndABlankOneOpensTheBareForm() {
        val nav = controller()
        // The payload holds '?', '&' and '=', which would otherwise be read as query separators
        // and split the prefill value.
        nav.navigate(NavRoutes.addVehicleRoute("{\"vin\":\"A?B&C=D\"}"))
        assertEquals("vehicles/add?prefill={prefill}", nav.currentBackStackEntry!!.destination.route)
        assertEquals("{\"vin\":\"A?B&C=D\"}", nav.currentBackStackEntry!!.arguments?.getString("prefill"))
        // A payload of only a space is expected to produce the bare route, not a query with an
        // empty prefill.
        nav.navigate(NavRoutes.addVehicleRoute(" "))
        assertEquals("vehicles/add", nav.currentBackStackEntry!!.destination.route)
    }

    @Test
    fun indexedActionsOpenTheReportAndAnUnknownIndexLeavesOnlyLogin() {
        val nav = controller()
        // Index 4 is expected to open the report pattern with scanId "latest". Index 99 is
        // expected to land on login with nothing beneath it on the back stack.
        NavigateAction(nav, 4)()
        assertEquals("latest", nav.currentBackStackEntry!!.arguments?.getString("scanId"))
        NavigateAction(nav, 99)()
        assertEquals("login", nav.currentBackStackEntry!!.destination.route)
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun theSplashSendsAReportLinkToItsReportAScanLinkToScanAndElseToTheDashboard() {
        val report = controller()
        // A non-blank first argument is expected to open that scan's report.
        ScanRouteNavigator("s-7", false, "v1", null, report)()
        assertEquals("s-7", report.currentBackStackEntry!!.arguments?.getString("scanId"))
        // splash is popped inclusive: back leaves the app instead of returning to it
        assertNull(report.previousBackStackEntry)
        val scan = controller()
        // A blank first argument with true is expected to open the scan screen.
        ScanRouteNavigator(" ", true, null, null, scan)()
        assertEquals("scan", scan.currentBackStackEntry!!.destination.route)
        val plain = controller()
        // With a null first argument, false, and blank strings for the rest, neither case applies,
        // so the dashboard is expected.
        ScanRouteNavigator(null, false, "", " ", plain)()
        assertEquals("dashboard", plain.currentBackStackEntry!!.destination.route)
    }
}
