/*
 * Robolectric tests of VehicleRepository against Firestore. They cover saving and listing vehicles
 * per user, activating and archiving, the mileage rise rule, and the checks updateVehicleIdentity
 * applies before it changes a VIN or plate. Each test uses its own owner ids, so vehicles saved by
 * one test stay out of another test's per-user queries.
 */
package x8

import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleRepositoryTest {

    private val repository = VehicleRepository()

    @Test
    fun vehiclesAreSavedAndListedPerUser() = runBlocking {
        val first = repository.addVehicleAndActivate(VehicleModel(userId = "owner-a", brand = "Toyota", model = "RAV4", plate = "BZ 2017 RV"))
        repository.saveVehicle(VehicleModel(userId = "owner-a", brand = "Kia", model = "Rio"))
        repository.saveVehicle(VehicleModel(userId = "owner-b", brand = "Honda", model = "Fit"))

        // The list is sorted so the check holds whatever order the repository returns. Owner-b's
        // Fit must stay out of owner-a's list.
        assertEquals(listOf("RAV4", "Rio"), repository.listVehiclesForUser("owner-a").map { it.model }.sorted())
        assertEquals(listOf("Fit"), repository.observeVehicles("owner-b").first().map { it.model })
        // Activating writes the vehicle id to activeVehicleId on the owner's ad_users document.
        assertEquals(first, FirebaseFirestore.getInstance().collection("ad_users").document("owner-a").get().result.getString("activeVehicleId"))
        assertTrue(repository.getVehicle(first)!!.isActive)

        assertEquals(2, repository.countVisibleVehicles("owner-a"))
        repository.archiveVehicle(first, "owner-a")
        assertEquals(1, repository.countVisibleVehicles("owner-a"))
        // An archived vehicle drops out of the visible count, and getVehicle returns null for it.
        assertNull(repository.getVehicle(first))
    }

    @Test
    fun mileageMustRiseByLessThanFiftyThousandKm() = runBlocking {
        val id = repository.saveVehicle(VehicleModel(userId = "owner-m", brand = "Peugeot", model = "308", currentMileageKm = 120_000))
        // Starting from 120,000 km, an equal reading fails, a rise of 55,000 fails and a rise of
        // 5,000 passes. Later, 2,000,001 fails, and it is already 1,875,001 above 125,000.
        assertFalse(repository.recordMileage(120_000, id, "manual"))
        assertFalse(repository.recordMileage(175_000, id, "manual"))
        assertTrue(repository.recordMileage(125_000, id, "manual"))
        assertEquals(125_000, repository.getVehicle(id)!!.lastKnownMileage)
        assertFalse(repository.recordMileage(2_000_001, id, "manual"))
    }

    @Test
    fun anIdentityChangeIsRefusedWhenAnotherVehicleHasThePlate() = runBlocking {
        val a = repository.saveVehicle(VehicleModel(userId = "owner-i", plate = "AB-123-CD", brand = "Nissan", model = "Note"))
        repository.saveVehicle(VehicleModel(userId = "owner-i", plate = "XY-999-ZZ", brand = "Kia", model = "Rio"))
        // "xy 999 zz" matches the other vehicle's "XY-999-ZZ", so plates are compared regardless
        // of case, spaces or dashes. The VIN is passed empty here.
        assertTrue(repository.updateVehicleIdentity(a, "owner-i", "", "xy 999 zz", "manual") is IdentityUpdateResult.Collision)
        // This VIN has 16 characters and is refused, while the 17-character one below is accepted.
        assertTrue(repository.updateVehicleIdentity(a, "owner-i", "JTMBFREV3HJ13231", "", "manual") is IdentityUpdateResult.InvalidVin)
        // A user id that does not own the vehicle gets Error.
        assertTrue(repository.updateVehicleIdentity(a, "intruder", "", "EF-456-GH", "manual") is IdentityUpdateResult.Error)
        assertEquals(IdentityUpdateResult.Success, repository.updateVehicleIdentity(a, "owner-i", "JTMBFREV3HJ132319", "ef 456 gh", "obd_scan"))
        assertEquals("JTMBFREV3HJ132319", repository.getVehicle(a)!!.chassisNumber)
    }
}
