/*
 * Exercises SaveMaintenanceAction by building it from plain mutable states, invoking it, then
 * reading the saved record and the snackbar message from two shared states. Dispatchers.Unconfined
 * runs launched work on the calling thread until its first suspension, and the assertions rely on
 * this to read results right after the call. The save helper derives the battery and oil-change
 * flags from its arguments. It also fixes a vehicle at 350 km per week and a single partner p1.
 */
package app.maintenance3

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveMaintenanceActionTest {
    private val saved = mutableStateOf<MaintenanceRecord?>(null)
    private val message = mutableStateOf<String?>(null)

    private fun save(operation: String, km: String, interval: String, battery: String = "", provider: String = "other") =
        SaveMaintenanceAction(CoroutineScope(Dispatchers.Unconfined), battery.isNotEmpty(), battery, false, operation.startsWith("Vidange"),
            mutableStateOf(km), mutableStateOf(interval), SnackbarHostState(), mutableStateOf<VehicleModel?>(VehicleModel(id = "veh-1", weeklyKmEstimate = 350)),
            mutableStateOf(operation), mutableStateOf<String?>(null), mutableStateOf(""), mutableStateOf("Total"), mutableStateOf("5W-30"), mutableStateOf(""),
            mutableStateOf(""), mutableStateOf(provider), mutableStateOf("p1"),
            mutableStateOf(listOf(PartnerRow("p1", "Garage Mfoa", "garage", "Pointe-Noire", true))) as MutableState<List<PartnerRow>>,
            mutableStateOf("Jean"), mutableStateOf(""), saved, message,
            object : ActivityResultLauncher<String>() {
                // The launcher does nothing, and reading its contract throws, so a save that
                // touched it would fail the test.
                override fun launch(input: String, options: ActivityOptionsCompat?) {}
                override fun unregister() {}
                override val contract get() = throw UnsupportedOperationException()
            })()

    @Test
    fun savedRecordAndNextServiceMessageFollowTheOperation() {
        save("Vidange huile", "120000", "5000", provider = "partner")
        assertEquals("oil_change", saved.value!!.operationKey)
        assertEquals("Garage Mfoa", saved.value!!.partnerName)
        // 120000 km plus the 5000 km interval gives 125000 for the next oil change.
        assertEquals(125_000, saved.value!!.nextServiceMileage)
        assertTrue(message.value!!, message.value!!.startsWith("Prochaine vidange vers 125000 km, ≈ "))

        save("Remplacement batterie", "120000", "", battery = "Bosch")
        // With an empty interval, the battery case expects 160000, which is 40000 km past the
        // reading. For the Bosch brand it expects a 24-month horizon.
        assertEquals(160_000, saved.value!!.nextServiceMileage)
        assertEquals("Jean", saved.value!!.otherMechanic)
        assertTrue(message.value!!, message.value!!.contains("dans 24 mois"))
    }

    @Test
    fun invalidFormStoresNothing() {
        // Each call breaks one rule: a non-numeric mileage, a zero interval, and a battery
        // replacement with no brand. None of them may store a record.
        save("Vidange huile", "abc", "5000")
        save("Filtre à air", "120000", "0")
        save("Remplacement batterie", "120000", "", battery = "")
        assertNull(saved.value)
    }
}
