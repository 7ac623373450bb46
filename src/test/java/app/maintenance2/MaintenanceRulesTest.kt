/*
 * Plain JUnit checks of pure helpers, run without Robolectric or Firebase.
 * MaintenanceAlerts.buildAlerts turns predictions into alert keys.
 * VehicleNormalizer.applyMileageUpdate prepares a vehicle before it is added. BatteryCatalog holds
 * the brand rules.
 */
package app.maintenance2

import app.maintenance.MaintenancePrediction
import com.nordedex.congo.data.model.BatteryCatalog
import com.nordedex.congo.data.model.VehicleModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MaintenanceRulesTest {

    /**
     * Only the operation type and status vary; every other field is fixed, so each alert depends
     * on those two alone.
     */
    private fun prediction(type: String, status: String) =
        MaintenancePrediction(type, 5000, 100, null, status, "critique", true)

    @Test
    fun alertsNameTheOperationOfEachOverdueOrNearPrediction() {
        // Expected: dépassé gives an _overdue key and proche a _warning key, ok gives nothing, the
        // tyre rotation gives no key at all, and the repeated oil change appears only once.
        val alerts = MaintenanceAlerts.buildAlerts(listOf(
            prediction("Vidange huile moteur", "dépassé"),
            prediction("Filtre à air", "proche"),
            prediction("Liquide de frein", "ok"),
            prediction("Pneus (rotation)", "dépassé"),
            prediction("Vidange huile moteur", "dépassé"),
        ))
        assertEquals(listOf("huile_moteur_overdue", "filtre_air_warning"), alerts)
    }

    @Test
    fun addedVehicleIsNormalisedAndItsMileageRecordedOnce() {
        val vehicle = VehicleModel(chassisNumber = " vf1 abc ", plate = " ab 123  cd", currentMileageKm = 84000,
            mileageHistory = listOf(mapOf("km" to 84000.0)))
        val updated = VehicleNormalizer.applyMileageUpdate(vehicle, "u1")
        assertEquals("u1", updated.ownerId)
        assertEquals("VF1ABC", updated.chassisNumber)
        assertEquals("AB-123-CD", updated.plate)
        assertEquals(84000, updated.lastKnownMileage)
        assertEquals("user_add", updated.mileageSource)
        assertEquals(1, updated.mileageHistory.size)

        // With a null user, userId is expected to be empty. A history whose last km differs from
        // the current mileage gets the new reading put in front, giving 1000 then 10.
        val fresh = VehicleNormalizer.applyMileageUpdate(VehicleModel(currentMileageKm = 1000, mileageHistory = listOf(mapOf("km" to 10))), null)
        assertEquals("", fresh.userId)
        assertEquals(listOf(1000, 10), fresh.mileageHistory.map { it["km"] })
        // A current mileage of 0 leaves lastKnownMileage null instead of recording zero.
        assertEquals(null, VehicleNormalizer.applyMileageUpdate(VehicleModel(currentMileageKm = 0), "u1").lastKnownMileage)
    }

    @Test
    fun premiumBatteryBrandsLastLonger() {
        assertEquals(24, BatteryCatalog.INSTANCE.expectedLifeMonths(" bosch S4 "))
        assertEquals(12, BatteryCatalog.INSTANCE.expectedLifeMonths("Solite"))
        assertEquals(12, BatteryCatalog.INSTANCE.expectedLifeMonths(null))
        assertFalse(BatteryCatalog.INSTANCE.isPremium("  "))
        assertTrue(BatteryCatalog.INSTANCE.getALL().first() == BatteryCatalog.OTHER_BRAND)
    }
}
