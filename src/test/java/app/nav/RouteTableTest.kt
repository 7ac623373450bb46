package app.nav

import androidx.core.os.bundleOf
import app.work.ResponseParser
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every route that AppNavGraph declares opens its screen in the started app: each pattern, given
 * its arguments, becomes the current destination and draws its screen.
 */
@RunWith(RobolectricTestRunner::class)
class RouteTableTest : SignedInStartTest() {
    // Each route argument, by name; a prefill is read as the add-vehicle or the log form.
    private val arguments = mapOf(
        "assessmentId" to "a1", "vin" to "VF1RFB00123456789", "vehicleId" to "v1", "preSelectService" to "diagnostic",
        "buyingAssessmentId" to "a1", "serviceId" to "s1", "partnerWorkspaceId" to "w1", "productId" to "p1",
        "prefill" to "{\"brand\":\"Toyota\",\"operationLabel\":\"Vidange\"}", "interventionId" to "i1", "docId" to "d1",
        "plate" to "CD-123", "mileage" to "120000", "pidId" to "0C", "scanId" to "latest", "sessionId" to "s1",
        "vehicleHash" to "h1", "dtcJson" to "[\"P0300\"]", "urgencyLevel" to "normal", "clientToken" to "u1",
    )

    // The NavHost's controller, held by the back handler that NavHost registers on the activity.
    private fun navController(): NavHostController {
        val field = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks").apply { isAccessible = true }
        return (field.get(activity.onBackPressedDispatcher) as Iterable<*>).firstNotNullOf { held(it, 3) }
    }

    private fun held(o: Any?, depth: Int): NavHostController? = when {
        o is NavHostController -> o
        o == null || depth == 0 -> null
        o is State<*> -> held(o.value, depth - 1)
        else -> o.javaClass.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }
            .firstNotNullOfOrNull { f -> f.isAccessible = true; held(f.get(o), depth - 1) }
    }

    @Test
    fun everyDeclaredRouteOpensItsScreen() {
        store.document("ad_config/plans").set(mapOf("entitlements" to mapOf("free" to mapOf("vehicleLimit" to 1, "monthlyReports" to 2)))).result
        // The carnet's view model throws, uncaught, when Remote Config holds no HMAC key.
        ResponseParser.handoffHmacSecret = "cle".toByteArray()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        pauseInfiniteAnimations()
        start()
        val nav = navController()
        // Sorted, so that scan/live is on the back stack before scan/live/{pidId} reads it.
        val destinations = nav.graph.filter { it.route != "splash" }.sortedBy { it.route }
        destinations.forEach { destination ->
            nav.navigate(destination.id, bundleOf(*destination.arguments.keys.map { it to arguments.getValue(it) }.toTypedArray()))
            assertEquals(destination.route, nav.currentDestination?.route)
            idle()
            assertTrue("${destination.route}: $crashes", crashes.isEmpty())
            assertTrue("${destination.route}: ${screen()}", screen().isNotEmpty())
        }
        ResponseParser.handoffHmacSecret = null
    }
}
