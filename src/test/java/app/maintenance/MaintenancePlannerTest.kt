/*
 * Checks MaintenancePlanner.predictServices. From the current mileage, the last service mileage
 * and date per operation, and a daily km rate, it yields one prediction per operation with a
 * status, next km and estimated date. Operations never logged are included, with status inconnu
 * and still an estimated date.
 */
package app.maintenance

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class MaintenancePlannerTest {
    @Test
    fun statusesFollowMileageAndDatesMostUrgentFirst() {
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // averageDailyKm(350) must give the 50 km a day that the brake fluid figures rely on.
        val predictions = MaintenancePlanner.predictServices(
            100_000,
            mapOf("Vidange huile moteur" to 95_000, "Filtre à huile" to 95_500, "Filtre à air" to 99_000, "Liquide de frein" to 90_000),
            MaintenancePlanner.averageDailyKm(350),
            mapOf("Filtre à air" to now - 400 * day, "Liquide de frein" to now - 10 * day),
        ).associateBy { it.type }
        assertEquals("dépassé", predictions.getValue("Vidange huile moteur").status)
        assertEquals("proche", predictions.getValue("Filtre à huile").status)
        // Mileage still ok, but the 365-day limit is past: no estimated date.
        assertEquals("ok", predictions.getValue("Filtre à air").status)
        assertNull(predictions.getValue("Filtre à air").estimatedDate)
        // 10000 km left at 50 km/day: 200 days, under the 720 days left by date.
        val brake = predictions.getValue("Liquide de frein")
        assertEquals(110_000, brake.nextKm)
        // Adding half a day before dividing rounds the millisecond gap to the nearest day, so the
        // milliseconds spent between now and the call cannot turn 200 into 199.
        assertEquals(200L, (brake.estimatedDate!!.time - now + day / 2) / day)
        assertEquals("inconnu", predictions.getValue("Bougies d'allumage").status)
        assertNotNull(predictions.getValue("Bougies d'allumage").estimatedDate)

        // Only the oil change is logged, at 95_000 against 100_000, and it sorts first.
        val order = MaintenancePlanner.predictServices(100_000, mapOf("Vidange huile moteur" to 95_000), 50.0, emptyMap()).map { it.type }
        assertEquals(listOf("Vidange huile moteur", "Filtre à huile"), order.take(2))
        assertEquals(50.0, MaintenancePlanner.averageDailyKm(0), 0.0)
        // toMaps omits the estimatedDateMs key when a prediction has no date, rather than writing
        // null.
        assertEquals(false, "estimatedDateMs" in MaintenancePlanner.toMaps(listOf(predictions.getValue("Filtre à air")))[0])
    }
}
