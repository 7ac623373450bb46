/*
 * Renders GarageItemContent for kind 0 and kind 1 inside a LazyColumn item. It collects the texts
 * from merged semantics, clicks the node whose text contains a given string and records what the
 * card passes to its handler. showAndClick returns both, and the test checks each kind's visible
 * text and the route it sends.
 */
package app.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.nordedex.congo.data.model.VehicleModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The garage list's two cards: what each shows and where its button sends. */
@RunWith(RobolectricTestRunner::class)
class GarageItemContentTest {

    /**
     * Returns the first Compose root found depth-first under v, or null.
     */
    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Returns the texts shown together with every value the click passed to the handler.
     */
    private fun showAndClick(kind: Int, click: String): Pair<List<String>, List<Any?>> {
        val sent = mutableListOf<Any?>()
        // Every argument the card hands to its callback is appended to sent, so an extra or
        // repeated call would show up in the assertion.
        val handler: (Any?) -> Unit = { sent += it }
        val vehicle = VehicleModel(brand = "Toyota", model = "Corolla", plate = "AB-123", year = 2015)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // GarageItemContent(...) returns a composable that takes a LazyItemScope receiver, which
        // only an item block supplies. It is called with the composer and 0 changed flags.
        activity.setContent { LazyColumn { item { GarageItemContent(kind, handler, vehicle)(this, currentComposer, 0) } } }
        shadowOf(Looper.getMainLooper()).idle()
        // Merged nodes gather a clickable card's texts onto the node that carries OnClick.
        val nodes = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
        // first throws, failing the test, when no text contains click. Reading OnClick throws when
        // that node has none, and the action's Boolean result is ignored.
        nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(click) } == true }
            .config[SemanticsActions.OnClick].action!!()
        return texts to sent
    }

    @Test
    fun servicesCardOpensTheRequestsAndGarageCardTheVehicles() {
        // Kind 0 shows the vehicle's brand and model and sends the requests route.
        val (services, toRequests) = showAndClick(0, "Mes demandes")
        assertTrue(services.toString(), services.any { it.contains("Toyota Corolla") })
        assertEquals(listOf<Any?>("services/requests"), toRequests)
        // Kind 1 is clicked through the vehicle text and sends the vehicles route.
        val (garage, toVehicles) = showAndClick(1, "Toyota Corolla")
        assertTrue(garage.toString(), garage.any { it.contains("Mon Garage") })
        assertEquals(listOf<Any?>("vehicles"), toVehicles)
    }
}
